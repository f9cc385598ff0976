/*
 * Binds MyIncomeTotalActivity's top bar, list and refresh layout, and sends debounced taps on the
 * today and history links to one handler that takes the tapped view. Both links are also kept in
 * their own fields so unbind can remove their listeners. unbind throws on a second call, clears
 * the activity's fields, detaches both listeners, then runs the base clean-up.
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
 * Binds the views of MyIncomeTotalActivity and its two links.
 */
public class MyIncomeTotalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyIncomeTotalActivity target;

  /**
   * This field and the next are held only for unbind, since each listener captures the activity.
   */
  private View tvTodayIncomeView;

  private View tvHistoryIncomeView;

  @UiThread
  public MyIncomeTotalActivity_ViewBinding(MyIncomeTotalActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeTotalActivity_ViewBinding(final MyIncomeTotalActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    View view;
    // The quoted text names the field and the method in the error thrown when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_today_income, "field 'tvTodayIncome' and method 'onViewClicked'");
    target.tvTodayIncome = Utils.castView(view, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    tvTodayIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both links pass the tapped view, so onViewClicked must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_income, "field 'tvHistoryIncome' and method 'onViewClicked'");
    target.tvHistoryIncome = Utils.castView(view, R.id.tv_history_income, "field 'tvHistoryIncome'", TextView.class);
    tvHistoryIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyIncomeTotalActivity target = this.target;
    // A second unbind throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerview = null;
    target.swiperefreshlayout = null;
    target.tvTodayIncome = null;
    target.tvHistoryIncome = null;

    // Removing both listeners breaks their hold on the activity.
    tvTodayIncomeView.setOnClickListener(null);
    tvTodayIncomeView = null;
    tvHistoryIncomeView.setOnClickListener(null);
    tvHistoryIncomeView = null;

    super.unbind();
  }
}
