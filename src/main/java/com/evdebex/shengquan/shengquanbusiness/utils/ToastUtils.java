/*
 * Shows a short toast using the application instance as context, so callers need no Context of
 * their own.
 */
package com.evdebex.shengquan.shengquanbusiness.utils;

import android.widget.Toast;

import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;

public class ToastUtils {

    public static void showMsg(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
