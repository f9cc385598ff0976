/*
 * Connects a RecognizanceActivity's top bar, status text and pay-or-return button to views under a
 * source view, and sends debounced taps on the button to the activity's onViewClicked. The
 * constructor runs the parent binding first and then looks up each required view. unbind clears
 * the same fields, detaches the listener and calls the parent unbind last.
 */
package com.quavevan.businessyh.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.quavevan.businessyh.widget.button.StateButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class RecognizanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecognizanceActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's button
   * field has been nulled.
   */
  private View btnPayorreturnView;

  @UiThread
  public RecognizanceActivity_ViewBinding(RecognizanceActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecognizanceActivity_ViewBinding(final RecognizanceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.tvIssend = Utils.findRequiredViewAsType(source, R.id.tv_issend, "field 'tvIssend'", TextView.class);
    // One lookup serves both the typed field and the click listener, so the button is fetched only
    // once.
    View view = Utils.findRequiredView(source, R.id.btn_payorreturn, "field 'btnPayorreturn' and method 'onViewClicked'");
    target.btnPayorreturn = Utils.castView(view, R.id.btn_payorreturn, "field 'btnPayorreturn'", StateButton.class);
    btnPayorreturnView = view;
    // DebouncingOnClickListener drops further taps until the current one is handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecognizanceActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvIssend = null;
    target.btnPayorreturn = null;

    btnPayorreturnView.setOnClickListener(null);
    btnPayorreturnView = null;

    // The parent's bindings are released only after this class has cleared its own.
    super.unbind();
  }
}
