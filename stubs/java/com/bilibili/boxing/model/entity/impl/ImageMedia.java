// Replacement for Boxing's ImageMedia, which isn't served: a picked image, with its compressed copy.
package com.bilibili.boxing.model.entity.impl;

import android.media.ExifInterface;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.ImageCompressor;

import java.io.File;
import java.io.IOException;

public class ImageMedia extends BaseMedia {

    /** EXIF tags that tell where, when and with what a photo was taken. */
    private static final String[] PRIVATE_TAGS = {
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD, ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL};

    private String mCompressPath;

    public ImageMedia(String path) {
        super(path);
    }

    /** Writes a compressed copy (see getCompressPath) and tells whether that worked. */
    public boolean compress(ImageCompressor compressor) {
        try {
            mCompressPath = compressor.compress(new File(mPath)).getAbsolutePath();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String getCompressPath() {
        return mCompressPath;
    }

    /** Clears the location, time and camera tags of the compressed copy (or, without one, the image). */
    public void removeExif() {
        try {
            ExifInterface exif = new ExifInterface(mCompressPath != null ? mCompressPath : mPath);
            for (String tag : PRIVATE_TAGS) {
                exif.setAttribute(tag, null);
            }
            exif.saveAttributes();
        } catch (IOException e) {
            // An image without writable EXIF keeps what it has.
        }
    }
}
