package com.evdebex.shengquan.shengquanbusiness.net;

/**
 * A data payload that also keeps the envelope's msg, set by HttpResultFunc.
 */
public class HttpErrResult {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
