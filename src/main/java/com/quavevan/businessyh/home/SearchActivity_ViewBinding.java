/*
 * Binds SearchActivity's views and its search button click. The one-argument constructor uses the
 * window's decor view as the lookup root. The two-argument constructor finds each view, stores the
 * button view, and sends its clicks to onViewClicked. unbind clears the fields, detaches the
 * listener and then calls the base unbind.
 */
package com.quavevan.businessyh.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.quavevan.businessyh.widget.button.StateButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the views of SearchActivity and routes btn_search to target.onViewClicked.
 */
public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View btnSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // Lets the base binding record the target first.
    super(target, source);

    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The button is fetched as a plain View first, so the same object can hold the click listener
    // and then be cast for the field.
    View view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", StateButton.class);
    btnSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap triggers
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etName = null;
    target.btnSearch = null;
    target.recyclerview = null;

    // Removing the listener drops the view's reference to the activity through the callback.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    // Runs last, so the base binding is cleared only after this class's own cleanup.
    super.unbind();
  }
}
