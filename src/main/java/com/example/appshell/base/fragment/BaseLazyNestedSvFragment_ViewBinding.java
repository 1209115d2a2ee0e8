/*
 * Wires a BaseLazyNestedSvFragment to its layout. The constructor looks up the pull-to-refresh
 * scroll view and the four loading-state views in the source view and stores them in the
 * fragment's fields. It also attaches a debouncing tap handler to the reload text that calls
 * onClickReloading. unbind nulls those fields and removes the handler, and it may run only once
 * per binding.
 */
package com.example.appshell.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.pulltorefresh.PullToRefreshNestedScrollView;

/**
 * Binds the scroll view and the loading views of a BaseLazyNestedSvFragment and routes taps on
 * the reload button to onClickReloading; unbind releases them.
 */
public class BaseLazyNestedSvFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BaseLazyNestedSvFragment target;

  /**
   * Kept so unbind can detach the tap listener from the reload view after the fragment's field has
   * been nulled.
   */
  private View reloadingView;

  @UiThread
  public BaseLazyNestedSvFragment_ViewBinding(final BaseLazyNestedSvFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when its id is absent from source,
    // so the layout must contain all five ids.
    target.mPullToRefreshNestedScrollView = Utils.findRequiredViewAsType(source, R.id.common_pullrefreshNestedSv, "field 'mPullToRefreshNestedScrollView'", PullToRefreshNestedScrollView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvLoadingTitle = Utils.findRequiredViewAsType(source, R.id.tv_loading_title, "field 'mTvLoadingTitle'", TextView.class);
    // The reload view is looked up once and then cast, because it serves both the field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.tv_loading_reloading, "field 'mTvLoadingReloading' and method 'onClickReloading'");
    target.mTvLoadingReloading = Utils.castView(view, R.id.tv_loading_reloading, "field 'mTvLoadingReloading'", TextView.class);
    reloadingView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so a quick double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReloading();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLazyNestedSvFragment target = this.target;
    // A second call throws here; the target reference is cleared first so the fields below are
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshNestedScrollView = null;
    target.mLlLoading = null;
    target.mIvLoading = null;
    target.mTvLoadingTitle = null;
    target.mTvLoadingReloading = null;

    // Removing the listener ends the anonymous listener's reference to the fragment.
    reloadingView.setOnClickListener(null);
    reloadingView = null;
  }
}
