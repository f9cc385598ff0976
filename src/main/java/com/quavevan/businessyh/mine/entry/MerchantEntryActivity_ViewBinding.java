/*
 * Binds the form's views into MerchantEntryActivity and sends taps on three of them to the one
 * view-taking handler, which tells them apart by id. Each clickable view is also kept in its own
 * field so unbind can remove its listener. unbind throws if run twice, clears the activity's
 * fields, detaches the three listeners, then lets the base class clear its own part.
 */
package com.quavevan.businessyh.mine.entry;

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
 * Binds the shop-entry form and routes its three clickable views to onViewClicked.
 */
public class MerchantEntryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MerchantEntryActivity target;

  /**
   * This field and the two after it are held only for unbind, since each listener captures the
   * activity.
   */
  private View tvShopTypeView;

  private View tvShopAddressView;

  private View btnSubmitView;

  @UiThread
  public MerchantEntryActivity_ViewBinding(MerchantEntryActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantEntryActivity_ViewBinding(final MerchantEntryActivity target, View source) {
    super(target, source);

    // Kept for unbind, which takes it back out and nulls it to mark the binding as spent.
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'etShopPhone'", EditText.class);
    View view;
    // The quoted text names the field and method in the error thrown when the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType' and method 'onViewClicked'");
    target.tvShopType = Utils.castView(view, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    tvShopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on so onViewClicked can switch on its id; all three listeners
        // call the same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress' and method 'onViewClicked'");
    target.tvShopAddress = Utils.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    tvShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", StateButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantEntryActivity target = this.target;
    // Throwing here keeps a second unbind from clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etShopName = null;
    target.etShopPhone = null;
    target.tvShopType = null;
    target.tvShopAddress = null;
    target.btnSubmit = null;

    // Detaching the listeners drops their hold on the activity; the view fields are then nulled.
    tvShopTypeView.setOnClickListener(null);
    tvShopTypeView = null;
    tvShopAddressView.setOnClickListener(null);
    tvShopAddressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The base class is cleared last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
