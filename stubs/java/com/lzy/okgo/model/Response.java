package com.lzy.okgo.model;

/**
 * Replacement for OkGo's Response (the library isn't served): the converted body of a finished
 * request, or the Throwable that ended it.
 */
public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
