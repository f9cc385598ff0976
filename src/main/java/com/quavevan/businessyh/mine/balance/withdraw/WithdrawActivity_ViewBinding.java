/*
 * Connects WithdrawActivity's top bar, amount text, input field, card number text, card row and
 * submit button to its fields. The card row and the submit button both feed one onViewClicked
 * handler that receives the clicked view. Lookups run under the given root after the base binding
 * and throw on a missing id or wrong view type. Unbind nulls each field, removes both listeners
 * and then delegates to the base class.
 */
package com.quavevan.businessyh.mine.balance.withdraw;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.quavevan.businessyh.widget.button.StateButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the withdraw form and routes the card row and the submit button to onViewClicked.
 */
public class WithdrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawActivity target;

  /**
   * Both saved views are kept only so unbind can detach their listeners, which hold the activity.
   */
  private View btnWithdrawView;

  private View rlSelectbankView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.etCanwithdraw = Utils.findRequiredViewAsType(source, R.id.et_canwithdraw, "field 'etCanwithdraw'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", StateButton.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankno = Utils.findRequiredViewAsType(source, R.id.tv_bankno, "field 'tvBankno'", TextView.class);
    // The card row is a layout container made clickable; the cast requires it to be an
    // AutoRelativeLayout in the layout file.
    view = Utils.findRequiredView(source, R.id.rl_selectbank, "field 'rlSelectbank' and method 'onViewClicked'");
    target.rlSelectbank = Utils.castView(view, R.id.rl_selectbank, "field 'rlSelectbank'", AutoRelativeLayout.class);
    rlSelectbankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same handler as the submit button's, with rl_selectbank as p0, so it must
        // branch by id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A repeated unbind throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvWithdrawMoney = null;
    target.etCanwithdraw = null;
    target.btnWithdraw = null;
    target.tvBankno = null;
    target.rlSelectbank = null;

    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    rlSelectbankView.setOnClickListener(null);
    rlSelectbankView = null;

    super.unbind();
  }
}
