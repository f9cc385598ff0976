// Replacement for Banner, which isn't served: one ImageView per image, filled by the ImageLoader;
// start() shows the first and then the next every few seconds, round and round.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int DELAY_TIME = 2000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageLoader mImageLoader;
    private final List<Object> mImages = new ArrayList<>();
    private int mCurrent;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            show((mCurrent + 1) % getChildCount());
            mHandler.postDelayed(this, DELAY_TIME);
        }
    };

    /**
     * The attributes go only to FrameLayout; none of the library Banner's own styled settings
     * (delay, indicator, scale type) are read here.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        mImages.addAll(images);
        return this;
    }

    /** Replaces the shown images with the set ones and starts cycling through them. */
    public Banner start() {
        mHandler.removeCallbacks(mNext);
        removeAllViews();
        for (Object path : mImages) {
            ImageView imageView = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), path, imageView);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (getChildCount() > 0) {
            show(0);
        }
        if (getChildCount() > 1) {
            mHandler.postDelayed(mNext, DELAY_TIME);
        }
        return this;
    }

    /**
     * Switching only flips visibility, with no slide, swipe or indicator, unlike the library's
     * Banner, which pages its images through a ViewPager.
     */
    private void show(int index) {
        mCurrent = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mNext);
        if (getChildCount() > 1) {
            mHandler.postDelayed(mNext, DELAY_TIME);
        }
    }
}
