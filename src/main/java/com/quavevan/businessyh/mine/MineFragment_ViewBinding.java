/*
 * Ties MineFragment's views to its fields and hands every clickable one to a single onViewClicked
 * handler that receives the clicked view, so the handler tells entries apart by id. Unlike the
 * activity bindings it stands alone as an Unbinder with no base class. It takes an explicit root,
 * the fragment's view, since a fragment has no window of its own to search. Each clickable view is
 * looked up once, cast into its field, saved for unbind and given a debounced listener;
 * display-only views are cast straight into fields. Unbind nulls all fields and then detaches
 * every saved listener.
 */
package com.quavevan.businessyh.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.widget.CircleImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the views of MineFragment inside the fragment's view and routes every clickable one to
 * onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MineFragment target;

  /**
   * Each saved view below belongs to one clickable entry and is kept only so unbind can detach its
   * listener. The listener captures the fragment, so leaving it attached would keep the fragment
   * reachable from the view tree.
   */
  private View ivAvatarView;

  private View tvMineInfoView;

  private View tvBusinessGetView;

  private View tvOrderView;

  private View tvShoucangView;

  private View tvGoodsManageView;

  private View tvPwdSettingView;

  private View tvKefuView;

  private View tvTousuView;

  private View tvSwitchAccountView;

  private View rlBalanceView;

  private View rlKetixianView;

  private View rlShouyiView;

  private View tvLianxiView;

  private View rlXiaofeiView;

  private View rlBaozhengjinView;

  private View rlYouhuiView;

  /**
   * The version entry has a listener but no field on the fragment, so this saved view is its only
   * reference.
   */
  private View tvVersionView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // There is no super call here because there is no base binding; the root passed in decides
    // which tree is searched.
    this.target = target;

    // Each required lookup throws if its id is missing under source or the view is not the
    // expected type, so the layout must define every id bound below.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    // Reused for each clickable entry: the found view is cast into the fragment's field, saved in
    // this binding's own field and given a listener, in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, iv_avatar here; the same handler serves all entries below.
        target.onViewClicked(p0);
      }
    });
    // Display-only: it gets a field but no listener, so nothing about it needs undoing beyond the
    // field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_info, "field 'tvMineInfo' and method 'onViewClicked'");
    target.tvMineInfo = Utils.castView(view, R.id.tv_mine_info, "field 'tvMineInfo'", TextView.class);
    // Same three steps as the avatar: field, saved view, listener. The saved view must be mirrored
    // by a detach in unbind or the listener outlives the binding.
    tvMineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_mine_businessget binds to the field tvBusinessGet; the id and field names differ,
    // so search by both when tracing clicks.
    view = Utils.findRequiredView(source, R.id.tv_mine_businessget, "field 'tvBusinessGet' and method 'onViewClicked'");
    target.tvBusinessGet = Utils.castView(view, R.id.tv_mine_businessget, "field 'tvBusinessGet'", TextView.class);
    tvBusinessGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six amount views get fields only, no listeners.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMoneyKetixian = Utils.findRequiredViewAsType(source, R.id.tv_money_ketixian, "field 'tvMoneyKetixian'", TextView.class);
    target.tvMoneyXiaofei = Utils.findRequiredViewAsType(source, R.id.tv_money_xiaofei, "field 'tvMoneyXiaofei'", TextView.class);
    target.tvBaozhengjin = Utils.findRequiredViewAsType(source, R.id.tv_baozhengjin, "field 'tvBaozhengjin'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvMoneyShouyi = Utils.findRequiredViewAsType(source, R.id.tv_money_shouyi, "field 'tvMoneyShouyi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang' and method 'onViewClicked'");
    target.tvShoucang = Utils.castView(view, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    tvShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_manage, "field 'tvGoodsManage' and method 'onViewClicked'");
    target.tvGoodsManage = Utils.castView(view, R.id.tv_goods_manage, "field 'tvGoodsManage'", TextView.class);
    tvGoodsManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_setting, "field 'tvPwdSetting' and method 'onViewClicked'");
    target.tvPwdSetting = Utils.castView(view, R.id.tv_pwd_setting, "field 'tvPwdSetting'", TextView.class);
    tvPwdSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tousu, "field 'tvTousu' and method 'onViewClicked'");
    target.tvTousu = Utils.castView(view, R.id.tv_tousu, "field 'tvTousu'", TextView.class);
    tvTousuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these entries goes to the same onViewClicked, so adding one here also needs a
    // matching saved-view field and a detach in unbind.
    view = Utils.findRequiredView(source, R.id.tv_switch_account, "field 'tvSwitchAccount' and method 'onViewClicked'");
    target.tvSwitchAccount = Utils.castView(view, R.id.tv_switch_account, "field 'tvSwitchAccount'", TextView.class);
    tvSwitchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_ rows are layout containers made clickable. Their fields are typed as
    // AutoRelativeLayout, so the layout must use that class for each row or the cast throws.
    view = Utils.findRequiredView(source, R.id.rl_balance, "field 'rlBalance' and method 'onViewClicked'");
    target.rlBalance = Utils.castView(view, R.id.rl_balance, "field 'rlBalance'", AutoRelativeLayout.class);
    rlBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ketixian, "field 'rlKetixian' and method 'onViewClicked'");
    target.rlKetixian = Utils.castView(view, R.id.rl_ketixian, "field 'rlKetixian'", AutoRelativeLayout.class);
    rlKetixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shouyi, "field 'rlShouyi' and method 'onViewClicked'");
    target.rlShouyi = Utils.castView(view, R.id.rl_shouyi, "field 'rlShouyi'", AutoRelativeLayout.class);
    rlShouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound between clickable entries but display-only; the lookup order has no effect on the
    // result, since each lookup is independent.
    target.llBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'llBusiness'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lianxi, "field 'tvLianxi' and method 'onViewClicked'");
    target.tvLianxi = Utils.castView(view, R.id.tv_lianxi, "field 'tvLianxi'", TextView.class);
    tvLianxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout gets a field too, without a listener.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_xiaofei, "field 'rlXiaofei' and method 'onViewClicked'");
    target.rlXiaofei = Utils.castView(view, R.id.rl_xiaofei, "field 'rlXiaofei'", AutoRelativeLayout.class);
    rlXiaofeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_baozhengjin, "field 'rlBaozhengjin' and method 'onViewClicked'");
    target.rlBaozhengjin = Utils.castView(view, R.id.rl_baozhengjin, "field 'rlBaozhengjin'", AutoRelativeLayout.class);
    rlBaozhengjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_youhui, "field 'rlYouhui' and method 'onViewClicked'");
    target.rlYouhui = Utils.castView(view, R.id.rl_youhui, "field 'rlYouhui'", AutoRelativeLayout.class);
    rlYouhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up by id only for its click; nothing is cast, so any view type works here and the
    // fragment keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_version, "method 'onViewClicked'");
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Makes a repeat call throw instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer points at the fragment.
    this.target = null;

    // Fields are nulled first so the fragment drops its view references, since a fragment object
    // can outlive its view tree.
    target.topbar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMineInfo = null;
    target.tvBusinessGet = null;
    target.tvBalance = null;
    target.tvMoneyKetixian = null;
    target.tvMoneyXiaofei = null;
    target.tvBaozhengjin = null;
    target.tvYouhui = null;
    target.tvMoneyShouyi = null;
    target.tvOrder = null;
    target.tvShoucang = null;
    target.tvGoodsManage = null;
    target.tvPwdSetting = null;
    target.tvKefu = null;
    target.tvTousu = null;
    target.tvSwitchAccount = null;
    target.rlBalance = null;
    target.rlKetixian = null;
    target.rlShouyi = null;
    target.llBusiness = null;
    target.tvLianxi = null;
    target.rootview = null;
    target.rlXiaofei = null;
    target.rlBaozhengjin = null;
    target.rlYouhui = null;

    // Detaching each listener removes the views' link to the fragment; every saved view must be
    // cleared here.
    ivAvatarView.setOnClickListener(null);
    // Nulling the saved view lets the binding release it as well.
    ivAvatarView = null;
    tvMineInfoView.setOnClickListener(null);
    tvMineInfoView = null;
    tvBusinessGetView.setOnClickListener(null);
    tvBusinessGetView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvShoucangView.setOnClickListener(null);
    tvShoucangView = null;
    tvGoodsManageView.setOnClickListener(null);
    tvGoodsManageView = null;
    tvPwdSettingView.setOnClickListener(null);
    tvPwdSettingView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvTousuView.setOnClickListener(null);
    tvTousuView = null;
    tvSwitchAccountView.setOnClickListener(null);
    tvSwitchAccountView = null;
    rlBalanceView.setOnClickListener(null);
    rlBalanceView = null;
    rlKetixianView.setOnClickListener(null);
    rlKetixianView = null;
    rlShouyiView.setOnClickListener(null);
    rlShouyiView = null;
    tvLianxiView.setOnClickListener(null);
    tvLianxiView = null;
    rlXiaofeiView.setOnClickListener(null);
    rlXiaofeiView = null;
    rlBaozhengjinView.setOnClickListener(null);
    rlBaozhengjinView = null;
    rlYouhuiView.setOnClickListener(null);
    rlYouhuiView = null;
    // tv_version has no field to null above, so this is its only cleanup.
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
  }
}
