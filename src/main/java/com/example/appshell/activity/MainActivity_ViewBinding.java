/*
 * Connects MainActivity's fields and side-menu clicks to the views under a source view. The
 * constructor looks up ten fields and wires seven clickable views. Each view is found through
 * ButterKnife's Utils, which throws when a required id is absent from the layout. The clickable
 * views are kept in fields so that unbind can detach their listeners. unbind then clears those
 * fields and every MainActivity field, and it may run only once per binding.
 */
package com.example.appshell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Null here means the bindings are already
   * released.
   */
  private MainActivity target;

  /**
   * Each of these seven references holds a view whose click listener unbind must remove later.
   */
  private View llSlideView;
  private View rlSlideShopCartView;
  private View tvSlideMyOrderView;
  private View tvSlideMenAndWomenTableView;
  private View tvLoverTableView;
  private View tvSlideMyMessageView;
  private View tvSlideSettingView;

  /**
   * Uses the activity window's decor view as the search root, so it works only once the content
   * view has been set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception thrown when the id is missing or the view is
    // not of the given class.
    target.mMainDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawerLayout, "field 'mMainDrawerLayout'", DrawerLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mLlSlideVip = Utils.findRequiredViewAsType(source, R.id.ll_slideVip, "field 'mLlSlideVip'", LinearLayout.class);
    target.mIvSlideAvatar = Utils.findRequiredViewAsType(source, R.id.iv_slideAvatar, "field 'mIvSlideAvatar'", ImageView.class);
    target.mTvSlideName = Utils.findRequiredViewAsType(source, R.id.tv_slideName, "field 'mTvSlideName'", TextView.class);
    target.mIvSlideVipType = Utils.findRequiredViewAsType(source, R.id.iv_slideVipType, "field 'mIvSlideVipType'", ImageView.class);
    target.mTvSlideVipNumber = Utils.findRequiredViewAsType(source, R.id.tv_slideVipNumber, "field 'mTvSlideVipNumber'", TextView.class);
    target.mTvSlideVipType = Utils.findRequiredViewAsType(source, R.id.tv_slideVipType, "field 'mTvSlideVipType'", TextView.class);
    // Bound as a plain View with no type check, because the field needs no narrower type.
    target.mViewSlideShopCart = Utils.findRequiredView(source, R.id.view_slideShopCart, "field 'mViewSlideShopCart'");
    target.mTvSlideVersion = Utils.findRequiredViewAsType(source, R.id.tv_slideVersion, "field 'mTvSlideVersion'", TextView.class);
    // All seven clickable views forward to the same target.onClick, which must tell them apart by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_slide, "method 'onClick'");
    llSlideView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_slideShopCart, "method 'onClick'");
    rlSlideShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_slideMyOrder, "method 'onClick'");
    tvSlideMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_slideMenAndWomenTable, "method 'onClick'");
    tvSlideMenAndWomenTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_LoverTable, "method 'onClick'");
    tvLoverTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_slideMyMessage, "method 'onClick'");
    tvSlideMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_slideSetting, "method 'onClick'");
    tvSlideSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Fails fast on a second call instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a re-entrant or later call sees the bindings as gone.
    this.target = null;

    target.mMainDrawerLayout = null;
    target.mTabLayout = null;
    target.mLlSlideVip = null;
    target.mIvSlideAvatar = null;
    target.mTvSlideName = null;
    target.mIvSlideVipType = null;
    target.mTvSlideVipNumber = null;
    target.mTvSlideVipType = null;
    target.mViewSlideShopCart = null;
    target.mTvSlideVersion = null;

    // Removing the listener drops the anonymous class that holds the activity, and then the view
    // reference itself is released.
    llSlideView.setOnClickListener(null);
    llSlideView = null;
    rlSlideShopCartView.setOnClickListener(null);
    rlSlideShopCartView = null;
    tvSlideMyOrderView.setOnClickListener(null);
    tvSlideMyOrderView = null;
    tvSlideMenAndWomenTableView.setOnClickListener(null);
    tvSlideMenAndWomenTableView = null;
    tvLoverTableView.setOnClickListener(null);
    tvLoverTableView = null;
    tvSlideMyMessageView.setOnClickListener(null);
    tvSlideMyMessageView = null;
    tvSlideSettingView.setOnClickListener(null);
    tvSlideSettingView = null;
  }
}
