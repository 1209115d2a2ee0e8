/*
 * Connects a FilterPriceFragment to its inflated layout. The constructor looks up the title text,
 * tag flow layout and range seek bar by id and stores them in the fragment's fields. It then hooks
 * the reset and commit views so that clicks on either one reach the fragment's single onClick. The
 * two click views are kept in fields so that unbind can detach their listeners, and unbind may run
 * only once per binding.
 */
package com.example.appshell.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.widget.rangeseekbar.RangeSeekBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FilterPriceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind call is detected.
   */
  private FilterPriceFragment target;

  private View view7f090455;

  private View view7f090453;

  @UiThread
  public FilterPriceFragment_ViewBinding(final FilterPriceFragment target, View source) {
    this.target = target;

    View view;
    target.mTvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_filterTitle, "field 'mTvFilterTitle'", TextView.class);
    target.mTflFilter = Utils.findRequiredViewAsType(source, R.id.tfl_filter, "field 'mTflFilter'", TagFlowLayout.class);
    target.mRsbFilter = Utils.findRequiredViewAsType(source, R.id.rsb_filter, "field 'mRsbFilter'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_filterReset, "method 'onClick'");
    view7f090455 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a quick double tap on reset calls onClick only once.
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
    FilterPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFilterTitle = null;
    target.mTflFilter = null;
    target.mRsbFilter = null;

    // The listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    view7f090455.setOnClickListener(null);
    view7f090455 = null;
    view7f090453.setOnClickListener(null);
    view7f090453 = null;
  }
}
