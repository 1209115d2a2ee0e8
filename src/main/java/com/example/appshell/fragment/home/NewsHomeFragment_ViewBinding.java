/*
 * Attaches the views of a NewsHomeFragment layout to the fragment's fields and sends banner clicks
 * to the fragment, then undoes both on unbind. The constructor runs the superclass binding first,
 * then looks up each view by id in source, and fails if a view is missing or has the wrong type.
 * unbind clears the fragment fields, removes the banner listener and calls the superclass unbind
 * last, so the base bindings are released after this class's own.
 */
package com.example.appshell.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment_ViewBinding;

public class NewsHomeFragment_ViewBinding extends BaseLazyNestedSvFragment_ViewBinding {
  private NewsHomeFragment target;

  /**
   * Holds the banner view only so unbind can remove its click listener after the fragment field
   * has been set to null.
   */
  private View ivNewHomeBannerView;

  @UiThread
  public NewsHomeFragment_ViewBinding(final NewsHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_newHomeBanner, "field 'mIvNewHomeBanner' and method 'onViewClicked'");
    target.mIvNewHomeBanner = Utils.castView(view, R.id.iv_newHomeBanner, "field 'mIvNewHomeBanner'", ImageView.class);
    ivNewHomeBannerView = view;
    // The debouncing listener drops a click that follows the previous one too quickly, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mRvNewHomeType = Utils.findRequiredViewAsType(source, R.id.rv_newHomeType, "field 'mRvNewHomeType'", RecyclerView.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRvNews'", RecyclerView.class);
    target.mViewNewsHome = Utils.findRequiredView(source, R.id.view_newsHome, "field 'mViewNewsHome'");
    target.mLlNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_noMoreData, "field 'mLlNoMoreData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsHomeFragment target = this.target;
    // Setting target to null makes a second unbind throw IllegalStateException, so released views
    // are never touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNewHomeBanner = null;
    target.mRvNewHomeType = null;
    target.mRvNews = null;
    target.mViewNewsHome = null;
    target.mLlNoMoreData = null;

    // The listener is removed through the saved view because target.mIvNewHomeBanner has already
    // been set to null a few lines above.
    ivNewHomeBannerView.setOnClickListener(null);
    ivNewHomeBannerView = null;

    super.unbind();
  }
}
