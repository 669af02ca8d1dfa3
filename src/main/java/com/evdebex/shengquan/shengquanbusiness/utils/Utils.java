package com.evdebex.shengquan.shengquanbusiness.utils;

public class Utils {

    public static void showShortToast(String msg) {
        ToastUtils.showMsg(msg);
    }

    /**
     * Shows the error's message, which HttpResultFunc sets to the server's msg.
     */
    public static void showErrorMessage(Throwable e) {
        showShortToast(e.getMessage());
    }

    /**
     * Wraps an HTML fragment as a page whose images fit the screen width.
     */
    public static String getHtmlData(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + body + "</body></html>";
    }
}
