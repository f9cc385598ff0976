/*
 * Binds MyIncomeTodayActivity's totals, balance, date and list, and sends debounced taps on
 * tv_more to the activity's no-argument handler. Only tv_more gets a listener, so it alone is also
 * kept in a field for unbind. unbind throws on a second call, clears all nine view fields,
 * detaches the listener, then runs the base clean-up.
 */
package com.quavevan.businessyh.mine.income;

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
 * Binds the views of MyIncomeTodayActivity; tv_more opens the income by date.
 */
public class MyIncomeTodayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyIncomeTodayActivity target;

  /**
   * Held only so unbind can detach the listener, which captures the activity.
   */
  private View tvMoreView;

  @UiThread
  public MyIncomeTodayActivity_ViewBinding(MyIncomeTodayActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeTodayActivity_ViewBinding(final MyIncomeTodayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name when the layout lacks that id.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvWithdrawRedpocket = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_redpocket, "field 'tvWithdrawRedpocket'", TextView.class);
    target.tvSendRedpocket = Utils.findRequiredViewAsType(source, R.id.tv_send_redpocket, "field 'tvSendRedpocket'", TextView.class);
    target.tvWithdrawHolder = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_holder, "field 'tvWithdrawHolder'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Bound without a listener; the date text is shown but not tappable here.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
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
    MyIncomeTodayActivity target = this.target;
    // Throwing here keeps a second unbind from clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvTotalMoney = null;
    target.tvWithdrawRedpocket = null;
    target.tvSendRedpocket = null;
    target.tvWithdrawHolder = null;
    target.tvBalance = null;
    target.tvDate = null;
    target.recyclerview = null;
    target.tvMore = null;

    // Detaching the listener drops its reference to the activity before the field is nulled.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;

    super.unbind();
  }
}
