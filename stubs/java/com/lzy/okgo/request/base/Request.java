package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * Replacement for OkGo's base Request (the library isn't served): collects params and headers and
 * sends them with OkGo's OkHttpClient. The subclass builds the OkHttp request from them.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, double value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    /** The live params: changes made in onStart are sent. */
    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /** The OkHttp request for the params and headers as they stand now. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Sends the request asynchronously. onStart runs on the main thread first (at once when
     * already there), then the request is built and enqueued.
     */
    public void execute(AbsCallback<? extends T> callback) {
        final AbsCallback<T> cb = (AbsCallback<T>) callback;
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable start = new Runnable() {
            @Override
            public void run() {
                cb.onStart(Request.this);
                okhttp3.Request request;
                try {
                    okhttp3.Request.Builder builder = generateRequest();
                    for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                        builder.header(header.getKey(), header.getValue());
                    }
                    request = builder.tag(tag).build();
                } catch (RuntimeException e) {
                    // A URL OkHttp refuses ends the request like a network failure.
                    deliver(main, cb, new Response<T>(null, e), false);
                    return;
                }
                OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(main, cb, new Response<T>(null, e), false);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        try {
                            T body = cb.convertResponse(response);
                            deliver(main, cb, new Response<T>(body, null), true);
                        } catch (Throwable t) {
                            response.close();
                            deliver(main, cb, new Response<T>(null, t), false);
                        }
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    private static <T> void deliver(Handler main, final AbsCallback<T> cb, final Response<T> response, final boolean success) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    cb.onSuccess(response);
                } else {
                    cb.onError(response);
                }
                cb.onFinish();
            }
        });
    }
}
