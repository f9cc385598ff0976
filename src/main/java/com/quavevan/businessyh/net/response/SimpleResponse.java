/*
 * The reply shape for calls that return no data. toBaseResponse copies code and message into a new
 * BaseResponse and leaves data null.
 */
package com.quavevan.businessyh.net.response;

/**
 * The envelope without data, for BaseResponse&lt;Void&gt;.
 */
public class SimpleResponse {
    public int code;
    public String message;

    public BaseResponse<Void> toBaseResponse() {
        BaseResponse<Void> response = new BaseResponse<>();
        response.code = code;
        response.message = message;
        return response;
    }
}
