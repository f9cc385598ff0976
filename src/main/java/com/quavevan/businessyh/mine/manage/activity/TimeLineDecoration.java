/*
 * Setters return this so the decoration can be set up in one chain before it is attached.
 * getItemOffsets reserves a left gutter and onDraw paints into it under the rows; both size the
 * marker with markerSize, so the gutter and the marker stay in step. Distances and widths are
 * converted from dp to pixels once, when set, using the density read in the constructor, and each
 * setter call replaces the earlier value. Nothing is drawn until setCallback supplies the type
 * lookup.
 */
package com.quavevan.businessyh.mine.manage.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a vertical timeline left of each row: a line through the rows and one marker per row,
 * chosen by the callback's type (0 normal, 1 first, 2 last, 6 current, 7 last and current,
 * 8 first and current). The line starts at the first marker and ends at the last one. Widths and
 * distances are in dp.
 */
public class TimeLineDecoration extends RecyclerView.ItemDecoration {

    /**
     * Returns one of the type codes for an adapter position. Any code not handled in onDraw is
     * drawn as a normal row.
     */
    public interface TimeLineAdapter {
        int getTimeLineType(int index);
    }

    private final Context mContext;
    private final float mDensity;
    /**
     * The colour and stroke width stay at the Paint defaults until setLineColor and setLineWidth
     * are called.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The width is kept in pixels here as well as on the paint, so onDraw can skip the line when
     * no width was set.
     */
    private float mLineWidth;
    private int mLeftDistance;
    private int mTopDistance;
    private Drawable mCustomMarker;
    private Drawable mNormalMarker;
    private Drawable mBeginMarker;
    private Drawable mEndMarker;
    private TimeLineAdapter mCallback;

    public TimeLineDecoration(Context context) {
        mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public TimeLineDecoration setLineColor(int colorRes) {
        mPaint.setColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public TimeLineDecoration setLineWidth(float lineWidth) {
        // For example, 1 dp at density 2.0 gives a 2 px stroke.
        mLineWidth = lineWidth * mDensity;
        mPaint.setStrokeWidth(mLineWidth);
        return this;
    }

    public TimeLineDecoration setLeftDistance(int leftDistance) {
        // The cast truncates to whole pixels: 5 dp at density 1.5 is 7.5, stored as 7.
        mLeftDistance = (int) (leftDistance * mDensity);
        return this;
    }

    public TimeLineDecoration setTopDistance(int topDistance) {
        mTopDistance = (int) (topDistance * mDensity);
        return this;
    }

    public TimeLineDecoration setCustomMarker(int drawableRes) {
        mCustomMarker = ContextCompat.getDrawable(mContext, drawableRes);
        return this;
    }

    public TimeLineDecoration setNormalMarker(int drawableRes) {
        mNormalMarker = ContextCompat.getDrawable(mContext, drawableRes);
        return this;
    }

    public TimeLineDecoration setBeginMarker(int drawableRes) {
        mBeginMarker = ContextCompat.getDrawable(mContext, drawableRes);
        return this;
    }

    public TimeLineDecoration setEndMarker(int drawableRes) {
        mEndMarker = ContextCompat.getDrawable(mContext, drawableRes);
        return this;
    }

    public TimeLineDecoration setCallback(TimeLineAdapter callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Uses the normal marker's intrinsic width, then the custom marker's, then 16 dp when neither
     * is set or the drawable reports no width (getIntrinsicWidth returns -1 for drawables without
     * a size). The same value is used as the width and height of every marker, so begin and end
     * markers are scaled to it.
     */
    private int markerSize() {
        Drawable marker = mNormalMarker != null ? mNormalMarker : mCustomMarker;
        if (marker != null && marker.getIntrinsicWidth() > 0) {
            return marker.getIntrinsicWidth();
        }
        return (int) (16 * mDensity);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gutter is the left distance on both sides of the marker plus the marker's width, for
        // example 12 + 12 + 16 = 40 dp. The top inset adds a gap above every row, and onDraw runs
        // the line through that gap.
        outRect.set(mLeftDistance * 2 + markerSize(), mTopDistance, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a callback the row types are unknown, so nothing is drawn, although
        // getItemOffsets still reserves the space.
        if (mCallback == null) {
            return;
        }
        int size = markerSize();
        // The x position of the marker centre, measured from the RecyclerView's left padding.
        float centerX = parent.getPaddingLeft() + mLeftDistance + size / 2f;
        // Only attached children are visited, so the work grows with the visible rows, not with
        // the adapter size.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A child that is being removed can have no adapter position. It gets neither a line
            // nor a marker.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int type = mCallback.getTimeLineType(position);
            // The segment reaches up through the top inset so that consecutive rows join without a
            // gap.
            int top = child.getTop() - mTopDistance;
            int bottom = child.getBottom();
            // The marker is centred on the row itself, not counting the inset.
            int centerY = (child.getTop() + child.getBottom()) / 2;
            boolean first = type == 1 || type == 8;
            boolean last = type == 2 || type == 7;
            // For example, a row spanning 100 to 200 px with a 10 px inset draws from 90 to 200;
            // as a first row it draws from 150 to 200, and as a last row from 90 to 150.
            float lineTop = first ? centerY : top;
            float lineBottom = last ? centerY : bottom;
            // No line is drawn when no width was ever set, or when the segment has no length.
            if (mLineWidth > 0 && lineBottom > lineTop) {
                c.drawLine(centerX, lineTop, centerX, lineBottom, mPaint);
            }
            Drawable marker;
            // The current types win over first and last, so types 7 and 8 use the custom marker
            // rather than the end or begin marker.
            if (type == 6 || type == 7 || type == 8) {
                marker = mCustomMarker;
            } else if (type == 1) {
                marker = mBeginMarker;
            } else if (type == 2) {
                marker = mEndMarker;
            } else {
                marker = mNormalMarker;
            }
            // If the drawable for a type is missing, the row gets no marker, but its line is still
            // drawn.
            if (marker != null) {
                int left = (int) (centerX - size / 2f);
                // Integer halving trims odd sizes: with size 15 the bounds span centreY-7 to
                // centreY+7, which is 14 px tall.
                marker.setBounds(left, centerY - size / 2, left + size, centerY + size / 2);
                marker.draw(c);
            }
        }
    }
}
