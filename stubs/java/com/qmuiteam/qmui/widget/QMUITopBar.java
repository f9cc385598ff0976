package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Replacement for QMUI's QMUITopBar (the library isn't served): a bar with a centred title and an
 * optional back button on the left.
 */
public class QMUITopBar extends RelativeLayout {
    private TextView titleView;
    private TextView backButton;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the centred title and returns its TextView. */
    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(titleView, lp);
        }
        titleView.setText(title);
        return titleView;
    }

    /** Adds the back button at the left; the caller sets what its click does. */
    public TextView addLeftBackImageButton() {
        if (backButton == null) {
            backButton = new TextView(getContext());
            backButton.setText("返回");
            backButton.setGravity(Gravity.CENTER);
            backButton.setClickable(true);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            backButton.setPadding(pad, 0, pad, 0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(ALIGN_PARENT_LEFT);
            lp.addRule(CENTER_VERTICAL);
            addView(backButton, lp);
        }
        return backButton;
    }
}
