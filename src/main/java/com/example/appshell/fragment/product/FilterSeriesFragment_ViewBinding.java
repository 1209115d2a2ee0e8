/*
 * Connects a FilterSeriesFragment to its inflated layout. The constructor finds the title, the tag
 * flow layout and the option RecyclerView by id and writes them into the fragment's fields, then
 * routes clicks on the reset and commit views to the fragment's onClick. The click views are kept
 * so that unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.example.appshell.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FilterSeriesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private FilterSeriesFragment target;

  private View view7f090455;

  private View view7f090453;

  @UiThread
  public FilterSeriesFragment_ViewBinding(final FilterSeriesFragment target, View source) {
    this.target = target;

    View view;
    target.mTvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_filterTitle, "field 'mTvFilterTitle'", TextView.class);
    target.mTflFilter = Utils.findRequiredViewAsType(source, R.id.tfl_filter, "field 'mTflFilter'", TagFlowLayout.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_filterReset, "method 'onClick'");
    view7f090455 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so
    // one double tap triggers a single onReset or onCommit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filterCommit, "method 'onClick'");
    view7f090453 = view;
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
    FilterSeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFilterTitle = null;
    target.mTflFilter = null;
    target.mRvFilter = null;

    // Detaching the listeners stops the views from referencing the captured fragment after unbind.
    view7f090455.setOnClickListener(null);
    view7f090455 = null;
    view7f090453.setOnClickListener(null);
    view7f090453 = null;
  }
}
