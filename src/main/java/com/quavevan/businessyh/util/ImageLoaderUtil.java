/*
 * Static helpers that start a Glide load into a view. The Fragment overload ties the request to
 * the fragment's lifecycle instead of a context's, and the int overload loads a drawable resource.
 */
package com.quavevan.businessyh.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into ImageViews with Glide.
 */
public class ImageLoaderUtil {

    public static void LoadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void LoadImage(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).into(imageView);
    }

    public static void LoadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
