/*
 * Wraps a PopupWindow whose content and size come from PopupWindowBuilder; create hands the
 * builder to the private constructor, which copies its values once. When the builder enabled
 * darkening, showAsDropDown lowers the host activity's window alpha before showing and the dismiss
 * listener sets it back to 1, both through BaseCustomPopup.setWindowAlpha, which does nothing for
 * a context that is not an Activity.
 */
package com.quavevan.businessyh.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.quavevan.businessyh.widget.popup.BaseCustomPopup;

/**
 * A PopupWindow built with PopupWindowBuilder; it can darken the activity while shown.
 */
public class CustomPopWindow {
    /**
     * Window alpha while shown: 0.7 leaves the activity at 70 % opacity behind the popup.
     */
    private static final float DARK_ALPHA = 0.7f;

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final boolean mBackgroundDark;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.mContext;
        mBackgroundDark = builder.mBackgroundDark;
        mPopupWindow = new PopupWindow(builder.mContentView, builder.mWidth, builder.mHeight);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Restores full alpha whichever way the popup closes, through dismiss() or a touch
        // outside.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        setWindowAlpha(DARK_ALPHA);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        if (mBackgroundDark) {
            BaseCustomPopup.setWindowAlpha(mContext, alpha);
        }
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private boolean mBackgroundDark;
        /**
         * Width and height go straight to PopupWindow, so pixel sizes and LayoutParams constants
         * such as WRAP_CONTENT both work; both are 0 until size is called.
         */
        private int mWidth;
        private int mHeight;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
