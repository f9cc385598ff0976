/*
 * Wires SortShopListActivity's top bar, refresh layout and list view into its fields once the
 * parent binding has run, and clears them again on unbind. The one-argument constructor searches
 * the window's decor view, so the activity's content view must already be set. Each lookup throws
 * if the id is missing or the view has the wrong type.
 */
package com.quavevan.businessyh.home.sort;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the top bar, refresh layout and list of SortShopListActivity.
 */
public class SortShopListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SortShopListActivity target;

  @UiThread
  public SortShopListActivity_ViewBinding(SortShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortShopListActivity_ViewBinding(SortShopListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SortShopListActivity target = this.target;
    // A second unbind fails fast instead of clearing a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.swiperefreshlayout = null;
    target.recyclerview = null;

    super.unbind();
  }
}
