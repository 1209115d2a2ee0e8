/*
 * Extends the parent binding for BaseLazyNestedSvRefreshFragment. The parent constructor binds the
 * scroll view and loading views first, then the RecyclerView and the no-more-data footer are
 * looked up in the same source view. unbind clears these two fields before delegating to the
 * parent, which clears the rest.
 */
package com.example.appshell.base.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.example.appshell.R;

/**
 * BaseLazyNestedSvRefreshFragment_ViewBinding绑定类: the list and its no-more-data footer, after
 * the scroll view and loading views of the parent binding.
 */
public class BaseLazyNestedSvRefreshFragment_ViewBinding extends BaseLazyNestedSvFragment_ViewBinding {
  /**
   * Separate from the parent's private target, so each level checks and clears its own reference.
   */
  private BaseLazyNestedSvRefreshFragment target;

  @UiThread
  public BaseLazyNestedSvRefreshFragment_ViewBinding(BaseLazyNestedSvRefreshFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_Rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_pfRnoMoreData, "field 'mLlNoMoreData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseLazyNestedSvRefreshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlNoMoreData = null;

    // Called last, as the parent's CallSuper requires; a repeated unbind throws at this level
    // before the parent is reached.
    super.unbind();
  }
}
