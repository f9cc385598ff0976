/*
 * Attaches LoginActivity's views to its fields and routes two buttons to its handlers, with clicks
 * debounced so rapid repeats are dropped. The constructor first lets the base binding run, then
 * looks up each id under the given root, throwing if any is absent or of the wrong type. Unbind
 * reverses this: it nulls the fields, detaches both listeners so the views no longer hold the
 * activity, then lets the base class unbind.
 */
package com.quavevan.businessyh.login;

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

/**
 * Binds the views of LoginActivity; btn_login goes to target.onViewClicked and tv_wechat_login to
 * target.wxLogin.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Kept so unbind can remove the listener; the listener captures the activity, so leaving it
   * attached would keep the activity reachable from the view.
   */
  private View btnLoginView;
  private View tvWechatView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.rt_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // One lookup serves both the field and the click; the cast then checks the type separately, so
    // an error names the field.
    View view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'tvWechat' and method 'wxLogin'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat_login, "field 'tvWechat'", TextView.class);
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    target.tvRegistered = Utils.findRequiredViewAsType(source, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Makes a second call fail with a clear message instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etPhone = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.tvWechat = null;
    target.tvRegistered = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;

    super.unbind();
  }
}
