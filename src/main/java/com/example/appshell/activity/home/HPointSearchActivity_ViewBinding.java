/*
 * Binds HPointSearchActivity's views and clicks: the constructor looks up each required view under
 * a root view, stores it in the activity's matching field, and sends clicks on the clear icon and
 * cancel text to the activity's onClick. unbind reverses this once, clearing the fields and
 * listeners.
 */
package com.example.appshell.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HPointSearchActivity_ViewBinding implements Unbinder {
  private HPointSearchActivity target;

  private View ivHSearchClearView;

  private View tvHSearchCancelView;

  @UiThread
  public HPointSearchActivity_ViewBinding(HPointSearchActivity target) {
    // Uses the window's decor view as the root, so every bound id must be found in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HPointSearchActivity_ViewBinding(final HPointSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_hSearch, "field 'mScrollView'", ScrollView.class);
    target.mEtHSearch = Utils.findRequiredViewAsType(source, R.id.et_hSearch, "field 'mEtHSearch'", EditText.class);
    // findRequiredView throws if the id is absent, so a layout missing any of these views fails at
    // binding time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_hSearchClear, "field 'mIvHSearchClear' and method 'onClick'");
    target.mIvHSearchClear = Utils.castView(view, R.id.iv_hSearchClear, "field 'mIvHSearchClear'", ImageView.class);
    ivHSearchClearView = view;
    // The debouncing listener ignores a second click that arrives too soon after the first, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFlHSearchHistory = Utils.findRequiredViewAsType(source, R.id.fl_hSearchHistory, "field 'mFlHSearchHistory'", TagFlowLayout.class);
    target.mLlHSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_hSearchHistory, "field 'mLlHSearchHistory'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hSearch, "field 'mRecyclerView'", RecyclerView.class);
    // The cancel text is kept only to register and later remove its click listener; the activity
    // holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_hSearchCancel, "method 'onClick'");
    tvHSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HPointSearchActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mEtHSearch = null;
    target.mIvHSearchClear = null;
    target.mFlHSearchHistory = null;
    target.mLlHSearchHistory = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    ivHSearchClearView.setOnClickListener(null);
    ivHSearchClearView = null;
    tvHSearchCancelView.setOnClickListener(null);
    tvHSearchCancelView = null;
  }
}
