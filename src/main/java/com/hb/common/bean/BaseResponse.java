package com.hb.common.bean;

/**
 * The server's envelope around every answer: code 200 is accepted, anything else is refused with
 * msg.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
