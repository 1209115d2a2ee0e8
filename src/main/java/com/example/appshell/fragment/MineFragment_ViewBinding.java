/*
 * Wires MineFragment's views in ButterKnife's generated style. The constructor looks up nineteen
 * views by id and stores them in the fragment's fields, then finds seventeen more views by numeric
 * id and gives each a debounced click listener that forwards to the fragment's single
 * onClick(View). Every lookup is required and fails on a missing view, so the constructor needs
 * the inflated layout. unbind reverses both steps, nulling the fragment's fields and detaching
 * every listener, and it may run only once per binding.
 */
package com.example.appshell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.appshell.R;

/**
 * Binds MineFragment's views and listeners, as ButterKnife would generate it.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and the null then marks the bindings as cleared.
   */
  private MineFragment target;
  /**
   * Each field keeps one clickable view so that unbind can remove the listener set on it; the
   * field name repeats the numeric id used to find the view.
   */
  private View view2131296641View;
  private View view2131296731View;
  private View view2131296813View;
  private View view2131296858View;
  private View view2131296859View;
  private View view2131296860View;
  private View view2131296932View;
  private View view2131297068View;
  private View view2131297069View;
  private View view2131297091View;
  private View view2131297099View;
  private View view2131297297View;
  private View view2131297301View;
  private View view2131297310View;
  private View view2131297334View;
  private View view2131297352View;
  private View view2131297595View;

  /**
   * Runs on the UI thread, as the annotation requires, because it touches views and installs
   * listeners; source is the inflated root that is searched for every id.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;
    // One local variable is reused for every click-target lookup below.
    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class, so a layout
    // whose view changed type fails here rather than at first use; the quoted string names the
    // field in that failure's message.
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_headImg, "field 'mIvHeadImg'", ImageView.class);
    target.mIvVipType = Utils.findRequiredViewAsType(source, R.id.iv_vipType, "field 'mIvVipType'", ImageView.class);
    target.tv_minePoint = Utils.findRequiredViewAsType(source, R.id.tv_minePoint, "field 'tv_minePoint'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vipType, "field 'mTvVipType'", TextView.class);
    target.mTvVipNumber = Utils.findRequiredViewAsType(source, R.id.tv_vipNumber, "field 'mTvVipNumber'", TextView.class);
    target.mTvVipValidity = Utils.findRequiredViewAsType(source, R.id.tv_vipValidity, "field 'mTvVipValidity'", TextView.class);
    target.mTvPersonalInfoVip = Utils.findRequiredViewAsType(source, R.id.tv_personalInfoVip, "field 'mTvPersonalInfoVip'", TextView.class);
    target.mLlVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
    target.mRlMinePointTotal = Utils.findRequiredViewAsType(source, R.id.rl_minePointTotal, "field 'mRlMinePointTotal'", RelativeLayout.class);
    target.mTvMinePointTotal = Utils.findRequiredViewAsType(source, R.id.tv_minePointTotal, "field 'mTvMinePointTotal'", TextView.class);
    // Typed only as View, so any widget class in the layout satisfies this binding.
    target.mViewShoppingCart = Utils.findRequiredViewAsType(source, R.id.view_shoppingCart, "field 'mViewShoppingCart'", View.class);
    target.mLlOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
    target.mTvOrderAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderAllNumber, "field 'mTvOrderAllNumber'", TextView.class);
    target.mTvOrderBePayNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderBePayNumber, "field 'mTvOrderBePayNumber'", TextView.class);
    target.mTvOrderBeReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderBeReceiveNumber, "field 'mTvOrderBeReceiveNumber'", TextView.class);
    target.mPersonalInfoBg = Utils.findRequiredViewAsType(source, R.id.iv_personalInfo_bg, "field 'mPersonalInfoBg'", FrameLayout.class);
    target.mTvMyCouponsNum = Utils.findRequiredViewAsType(source, R.id.tv_myCouponsNum, "field 'mTvMyCouponsNum'", TextView.class);
    target.iv_mine_fragment_get_points = Utils.findRequiredViewAsType(source, R.id.iv_mine_fragment_get_points, "field 'iv_mine_fragment_get_points'", ImageView.class);
    // Click targets are looked up by numeric id rather than through R.id; "method" is only the
    // description used in the error if the view is missing.
    view = Utils.findRequiredView(source, 2131296641, "method");
    // The view is stored so unbind can clear its listener after the local variable is reused for
    // the next lookup.
    view2131296641View = view;
    // The debouncing listener drops rapid repeat clicks and calls doClick for the one it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click view forwards here, so the fragment's onClick must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    // The same find, store and listen sequence repeats for each click target; adding a target
    // needs a new field, a block here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, 2131296731, "method");
    view2131296731View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296813, "method");
    view2131296813View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296858, "method");
    view2131296858View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296859, "method");
    view2131296859View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296860, "method");
    view2131296860View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296932, "method");
    view2131296932View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297068, "method");
    view2131297068View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297069, "method");
    view2131297069View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297091, "method");
    view2131297091View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297099, "method");
    view2131297099View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297297, "method");
    view2131297297View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297301, "method");
    view2131297301View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297310, "method");
    view2131297310View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297334, "method");
    view2131297334View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297352, "method");
    view2131297352View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the seventeen click targets; after it, the fragment's fields and this
    // binding's view fields are all set.
    view = Utils.findRequiredView(source, 2131297595, "method");
    view2131297595View = view;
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
    // The target is copied to a local so the fields can still be cleared through it after
    // this.target is nulled.
    MineFragment target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the binding counts as cleared from this point on.
    this.target = null;

    // Clearing the fragment's fields lets the detached views be garbage collected while the
    // fragment instance lives on, for example on the back stack.
    target.mIvHeadImg = null;
    target.mIvVipType = null;
    target.tv_minePoint = null;
    target.mTvNickname = null;
    target.mTvVipType = null;
    target.mTvVipNumber = null;
    target.mTvVipValidity = null;
    target.mTvPersonalInfoVip = null;
    target.mLlVip = null;
    target.mRlMinePointTotal = null;
    target.mTvMinePointTotal = null;
    target.mViewShoppingCart = null;
    target.mLlOrder = null;
    target.mTvOrderAllNumber = null;
    target.mTvOrderBePayNumber = null;
    target.mTvOrderBeReceiveNumber = null;
    target.mPersonalInfoBg = null;
    target.mTvMyCouponsNum = null;
    target.iv_mine_fragment_get_points = null;
    // Removing each listener drops the anonymous class that captured the final target, so the
    // views no longer reference the fragment; the field is then nulled as well.
    view2131296641View.setOnClickListener(null);
    view2131296641View = null;
    view2131296731View.setOnClickListener(null);
    view2131296731View = null;
    view2131296813View.setOnClickListener(null);
    view2131296813View = null;
    view2131296858View.setOnClickListener(null);
    view2131296858View = null;
    view2131296859View.setOnClickListener(null);
    view2131296859View = null;
    view2131296860View.setOnClickListener(null);
    view2131296860View = null;
    view2131296932View.setOnClickListener(null);
    view2131296932View = null;
    view2131297068View.setOnClickListener(null);
    view2131297068View = null;
    view2131297069View.setOnClickListener(null);
    view2131297069View = null;
    view2131297091View.setOnClickListener(null);
    view2131297091View = null;
    view2131297099View.setOnClickListener(null);
    view2131297099View = null;
    view2131297297View.setOnClickListener(null);
    view2131297297View = null;
    view2131297301View.setOnClickListener(null);
    view2131297301View = null;
    view2131297310View.setOnClickListener(null);
    view2131297310View = null;
    view2131297334View.setOnClickListener(null);
    view2131297334View = null;
    view2131297352View.setOnClickListener(null);
    view2131297352View = null;
    view2131297595View.setOnClickListener(null);
    // After this, the binding holds no views and no target and cannot be used again.
    view2131297595View = null;
  }
}
