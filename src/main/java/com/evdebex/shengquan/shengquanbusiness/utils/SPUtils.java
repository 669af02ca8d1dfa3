package com.evdebex.shengquan.shengquanbusiness.utils;

import android.content.Context;

/**
 * Plain text values, in the same file as SharepUtils so that its clear() removes them too.
 */
public class SPUtils {

    public static void put(Context context, String key, Object object) {
        context.getSharedPreferences(SharepUtils.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(object)).commit();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return context.getSharedPreferences(SharepUtils.FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, (String) defaultObject);
    }
}
