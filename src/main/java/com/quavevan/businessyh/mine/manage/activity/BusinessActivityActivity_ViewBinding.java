/*
 * Runs the base binding, then assigns the activity's list field from the view with id recyclerview
 * under the given root, and nulls the field on unbind. The lookup is required, so a missing or
 * mistyped view makes the constructor throw. unbind may run only once.
 */
package com.quavevan.businessyh.mine.manage.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;

/**
 * Binds the timeline list of BusinessActivityActivity.
 */
public class BusinessActivityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessActivityActivity target;

  @UiThread
  public BusinessActivityActivity_ViewBinding(BusinessActivityActivity target) {
    // With no root given, views are searched under the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessActivityActivity_ViewBinding(BusinessActivityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessActivityActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    // The base binding is released after this class's own field.
    super.unbind();
  }
}
