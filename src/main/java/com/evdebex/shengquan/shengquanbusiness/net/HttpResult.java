package com.evdebex.shengquan.shengquanbusiness.net;

/**
 * The envelope of every answer: errcode "200" carries data, any other code a msg.
 */
public class HttpResult<T> {
    private String errcode;
    private String msg;
    private T data;

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
