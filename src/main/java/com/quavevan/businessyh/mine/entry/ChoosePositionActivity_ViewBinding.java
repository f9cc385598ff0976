/*
 * Looks up the activity's top bar, map view and jump button by ID in a source view and stores them
 * in the activity's fields. Base-class views are bound first through super. unbind clears the same
 * fields and may run only once.
 */
package com.quavevan.businessyh.mine.entry;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChoosePositionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChoosePositionActivity target;

  @UiThread
  public ChoosePositionActivity_ViewBinding(ChoosePositionActivity target) {
    // The activity's window decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePositionActivity_ViewBinding(ChoosePositionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing view or a view of the wrong type throws, and the message
    // names the field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.btnJump = Utils.findRequiredViewAsType(source, R.id.btn_jump, "field 'btnJump'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChoosePositionActivity target = this.target;
    // A second unbind finds target already null and throws; the fields are cleared before
    // super.unbind releases the base-class bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.mMapView = null;
    target.btnJump = null;

    super.unbind();
  }
}
