/*
 * Switches between the children added from layout and an empty-state TextView that it creates on
 * the first showEmpty and adds on top; showState shows one side and hides the other.
 */
package com.quavevan.businessyh.widget.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a content view and can show an empty state ("暂无数据") in its place.
 */
public class SimpleMultiStateView extends FrameLayout {
    private TextView mEmptyView;

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        showState(false);
    }

    public void showEmpty() {
        // Created once, so later calls reuse it.
        if (mEmptyView == null) {
            mEmptyView = new TextView(getContext());
            mEmptyView.setText("暂无数据");
            mEmptyView.setTextColor(Color.parseColor("#999999"));
            mEmptyView.setGravity(Gravity.CENTER);
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showState(true);
    }

    private void showState(boolean empty) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child other than the empty view counts as content; before the first showEmpty,
            // showContent just makes every child visible.
            boolean visible = child == mEmptyView ? empty : !empty;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
