/*
 * Base class for every screen, built in a fixed order. onCreate inflates the layout given by
 * getContentLayout, sets it as the content view and binds ButterKnife fields. It then calls
 * bindView and finally initData. The class also keeps one lazily built loading dialog that can be
 * shown or hidden from any thread. The state-view methods act on a SimpleMultiStateView only when
 * the layout contains one. bindToLife exposes the RxLifecycle transformer, and onDestroy dismisses
 * the dialog and releases the bindings.
 */
package com.quavevan.businessyh.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.widget.stateview.SimpleMultiStateView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of every screen: sets the content layout, binds its views with ButterKnife, then calls
 * bindView and initData.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBase, BaseContract.BaseView {
    /**
     * Kept so getView can return the inflated layout to callers through the BaseView contract.
     */
    private View mRootView;
    private Unbinder mUnbinder;
    /**
     * Created on first use and then reused for later show and hide calls.
     */
    private QMUITipDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates against the content frame without attaching. The root's layout parameters are
        // then resolved for that parent before setContentView adds it.
        mRootView = createView(getLayoutInflater(), (ViewGroup) findViewById(android.R.id.content), savedInstanceState);
        setContentView(mRootView);
        // Must follow setContentView, because ButterKnife looks up views in the activity's window.
        mUnbinder = ButterKnife.bind(this);
        // Subclasses can rely on bound fields in bindView, and on bindView having run before
        // initData.
        bindView(mRootView, savedInstanceState);
        initData();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(getContentLayout(), parent, false);
    }

    @Override
    public View getView() {
        return mRootView;
    }

    /**
     * Sets the title; with showBack a back button that finishes this screen is added.
     */
    public void setDefaultTopbar(QMUITopBar topbar, String title, boolean showBack) {
        topbar.setTitle(title);
        if (showBack) {
            topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * May be called from any thread.
     */
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips showing on a closing activity, where the dialog's window would be going
                // away.
                if (isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new QMUITipDialog.Builder(BaseActivity.this)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                            .setTipWord("正在加载")
                            .create();
                }
                // Repeated calls while the dialog is already visible do nothing.
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    /**
     * May be called from any thread.
     */
    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns null when the layout has no view with this id, or when that view is some other type.
     * Callers then do nothing.
     */
    private SimpleMultiStateView getStateView() {
        View view = findViewById(R.id.SimpleMultiStateView);
        return view instanceof SimpleMultiStateView ? (SimpleMultiStateView) view : null;
    }

    @Override
    public void showSuccess() {
        SimpleMultiStateView stateView = getStateView();
        if (stateView != null) {
            stateView.showContent();
        }
    }

    public void showNoData() {
        SimpleMultiStateView stateView = getStateView();
        if (stateView != null) {
            stateView.showEmpty();
        }
    }

    /**
     * Empty hooks that subclasses may override. The base class ignores these states.
     */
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
    protected void onDestroy() {
        // onDestroy runs on the UI thread, so the runnable executes at once and the dialog is
        // dismissed before the window is torn down.
        hideLoadingDialog();
        // Guards against an activity that never reached the bind step in onCreate.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
