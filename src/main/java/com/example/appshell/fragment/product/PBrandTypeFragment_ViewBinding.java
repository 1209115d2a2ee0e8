/*
 * Connects PBrandTypeFragment's annotated fields and its reload-click handler to the views of its
 * layout, throwing if a required view id is missing. The constructor fills the four view fields
 * and routes clicks on the reload view through a debounced listener to onViewClicked. unbind
 * reverses this: it nulls the fields, removes the listener, and throws if it is called a second
 * time.
 */
package com.example.appshell.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.widget.index.QuickIndexBar;

public class PBrandTypeFragment_ViewBinding implements Unbinder {
  private PBrandTypeFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the reload view.
   */
  private View view2131297394;

  @UiThread
  public PBrandTypeFragment_ViewBinding(final PBrandTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mRvBrandAll = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'mRvBrandAll'", RecyclerView.class);
    target.mQibBrandIndex = Utils.findRequiredViewAsType(source, R.id.qib_brandIndex, "field 'mQibBrandIndex'", QuickIndexBar.class);
    target.mTvBrandIndex = Utils.findRequiredViewAsType(source, R.id.tv_brandIndex, "field 'mTvBrandIndex'", TextView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_loading_reloading, "method 'onViewClicked'");
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PBrandTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above instead of touching the
    // fragment.
    this.target = null;

    target.mRvBrandAll = null;
    target.mQibBrandIndex = null;
    target.mTvBrandIndex = null;
    target.mLlLoading = null;

    view2131297394.setOnClickListener(null);
    view2131297394 = null;
  }
}
