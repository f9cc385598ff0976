/*
 * Looks up the views of ConsumePocketActivity inside a root view, stores them in the activity's
 * fields, and sends taps on tv_only to a debounced handler; unbind undoes all of this. The
 * one-argument constructor binds against the window's decor view, so it can only succeed after the
 * content view is set. The base binding runs first in the constructor and last in unbind, so base
 * fields are set before this class's fields and cleared after them.
 */
package com.quavevan.businessyh.mine.consume;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the red-packet totals and list; tapping tv_only toggles the list.
 */
public class ConsumePocketActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private ConsumePocketActivity target;

  /**
   * Kept only so unbind can detach the click listener, which holds the activity through its
   * captured target.
   */
  private View tvOnlyView;

  @UiThread
  public ConsumePocketActivity_ViewBinding(ConsumePocketActivity target) {
    // Uses the whole decor view as the search root; any id below it can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumePocketActivity_ViewBinding(final ConsumePocketActivity target, View source) {
    super(target, source);

    // Stored so unbind can reach the activity later; the constructor's own parameter is gone by
    // then.
    this.target = target;

    // The quoted text names the field in the error thrown when the layout lacks this id.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rlCommon'", AutoRelativeLayout.class);
    target.rlOnly = Utils.findRequiredViewAsType(source, R.id.rl_only, "field 'rlOnly'", AutoRelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvHolderOne = Utils.findRequiredViewAsType(source, R.id.tv_holder_one, "field 'tvHolderOne'", TextView.class);
    target.tvHolderTwo = Utils.findRequiredViewAsType(source, R.id.tv_holder_two, "field 'tvHolderTwo'", TextView.class);
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    View view;
    // Found as a plain View first so one reference serves the typed field, the listener and the
    // stored tvOnlyView.
    view = Utils.findRequiredView(source, R.id.tv_only, "field 'tvOnly' and method 'onViewClicked'");
    target.tvOnly = Utils.castView(view, R.id.tv_only, "field 'tvOnly'", TextView.class);
    tvOnlyView = view;
    // The debouncing listener drops taps that arrive before the previous one is handled, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumePocketActivity target = this.target;
    // A second unbind throws instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rlCommon = null;
    target.rlOnly = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.ivBg = null;
    target.tvHolderOne = null;
    target.tvHolderTwo = null;
    target.tvCommon = null;
    target.tvOnly = null;
    target.tvMoney = null;

    // Detaching here drops the listener's hold on the activity; tvOnlyView is non-null because the
    // constructor always set it.
    tvOnlyView.setOnClickListener(null);
    tvOnlyView = null;

    super.unbind();
  }
}
