/*
 * Collects popup settings through chained setters; createPopup then builds the PopupWindow from
 * them, calling initAttributes first, inflating mLayoutRes, applying focus, outside touch,
 * animation and a dismiss listener, and passing the inflated view to initViews last.
 * showAtAnchorView centres the popup over an anchor and, when dimming is enabled, darkens the host
 * activity until the popup is dismissed. The static setWindowAlpha is also used by
 * CustomPopWindow.
 */
package com.quavevan.businessyh.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The project's PopupWindow wrapper. A subclass sets its layout in initAttributes and finds its
 * views in initViews; the chain setters are applied by createPopup.
 */
public abstract class BaseCustomPopup {
    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutRes;
    private int mWidth;
    private int mHeight;
    private boolean mFocusAndOutsideEnable;
    private boolean mBackgroundDimEnable;
    private float mDimValue;
    /**
     * -1 means no style was set, and the PopupWindow keeps its default animation.
     */
    private int mAnimationStyle = -1;

    protected BaseCustomPopup(Context context) {
        mContext = context;
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    public BaseCustomPopup setContentView(int layoutRes, int width, int height) {
        mLayoutRes = layoutRes;
        mWidth = width;
        mHeight = height;
        return this;
    }

    public BaseCustomPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public BaseCustomPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    /** Share of darkening, 0 to 1. */
    public BaseCustomPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public BaseCustomPopup setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    public BaseCustomPopup createPopup() {
        // Runs before any setting is read, so values a subclass sets in initAttributes take
        // effect.
        initAttributes();
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutRes, null);
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // Called last, so getView already works inside initViews.
        initViews(mContentView);
        return this;
    }

    /**
     * mContentView exists only after createPopup.
     */
    public <T extends View> T getView(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * Shows the popup centred on the anchor, moved by the offsets.
     */
    public void showAtAnchorView(View anchor, int xOff, int yOff) {
        // Measured without limits to get the content's natural size before it is shown. Example:
        // anchor at (100, 400), 200 x 50, content 120 x 80 gives x = 100 + 40 = 140 and y = 400 -
        // 15 = 385, before the offsets are added.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2 + xOff;
        int y = location[1] + (anchor.getHeight() - mContentView.getMeasuredHeight()) / 2 + yOff;
        if (mBackgroundDimEnable) {
            // A dim value of 0.3 gives alpha 0.7.
            setWindowAlpha(1f - mDimValue);
        }
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        // Null before createPopup, so dismiss is then a no-op.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        // The flag keeps the dismiss listener from changing the activity's alpha when this popup
        // never dimmed it.
        if (mBackgroundDimEnable) {
            setWindowAlpha(mContext, alpha);
        }
    }

    /**
     * Dims (or with 1 restores) the window of the activity a popup belongs to; another context is
     * left alone.
     */
    public static void setWindowAlpha(Context context, float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
