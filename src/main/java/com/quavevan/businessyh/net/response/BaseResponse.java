package com.quavevan.businessyh.net.response;

/**
 * The server's envelope {code, message, data}.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;
}
