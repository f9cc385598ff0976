/*
 * Binds GoodsManageActivity's top bar, swipe-menu list, refresh layout and add button, and sends
 * debounced taps on the add button to the activity's no-argument handler. unbind reverses this: it
 * clears the activity's fields, detaches the listener, then lets the base class clear its part.
 * The one-argument constructor searches the decor view, so the content view must be set first.
 */
package com.quavevan.businessyh.mine.goods;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.quavevan.businessyh.widget.button.StateButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds the goods list and the add button of GoodsManageActivity.
 */
public class GoodsManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsManageActivity target;

  /**
   * Held only so unbind can remove the listener, which captures the activity.
   */
  private View btnAddView;

  @UiThread
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    // Typed as SwipeMenuRecyclerView; a plain RecyclerView under this id would fail the cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", StateButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsManageActivity target = this.target;
    // A second unbind throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnAdd = null;

    // Removing the listener breaks its reference to the activity before the view field is nulled.
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    super.unbind();
  }
}
