package com.quavevan.businessyh;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application: sets up utilcode, OkGo, Glide and the WeChat API. When the system property
 * "server.root" is set (e.g. http://127.0.0.1:8081), every HTTP request is sent to that scheme,
 * host and port instead, keeping its path and query.
 */
public class MyApp extends Application {
    public static IWXAPI mWxApi;

    private static MyApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ServerRootInterceptor())
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));

        String appId = getString(R.string.wechat_app_id);
        mWxApi = WXAPIFactory.createWXAPI(this, appId, true);
        mWxApi.registerApp(appId);
    }

    public static Context getContext() {
        return sInstance;
    }

    /**
     * Rewrites each request's scheme, host and port to "server.root", read per request.
     */
    private static class ServerRootInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String root = System.getProperty("server.root");
            HttpUrl target = TextUtils.isEmpty(root) ? null : HttpUrl.parse(root);
            if (target == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
