package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Replacement for OkGo's AbsCallback (the library isn't served; its Callback interface is folded
 * in here). Request.execute calls onStart on the main thread before the request is built,
 * convertResponse on the OkHttp worker thread, then onSuccess or onError and last onFinish on the
 * main thread.
 */
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Turns the raw response into T; runs off the main thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
