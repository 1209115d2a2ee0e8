/*
 * Binds FilterFragment's title, chip row and list fields from the inflated layout and sends reset
 * and commit clicks to its onClick. It keeps both clickable views so unbind can remove their
 * listeners. Construction happens on the UI thread, and unbind is allowed once.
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

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  /**
   * Reset view, held only so unbind can detach its listener.
   */
  private View view2131297365;
  private View view2131297363;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, at bind time, rather than at first
    // use.
    target.mTvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_filterTitle, "field 'mTvFilterTitle'", TextView.class);
    target.mTflFilter = Utils.findRequiredViewAsType(source, R.id.tfl_filter, "field 'mTflFilter'", TagFlowLayout.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_filterReset, "method 'onClick'");
    view2131297365 = view;
    // The debouncing listener ignores a rapid repeat click, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filterCommit, "method 'onClick'");
    view2131297363 = view;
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
    FilterFragment target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFilterTitle = null;
    target.mTflFilter = null;
    target.mRvFilter = null;

    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
  }
}
