/*
 * Fills BindingPhoneActivity's view fields from a view tree after the base binding has run, and
 * clears them again in unbind. The two buttons are also kept here so that unbind can remove their
 * click listeners, which pass the clicked view to the activity's single onViewClicked handler.
 */
package com.quavevan.businessyh.wxapi;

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
 * Binds the views of BindingPhoneActivity and routes btn_code and btn_sure to
 * target.onViewClicked.
 */
public class BindingPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BindingPhoneActivity target;

  private View btnCodeView;
  private View btnSureView;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Binding to the decor view makes every view in the activity's window findable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name when the id is absent or the view has another
    // type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.rtPhone = Utils.findRequiredViewAsType(source, R.id.rt_phone, "field 'rtPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // btnCode is looked up once as a plain View, so the same instance gets both the field and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", AutoLinearLayout.class);
    target.tvHolderCode = Utils.findRequiredViewAsType(source, R.id.tv_holder_code, "field 'tvHolderCode'", TextView.class);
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
    BindingPhoneActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rtPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.llPhone = null;
    target.tvHolderCode = null;
    target.btnSure = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
