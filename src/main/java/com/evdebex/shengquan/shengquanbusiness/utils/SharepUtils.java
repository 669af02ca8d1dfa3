/*
 * Writes an object with Java serialization, Base64-encodes the bytes and commits the text under
 * key in the share_data file; getObject reverses these steps. Both methods swallow their
 * exceptions, so callers see a failed write only as a later null read. clear empties the whole
 * file.
 */
package com.evdebex.shengquan.shengquanbusiness.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in SharedPreferences as Base64 text.
 */
public class SharepUtils {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing first flushes the object stream, so toByteArray sees all of its bytes.
            out.close();
            // commit writes synchronously; if serialization fails, it throws before this line, so
            // nothing is stored.
            getSp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is stored under key, or when the stored object can no longer be read.
     */
    public static Object getObject(Context context, String key) {
        String text = getSp(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clear(Context context) {
        // Removes every key in the file, not only those written here.
        getSp(context).edit().clear().commit();
    }
}
