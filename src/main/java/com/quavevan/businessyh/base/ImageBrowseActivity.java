/*
 * Full-screen image pager opened through launch with an array of URLs and a start index. initData
 * reads the extras, attaches an adapter that creates one ImageView per page and loads it with
 * Glide, and moves to the start page. A page-change listener keeps the "n/total" indicator in step
 * with the current page. Tapping any image finishes the activity.
 */
package com.quavevan.businessyh.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavevan.businessyh.R;

/**
 * Full-screen pager over image URLs with an "n/total" indicator; a tap on an image closes it.
 */
public class ImageBrowseActivity extends BaseActivity {
    private static final String EXTRA_IMAGE_URLS = "imageUrls";
    private static final String EXTRA_POSITION = "position";

    private ViewPager viewPager;
    private TextView tvIndicator;
    private String[] imageUrls;

    /**
     * position is a zero-based index into imageUrls.
     */
    public static void launch(Activity activity, String[] imageUrls, int position) {
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_image_browse;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tvIndicator = (TextView) rootView.findViewById(R.id.tv_indicator);
    }

    @Override
    public void initData() {
        // A missing extra becomes an empty array, so the adapter and the indicator never read a
        // null array.
        imageUrls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        if (imageUrls == null) {
            imageUrls = new String[0];
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Jumps without animation. ViewPager clamps an out-of-range index to the valid page range.
        viewPager.setCurrentItem(position, false);
        // Uses the current item rather than position, so the indicator shows the page actually
        // reached. This direct call is needed because no page-change event fires when the start
        // page is already current. For 5 URLs and position 2, it shows "3/5".
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        tvIndicator.setText((position + 1) + "/" + imageUrls.length);
    }

    @Override
    public void onRetry() {
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, so the view and the key are the same
            // instance.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageBrowseActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Each page fills the pager.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ImageBrowseActivity.this).load(imageUrls[position]).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view pairs with the addView in instantiateItem, so no stale pages stay
            // in the container.
            container.removeView((View) object);
        }
    }
}
