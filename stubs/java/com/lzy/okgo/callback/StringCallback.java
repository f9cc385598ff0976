package com.lzy.okgo.callback;

/**
 * Replacement for OkGo's StringCallback (the library isn't served): the body is the response text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
