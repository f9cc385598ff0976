// Replacement for Boxing's ImageCompressor, which isn't served: writes a JPEG copy of an image,
// scaled down to at most 1280 pixels on its longer side, into the Boxing cache folder.
package com.bilibili.boxing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final File mOutDir;

    public ImageCompressor(Context context) {
        String dir = BoxingFileHelper.getCacheDir(context);
        mOutDir = dir != null ? new File(dir) : context.getCacheDir();
    }

    /** Returns the compressed copy of the image file; throws when it can't be read or written. */
    public File compress(File image) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + image);
        }
        String name = image.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(mOutDir, (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("could not write " + out);
            }
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
