/*
 * Shows a list of strings as single-line TextViews inside a ViewFlipper that moves to the next
 * child every INTERVAL ms, the new line sliding up from below while the old one leaves at the top.
 * startWithList rebuilds the children and starts flipping; a click on a line goes to the listener
 * from setOnItemClickListener with that line's index.
 */
package com.quavevan.businessyh.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical notice scroller: one line per notice, moving up every three seconds.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the parent's height: the incoming line goes from 1 (one height
     * below) to 0 and the outgoing one from 0 to -1, so both move together for DURATION ms, 500 of
     * every 3000.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Replaces the notices; scrolling starts when there is more than one.
     */
    public void startWithList(List<String> notices) {
        // Stopping and clearing first makes a second call replace the lines rather than append to
        // them.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // Copied on each pass so every click reports its own index.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set before or after the
                    // list.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
