/*
 * Lists what a screen supplies: a layout id, creation and binding of its root view, data loading,
 * and access to that root view.
 */
package com.quavevan.businessyh.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IBase {
    int getContentLayout();

    View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    void bindView(View rootView, Bundle savedInstanceState);

    void initData();

    View getView();
}
