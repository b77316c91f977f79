package com.welvatec.safetec.http.model;

/**
 * The server's reply envelope: {code, msg, data}. Code 0 means the request was carried out.
 */
public class HttpData<T> {

    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
