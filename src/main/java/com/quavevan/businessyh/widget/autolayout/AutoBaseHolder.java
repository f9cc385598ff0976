package com.quavevan.businessyh.widget.autolayout;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The view holder of every list adapter.
 */
public class AutoBaseHolder extends BaseViewHolder {
    public AutoBaseHolder(View view) {
        super(view);
    }
}
