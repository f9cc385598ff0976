package com.lzy.okgo.callback;

import android.os.Environment;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;

/**
 * Replacement for OkGo's FileCallback (the library isn't served): writes the response body to the
 * destination file. A bare file name lands in the external Download folder; a full path is used as
 * it is.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File file = new File(destFileName);
        if (!file.isAbsolute()) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), destFileName);
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        try (BufferedSink out = Okio.buffer(Okio.sink(file))) {
            out.writeAll(response.body().source());
        } finally {
            response.close();
        }
        return file;
    }
}
