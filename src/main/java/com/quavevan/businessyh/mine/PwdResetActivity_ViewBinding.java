/*
 * Connects PwdResetActivity's three password inputs and confirm button to its fields, looking each
 * up under the given root after the base binding has run. Only the confirm button is clickable,
 * and its handler takes no view argument. Unbind nulls the fields, detaches the button's listener,
 * then delegates to the base class.
 */
package com.quavevan.businessyh.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.quavevan.businessyh.widget.button.StateButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the three password fields and the confirm button of PwdResetActivity.
 */
public class PwdResetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PwdResetActivity target;

  /**
   * Saved so unbind can detach the listener, which captures the activity.
   */
  private View btnSureView;

  @UiThread
  public PwdResetActivity_ViewBinding(PwdResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdResetActivity_ViewBinding(final PwdResetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", StateButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed on, so the handler has no way to tell which view fired.
        target.onViewClicked();
      }
    });
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwdagain, "field 'etNewPwdAgain'", EditText.class);
  }

  @Override
  public void unbind() {
    PwdResetActivity target = this.target;
    // A second unbind throws instead of dereferencing the cleared button view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etNewPwd = null;
    target.btnSure = null;
    target.etOldPwd = null;
    target.etNewPwdAgain = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;

    // The base class clears its part last, after this level's fields are released.
    super.unbind();
  }
}
