/*
 * Connects MyBankCardActivity's view fields to views found by id in a source view, and routes
 * clicks on the bank-selection row and on the confirm button to the activity's onViewClicked. The
 * constructor must run before those fields are used. unbind clears the fields, detaches both click
 * listeners, and may run only once.
 */
package com.quavevan.businessyh.mine.balance;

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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyBankCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyBankCardActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View rlSelectbankView;

  private View btnSureView;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // With no source given, lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", AutoLinearLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_selectbank, "field 'rlSelectbank' and method 'onViewClicked'");
    target.rlSelectbank = Utils.castView(view, R.id.rl_selectbank, "field 'rlSelectbank'", AutoRelativeLayout.class);
    rlSelectbankView = view;
    // The debouncing listener ignores clicks that follow too closely on an earlier one, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etBankcardno = Utils.findRequiredViewAsType(source, R.id.et_bankcardno, "field 'etBankcardno'", EditText.class);
    target.etBankname = Utils.findRequiredViewAsType(source, R.id.et_bankname, "field 'etBankname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", StateButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBankCardActivity target = this.target;
    // A second unbind, or one after the bindings are cleared, throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootview = null;
    target.topbar = null;
    target.tvBank = null;
    target.rlSelectbank = null;
    target.etName = null;
    target.etBankcardno = null;
    target.etBankname = null;
    target.btnSure = null;

    rlSelectbankView.setOnClickListener(null);
    rlSelectbankView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    super.unbind();
  }
}
