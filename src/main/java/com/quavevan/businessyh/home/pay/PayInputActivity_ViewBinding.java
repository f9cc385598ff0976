/*
 * Binds the pay-input screen's views onto a PayInputActivity, sends clicks on three of them to its
 * onViewClicked handler, and undoes all of this on unbind. The constructor looks up each view by
 * id in the source tree, casts it to the field's type and assigns it to the target. The three
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once after construction: it clears the target's fields, removes the listeners, then lets the
 * base binding release its own views.
 */
package com.quavevan.businessyh.home.pay;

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

public class PayInputActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private PayInputActivity target;

  /**
   * Kept only so unbind can remove the click listener from these views; the target's typed fields
   * are cleared separately.
   */
  private View rlOnlyView;
  private View rlCommonView;
  private View btnSureView;

  @UiThread
  public PayInputActivity_ViewBinding(PayInputActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayInputActivity_ViewBinding(final PayInputActivity target, View source) {
    // The base binding runs first, so views declared by the base activity are bound before this
    // subclass's fields.
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    // The EditText field is filled from the view with id tv_money. The description string is what
    // the error reports if that view is missing or has another type.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'etInput'", EditText.class);
    target.tvOnly = Utils.findRequiredViewAsType(source, R.id.tv_only, "field 'tvOnly'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rl_only, "field 'rlOnly' and method 'onViewClicked'");
    target.rlOnly = Utils.castView(view, R.id.rl_only, "field 'rlOnly'", AutoRelativeLayout.class);
    rlOnlyView = view;
    // The debouncing listener drops clicks that arrive in the same burst, so a quick double tap
    // reaches onViewClicked once. All three views share that one handler, which tells them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_common, "field 'rlCommon' and method 'onViewClicked'");
    target.rlCommon = Utils.castView(view, R.id.rl_common, "field 'rlCommon'", AutoRelativeLayout.class);
    rlCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShifu = Utils.findRequiredViewAsType(source, R.id.tv_shifu, "field 'tvShifu'", TextView.class);
    target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", StateButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOnlyInfo = Utils.findRequiredViewAsType(source, R.id.tv_only_holder, "field 'tvOnlyInfo'", TextView.class);
    target.tvCommonInfo = Utils.findRequiredViewAsType(source, R.id.tv_common_holder, "field 'tvCommonInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PayInputActivity target = this.target;
    // The target reference is cleared before the fields, so this guard trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etInput = null;
    target.tvOnly = null;
    target.rlOnly = null;
    target.tvCommon = null;
    target.rlCommon = null;
    target.tvShifu = null;
    target.tvOld = null;
    target.btnSure = null;
    target.tvOnlyInfo = null;
    target.tvCommonInfo = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    rlOnlyView.setOnClickListener(null);
    rlOnlyView = null;
    rlCommonView.setOnClickListener(null);
    rlCommonView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    // Called last, so the base class clears its own bindings after this subclass is done.
    super.unbind();
  }
}
