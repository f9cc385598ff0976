/*
 * Binds MyInComeByDateActivity's list, refresh layout, date line and totals, and sends taps on the
 * date and on the date's total to the one handler that takes the tapped view. The two clickable
 * views are kept in their own fields so unbind can remove their listeners. unbind throws on a
 * second call, clears the activity's fields, detaches the listeners, then runs the base clean-up.
 */
package com.quavevan.businessyh.mine.income;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the income list, the date and the totals line of MyInComeByDateActivity.
 */
public class MyInComeByDateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyInComeByDateActivity target;

  /**
   * This field and the next are held only for unbind, since each listener captures the activity.
   */
  private View tvDateMoneyView;

  private View tvDateView;

  @UiThread
  public MyInComeByDateActivity_ViewBinding(MyInComeByDateActivity target) {
    // Uses the decor view as the search root, so this works only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInComeByDateActivity_ViewBinding(final MyInComeByDateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_date_money, "field 'tvDateMoney' and method 'onViewClicked'");
    target.tvDateMoney = Utils.castView(view, R.id.tv_date_money, "field 'tvDateMoney'", TextView.class);
    tvDateMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the tapped view, so onViewClicked must tell tv_date_money and
        // tv_date apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so taps on the money detail do nothing here.
    target.tvMoneyDetail = Utils.findRequiredViewAsType(source, R.id.tv_money_detail, "field 'tvMoneyDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInComeByDateActivity target = this.target;
    // Throwing here keeps a second unbind from clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerview = null;
    target.swiperefreshlayout = null;
    target.tvDateMoney = null;
    target.tvDate = null;
    target.tvMoneyDetail = null;

    // Both listeners are detached so neither keeps the activity reachable after unbind.
    tvDateMoneyView.setOnClickListener(null);
    tvDateMoneyView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;

    super.unbind();
  }
}
