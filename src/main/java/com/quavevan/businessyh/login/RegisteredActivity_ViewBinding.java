/*
 * Connects RegisteredActivity's views to its fields and sends clicks on both the code button and
 * the register button to the same handler. The handler receives the clicked view, so it can tell
 * the two apart by id. Lookups run under the given root after the base binding, and each throws if
 * the id is missing or the view type differs. Unbind nulls all fields, drops both listeners, then
 * delegates to the base class.
 */
package com.quavevan.businessyh.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.quavevan.businessyh.widget.button.StateButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds the views of RegisteredActivity and routes btn_code and btn_registered to
 * target.onViewClicked.
 */
public class RegisteredActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisteredActivity target;

  /**
   * Both saved views exist only so unbind can detach their listeners, which capture the activity.
   */
  private View btnCodeView;
  private View btnRegisteredView;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.tvHolderCode = Utils.findRequiredViewAsType(source, R.id.tv_holder_code, "field 'tvHolderCode'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here btn_code; the shared handler must branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", AutoLinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_registered, "field 'btnRegistered' and method 'onViewClicked'");
    target.btnRegistered = Utils.castView(view, R.id.btn_registered, "field 'btnRegistered'", StateButton.class);
    btnRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler, now with btn_registered as the view.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    // Fails fast on a second unbind rather than dereferencing cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvHolderCode = null;
    target.btnCode = null;
    target.etPhone = null;
    target.llPhone = null;
    target.etCode = null;
    target.btnRegistered = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnRegisteredView.setOnClickListener(null);
    btnRegisteredView = null;

    // Runs last so the base class clears its own bindings only after this level's fields are gone.
    super.unbind();
  }
}
