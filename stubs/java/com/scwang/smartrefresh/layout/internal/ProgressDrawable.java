// Replacement for SmartRefreshLayout's ProgressDrawable, which isn't served: a spinner, a
// three-quarter ring that turns once a second between start() and stop().
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class ProgressDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private long mStartTime;
    private boolean mRunning;

    public ProgressDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mStartTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    public void stop() {
        mRunning = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float stroke = Math.max(1f, Math.min(bounds.width(), bounds.height()) / 8f);
        mPaint.setStrokeWidth(stroke);
        mOval.set(bounds);
        mOval.inset(stroke, stroke);
        // Turns by reading the clock on each draw and invalidating itself while running, not
        // through an animator and the Animatable interface as the library's drawable does.
        float angle = mRunning ? (SystemClock.uptimeMillis() - mStartTime) % 1000 * 360f / 1000 : 0;
        canvas.drawArc(mOval, angle, 270, false, mPaint);
        if (mRunning) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
