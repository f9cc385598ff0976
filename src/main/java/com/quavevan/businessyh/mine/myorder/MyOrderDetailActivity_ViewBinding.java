/*
 * Runs the base binding, then assigns the order detail screen's twelve view fields by id under the
 * given root. unbind nulls the same twelve fields and then releases the base. Every lookup is
 * required, so a layout that lacks an id, or holds a view of another type, makes the constructor
 * throw. A second unbind throws because target is already cleared.
 */
package com.quavevan.businessyh.mine.myorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.quavevan.businessyh.widget.CircleImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the order and shop views of MyOrderDetailActivity.
 */
public class MyOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderDetailActivity target;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // With no root given, views are searched under the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field ivLogo is bound to the id iv_shoplogo. The quoted text names the field in the
    // exception raised when the id is absent.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_shoplogo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDeduct = Utils.findRequiredViewAsType(source, R.id.tv_deduct, "field 'tvDeduct'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOnlyRedpocket = Utils.findRequiredViewAsType(source, R.id.tv_only_redpocket, "field 'tvOnlyRedpocket'", TextView.class);
    target.tvCommonRedpocket = Utils.findRequiredViewAsType(source, R.id.tv_common_redpocket, "field 'tvCommonRedpocket'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tvGoodsInfo'", TextView.class);
    // The top bar is bound last, but the order of lookups has no effect on the result.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a new binding needs a matching line
    // in this method.
    target.ivLogo = null;
    target.tvName = null;
    target.tvDeduct = null;
    target.tvState = null;
    target.tvTotalPrice = null;
    target.tvOnlyRedpocket = null;
    target.tvCommonRedpocket = null;
    target.tvPayWay = null;
    target.tvTime = null;
    target.tvOrderno = null;
    target.tvGoodsInfo = null;
    target.topbar = null;

    // The base binding is released after this class's fields.
    super.unbind();
  }
}
