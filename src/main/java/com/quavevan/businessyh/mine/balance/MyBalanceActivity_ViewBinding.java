/*
 * Wires MyBalanceActivity's top bar, balance text and two clickable links to its fields, sending
 * both links to one onViewClicked handler that gets the clicked view. The one-argument constructor
 * searches the window's decor view, so the content view must be set first. Every lookup throws if
 * its id is missing or mistyped. Unbind nulls the fields, removes both listeners and then calls
 * the base unbind.
 */
package com.quavevan.businessyh.mine.balance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the balance and its withdraw and detail links.
 */
public class MyBalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyBalanceActivity target;

  /**
   * The saved views exist so unbind can detach listeners that capture the activity.
   */
  private View tvTixianView;

  private View tvDetailView;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onViewClicked'");
    target.tvTixian = Utils.castView(view, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    tvTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is tv_tixian here and tv_detail in the listener below; the handler branches on it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the guard above.
    this.target = null;

    target.topbar = null;
    target.tvBalance = null;
    target.tvTixian = null;
    target.tvDetail = null;

    // Detaching lets the views drop their hold on the activity.
    tvTixianView.setOnClickListener(null);
    tvTixianView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;

    super.unbind();
  }
}
