/*
 * On the worker thread, picks a download folder, starts an asynchronous download to appName.apk,
 * and returns at once. The file callback then either opens the package installer through the
 * FileProvider authority, or logs the error and shows a toast. An intent that is null or has
 * another action is ignored.
 */
package com.quavevan.businessyh.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.quavevan.businessyh.util.LogUtil;

import java.io.File;

/**
 * Downloads the new APK (action UPDATE, extras appName and downUrl) and hands it to the package
 * installer. OkGo calls back on the main thread, after this service may have stopped, so the
 * callback uses the application context only.
 */
public class UpdateIntentService extends IntentService {
    /**
     * The intent that starts this service must carry exactly this action.
     */
    public static final String ACTION_UPDATE = "com.jkt.update.action.UPDATE";
    /**
     * Must match a provider authority declared for the app, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static final String AUTHORITY = "com.quavevan.businessyh.fileprovider";

    public UpdateIntentService() {
        super("UpdateIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_UPDATE.equals(intent.getAction())) {
            return;
        }
        String appName = intent.getStringExtra("appName");
        String downUrl = intent.getStringExtra("downUrl");
        // This app-specific external folder is null when external storage is unavailable, and the
        // internal cache directory is used then.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getCacheDir();
        }
        final Context context = getApplicationContext();
        // The file name is appName plus .apk, so appName shop gives shop.apk; an existing file of
        // that name is the target of the write.
        OkGo.<File>get(downUrl).execute(new FileCallback(new File(dir, appName + ".apk").getAbsolutePath()) {
            @Override
            public void onSuccess(Response<File> response) {
                install(context, response.body());
            }

            @Override
            public void onError(Response<File> response) {
                // The superclass error handling runs before the log line and the toast.
                super.onError(response);
                LogUtil.e("update download failed: " + response.getException());
                ToastUtils.showShort("下载失败");
            }
        });
    }

    private static void install(Context context, File apk) {
        // A content URI rather than a file URI is needed for the installer to read the APK from
        // this app's storage.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a non-activity context, and the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
