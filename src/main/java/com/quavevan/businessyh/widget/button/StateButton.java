/*
 * Builds its background as a StateListDrawable over two rounded GradientDrawables, white for
 * normal and grey for pressed; each stroke setter changes one of them and rebuilds the list.
 */
package com.quavevan.businessyh.widget.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button whose stroke colour can be set per state (normal and pressed). Until a stroke colour is
 * set it keeps the theme's button background.
 */
public class StateButton extends AppCompatButton {
    private final GradientDrawable mNormal = new GradientDrawable();
    private final GradientDrawable mPressed = new GradientDrawable();
    private final int mStrokeWidth;

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corners are 4 dp: density 2 gives an 8 px radius.
        float density = getResources().getDisplayMetrics().density;
        mNormal.setColor(Color.WHITE);
        mNormal.setCornerRadius(4 * density);
        mPressed.setColor(Color.parseColor("#E0E0E0"));
        mPressed.setCornerRadius(4 * density);
        // Rounded and kept at least 1 px: density 1.5 gives 2 px, density 0.75 gives 1 px.
        mStrokeWidth = Math.max(1, Math.round(density)); // 1dp
    }

    public void setNormalStrokeColor(int color) {
        mNormal.setStroke(mStrokeWidth, color);
        applyStates();
    }

    public void setPressedStrokeColor(int color) {
        mPressed.setStroke(mStrokeWidth, color);
        applyStates();
    }

    private void applyStates() {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable takes the first matching entry and the empty state set matches every
        // state, so the pressed entry must come first.
        states.addState(new int[]{android.R.attr.state_pressed}, mPressed);
        states.addState(new int[]{}, mNormal);
        setBackgroundDrawable(states);
    }
}
