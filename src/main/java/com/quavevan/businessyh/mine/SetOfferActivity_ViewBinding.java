/*
 * Connects a SetOfferActivity's top bar, offer input field and confirm button to views under a
 * source view. Debounced taps on the button go to the activity's onViewClicked. The constructor
 * runs the parent binding before its own lookups. unbind reverses the work: it nulls the fields,
 * removes the listener and then calls the parent unbind.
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

public class SetOfferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetOfferActivity target;

  /**
   * Held so the click listener can be detached in unbind even after the activity's btnSure field
   * is cleared.
   */
  private View btnSureView;

  @UiThread
  public SetOfferActivity_ViewBinding(SetOfferActivity target) {
    // Binds against the window's decor view, so every view in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetOfferActivity_ViewBinding(final SetOfferActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.etOfferNumber = Utils.findRequiredViewAsType(source, R.id.et_offer_number, "field 'etOfferNumber'", EditText.class);
    // A missing btn_sure view makes this lookup fail, naming both the field and the click method
    // in its message.
    View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", StateButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetOfferActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etOfferNumber = null;
    target.btnSure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;

    super.unbind();
  }
}
