/*
 * Binds ShopListDetailActivity's views and routes two clicks. The list, the top bar and two text
 * views are looked up from the source view. Both clickable text views send clicks to the same
 * onViewClicked(View), so the activity must tell them apart by the clicked view's id. unbind
 * clears the fields and both listeners, then calls the base unbind.
 */
package com.quavevan.businessyh.home.shopdetail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the views of ShopListDetailActivity and routes tv_navigation and tv_cheackout to
 * target.onViewClicked.
 */
public class ShopListDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopListDetailActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View tvNavigationView;
  private View tvCheackoutView;

  @UiThread
  public ShopListDetailActivity_ViewBinding(ShopListDetailActivity target) {
    // The decor view covers the whole window, so every id in the layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListDetailActivity_ViewBinding(final ShopListDetailActivity target, View source) {
    // The base binding records the target first and later checks it in its own unbind.
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onViewClicked'");
    target.tvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    tvNavigationView = view;
    // Passes the clicked view on. Here p0 is tv_navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local variable is reused for the second clickable view.
    view = Utils.findRequiredView(source, R.id.tv_cheackout, "field 'tvCheackout' and method 'onViewClicked'");
    target.tvCheackout = Utils.castView(view, R.id.tv_cheackout, "field 'tvCheackout'", TextView.class);
    tvCheackoutView = view;
    // Each view gets its own debounced listener, so taps on one do not block the other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    ShopListDetailActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvNavigation = null;
    target.tvCheackout = null;
    target.topbar = null;

    // Both listeners are removed, so neither view keeps a callback into the cleared activity.
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    tvCheackoutView.setOnClickListener(null);
    tvCheackoutView = null;

    // Called last, once this class's own fields and listeners are cleared.
    super.unbind();
  }
}
