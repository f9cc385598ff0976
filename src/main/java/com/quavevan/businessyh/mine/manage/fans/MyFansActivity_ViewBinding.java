/*
 * Connects MyFansActivity's annotated fields and click handler to views in an inflated hierarchy,
 * in ButterKnife's binding style. The constructor finds each required view by id, casts it to the
 * field's type and stores it on the activity, and for the two clickable views installs debouncing
 * listeners that forward to onViewClicked. unbind reverses this: it clears the fields and
 * listeners, then calls the base unbind; a second call throws.
 */
package com.quavevan.businessyh.mine.manage.fans;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyFansActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyFansActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View tvFansMoreView;
  private View rlAroundMoreView;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    // Uses the activity window's decor view as the root to search for every bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // findRequiredView throws if the id is absent; the description names both the field and the
    // method, so the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_fans_more, "field 'tvFansMore' and method 'onViewClicked'");
    target.tvFansMore = Utils.castView(view, R.id.tv_fans_more, "field 'tvFansMore'", TextView.class);
    tvFansMoreView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAroundNum = Utils.findRequiredViewAsType(source, R.id.tv_around_num, "field 'tvAroundNum'", TextView.class);
    target.rlAround = Utils.findRequiredViewAsType(source, R.id.rl_around, "field 'rlAround'", AutoRelativeLayout.class);
    target.recyclerviewAround = Utils.findRequiredViewAsType(source, R.id.recyclerview_around, "field 'recyclerviewAround'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_around_more, "field 'rlAroundMore' and method 'onViewClicked'");
    target.rlAroundMore = Utils.castView(view, R.id.rl_around_more, "field 'rlAroundMore'", AutoRelativeLayout.class);
    rlAroundMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFansActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvFansNum = null;
    target.recyclerview = null;
    target.tvFansMore = null;
    target.tvAroundNum = null;
    target.rlAround = null;
    target.recyclerviewAround = null;
    target.rlAroundMore = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // hold through the captured target.
    tvFansMoreView.setOnClickListener(null);
    tvFansMoreView = null;
    rlAroundMoreView.setOnClickListener(null);
    rlAroundMoreView = null;

    super.unbind();
  }
}
