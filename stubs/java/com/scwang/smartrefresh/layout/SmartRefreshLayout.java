// Replacement for SmartRefreshLayout, which isn't served: a vertical layout around one content view.
// autoRefresh() shows the refresh header above the content, takes it through the refresh states and
// calls the OnRefreshListener; finishRefresh() ends that. A drag down that starts while the content can't
// scroll further up is taken from the content and, released at least the header's height below where it
// started, refreshes as autoRefresh() does; a shorter one refreshes nothing. When the content is a
// RecyclerView, scrolling down to its last item calls the OnLoadMoreListener once per load.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RefreshKernel mKernel = new RefreshKernel() {
    };
    private RefreshHeader mHeader;
    private int mHeaderHeight = DensityUtil.dp2px(60);
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;

    /** Ends the finished state once the header's delay is over: the header hides again. */
    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            if (mHeader != null) {
                mHeader.getView().setVisibility(GONE);
            }
            setState(RefreshState.None);
        }
    };

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only a scroll towards the end loads more; a layout pass (dy == 0) does not.
            if (dy > 0) checkLoadMore(recyclerView);
        }
    };

    private final Runnable mLoadMore = new Runnable() {
        @Override
        public void run() {
            mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(mScrollListener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        // The content is the last child: the header, once set, is added before it.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !getChildAt(getChildCount() - 1).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - mDownY >= mHeaderHeight) {
            autoRefresh();
        }
        return true;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        View view = header.getView();
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        header.onInitialized(mKernel, mHeaderHeight, mHeaderHeight * 2);
    }

    public void setHeaderHeight(float dp) {
        mHeaderHeight = DensityUtil.dp2px(dp);
        if (mHeader != null) {
            View view = mHeader.getView();
            view.getLayoutParams().height = mHeaderHeight;
            view.requestLayout();
        }
    }

    /** Enters the refreshing state at once (header shown) and calls the OnRefreshListener. */
    public void autoRefresh() {
        if (mState == RefreshState.RefreshFinish) {
            mHandler.removeCallbacks(mHideHeader);
            mHideHeader.run();
        }
        if (mState != RefreshState.None) {
            return;
        }
        if (mHeader != null) {
            mHeader.getView().setVisibility(VISIBLE);
        }
        setState(RefreshState.PullDownToRefresh);
        if (mHeader != null) {
            mHeader.onMoving(false, 1f, mHeaderHeight, mHeaderHeight, mHeaderHeight * 2);
        }
        setState(RefreshState.ReleaseToRefresh);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
        }
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    /** Ends a refresh with success; without one it only lets load-more run again. */
    public void finishRefresh() {
        mNoMoreData = false;
        if (mState != RefreshState.Refreshing) {
            return;
        }
        int delay = mHeader != null ? mHeader.onFinish(this, true) : 0;
        setState(RefreshState.RefreshFinish);
        mHandler.postDelayed(mHideHeader, Math.max(0, delay));
    }

    public void finishLoadMore() {
        mLoading = false;
    }

    /** Ends the load-more and stops further ones until the next refresh finishes. */
    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null && old != state) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (mLoadMoreListener == null || mLoading || mNoMoreData || mState == RefreshState.Refreshing
                || adapter == null || adapter.getItemCount() == 0 || recyclerView.getChildCount() == 0) {
            return;
        }
        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        if (recyclerView.getChildAdapterPosition(last) == adapter.getItemCount() - 1) {
            mLoading = true;
            mHandler.post(mLoadMore);
        }
    }
}
