package com.evdebex.shengquan.shengquanbusiness.utils;

import okhttp3.MultipartBody;

public class MultipartBodyUtil {

    /**
     * One text field of a multipart form.
     */
    public static MultipartBody.Part toRequestBodyOfText(String key, String value) {
        return MultipartBody.Part.createFormData(key, value);
    }
}
