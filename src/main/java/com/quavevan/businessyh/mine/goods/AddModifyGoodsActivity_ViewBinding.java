/*
 * Binds AddModifyGoodsActivity to its layout: the constructor finds each view by id, stores it in
 * the activity's fields, and gives the image and both save buttons a debouncing listener that
 * calls onViewClicked. unbind clears those fields and listeners, then the base class bindings.
 */
package com.quavevan.businessyh.mine.goods;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.quavevan.businessyh.widget.ClearableEditText;
import com.qmuiteam.qmui.widget.QMUITopBar;


public class AddModifyGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddModifyGoodsActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields have been cleared.
   */
  private View ivGoodsView;
  private View tvSavecontinueView;
  private View tvSavebackView;

  @UiThread
  public AddModifyGoodsActivity_ViewBinding(AddModifyGoodsActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddModifyGoodsActivity_ViewBinding(final AddModifyGoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired helpers throw when the layout lacks the id or the view has the wrong type,
    // naming the field in the message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onViewClicked'");
    target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    ivGoodsView = view;
    // The debouncing listener ignores further clicks until its re-enable post has run on the main
    // thread, which cuts down on double taps reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_savecontinue, "field 'tvSavecontinue' and method 'onViewClicked'");
    target.tvSavecontinue = Utils.castView(view, R.id.tv_savecontinue, "field 'tvSavecontinue'", TextView.class);
    tvSavecontinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saveback, "field 'tvSaveback' and method 'onViewClicked'");
    target.tvSaveback = Utils.castView(view, R.id.tv_saveback, "field 'tvSaveback'", TextView.class);
    tvSavebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddModifyGoodsActivity target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etName = null;
    target.ivGoods = null;
    target.etPrice = null;
    target.tvSavecontinue = null;
    target.tvSaveback = null;

    ivGoodsView.setOnClickListener(null);
    ivGoodsView = null;
    tvSavecontinueView.setOnClickListener(null);
    tvSavecontinueView = null;
    tvSavebackView.setOnClickListener(null);
    tvSavebackView = null;

    // The base class bindings are released only after this class's own fields and listeners.
    super.unbind();
  }
}
