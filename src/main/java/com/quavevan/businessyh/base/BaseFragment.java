/*
 * Base class for the tab fragments. onCreateView inflates the layout, binds it with ButterKnife,
 * calls bindView and initData, and returns the view. The lifecycle and hidden-state callbacks
 * report visibility to the empty hooks onSupportVisible and onSupportInvisible. The hooks fire
 * only when both conditions hold: the fragment is resumed and it is not hidden. The bindings are
 * released in onDestroyView.
 */
package com.quavevan.businessyh.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.widget.stateview.SimpleMultiStateView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the tab fragments: inflates the content layout, binds it with ButterKnife, then calls
 * bindView and initData. onSupportVisible/onSupportInvisible follow resume/pause while shown and
 * show/hide while resumed.
 */
public abstract class BaseFragment extends RxFragment implements IBase, BaseContract.BaseView {
    private View mRootView;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = createView(inflater, container, savedInstanceState);
        // Binds against the fragment's own root view, because it is not yet attached to the
        // activity window.
        mUnbinder = ButterKnife.bind(this, mRootView);
        bindView(mRootView, savedInstanceState);
        // Data loading starts on each view creation, so a fragment whose view is rebuilt loads
        // again.
        initData();
        return mRootView;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(getContentLayout(), parent, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is resumed along with its activity but is not on screen, so no visible
        // callback is sent.
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onSupportInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While the fragment is not resumed, onResume and onPause report visibility instead. This
        // avoids double or early callbacks.
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            onSupportInvisible();
        } else {
            onSupportVisible();
        }
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void setDefaultTopbar(QMUITopBar topbar, String title, boolean showBack) {
        topbar.setTitle(title);
        if (showBack) {
            topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment may already be detached when the click arrives, and then
                    // getActivity is null.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showSuccess() {
        // mRootView is null before onCreateView. The lookup is skipped in that case.
        View view = mRootView == null ? null : mRootView.findViewById(R.id.SimpleMultiStateView);
        if (view instanceof SimpleMultiStateView) {
            ((SimpleMultiStateView) view).showContent();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showFailed() {
    }

    @Override
    public void showNoNet() {
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Clearing the reference stops a second onDestroyView from calling unbind again, which
            // would throw in the generated bindings.
            mUnbinder = null;
        }
    }
}
