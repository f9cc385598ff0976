/*
 * Binds PaySuccessActivity's views and its back button click. The constructor finds the top bar,
 * the button, two text labels, an image and an info label. The button's clicks go to
 * onViewClicked. unbind clears all six fields, detaches the button listener and then calls the
 * base unbind, which allows only one unbind.
 */
package com.quavevan.businessyh.home.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.quavevan.businessyh.widget.button.StateButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the views of PaySuccessActivity and routes btn_back to target.onViewClicked.
 */
public class PaySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null on unbind, which marks this binding as cleared.
   */
  private PaySuccessActivity target;

  private View btnBackView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    // The description string names both the field and the method, so a missing btn_back fails with
    // a message about both.
    View view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", StateButton.class);
    btnBackView = view;
    // Debounced, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    target.tvOnly = Utils.findRequiredViewAsType(source, R.id.tv_only, "field 'tvOnly'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Throws on a second unbind rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.btnBack = null;
    target.tvCommon = null;
    target.tvOnly = null;
    target.ivBg = null;
    target.tvInfo = null;

    // Detaching the listener drops the view's callback reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // The base unbind is the last step of the cleanup.
    super.unbind();
  }
}
