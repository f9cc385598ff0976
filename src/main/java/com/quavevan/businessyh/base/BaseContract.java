/*
 * Declares a presenter that is attached to a view and later detached, and a view that reports load
 * states and binds streams to its lifecycle.
 */
package com.quavevan.businessyh.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseContract {
    interface BasePresenter<T extends BaseView> {
        void attachView(T view);

        void detachView();
    }

    interface BaseView {
        void onRetry();

        void showLoading();

        void showFailed();

        void showNoNet();

        void showSuccess();

        <T> LifecycleTransformer<T> bindToLife();
    }
}
