/*
 * Connects a SwitchAccountActivity's top bar, account and password fields, confirm button and
 * register link text to views under a source view. Debounced taps on the confirm button go to the
 * activity's onViewClicked. The register text gets no listener here, because its clicks come from
 * the span that the activity sets itself. The constructor runs the parent binding first. unbind
 * nulls each of the five fields, removes the button listener and finally calls the parent unbind.
 */
package com.quavevan.businessyh.mine;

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

public class SwitchAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SwitchAccountActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's btnSure reference is cleared.
   */
  private View btnSureView;

  @UiThread
  public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target) {
    // Uses the decor view as the search root for all the required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchAccountActivity_ViewBinding(final SwitchAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    // The activity's etAccount field is filled from the rt_old_pwd id, and etPwd from rt_new_pwd.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.rt_old_pwd, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.rt_new_pwd, "field 'etPwd'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", StateButton.class);
    btnSureView = view;
    // The debounced listener lets a rapid double tap trigger only one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRegistered = Utils.findRequiredViewAsType(source, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchAccountActivity target = this.target;
    // Unbinding twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etAccount = null;
    target.etPwd = null;
    target.btnSure = null;
    target.tvRegistered = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;

    // Parent bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
