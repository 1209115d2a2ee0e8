/*
 * Binds the shopping cart screen's views into a ShoppingCartFragment: the title bar, a loading
 * panel with a reload button, the pull-to-refresh cart list, and a footer with select-all, price
 * and pay controls. The constructor looks up each required view by id and assigns it to the
 * fragment. For four clickable views it also attaches debouncing listeners that call the
 * fragment's handlers. unbind reverses this once, nulling the fields and removing the listeners.
 */
package com.example.appshell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.pulltorefresh.PullToRefreshHeadRecyerView;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ShoppingCartFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View tvTitleRightView;

  private View tvLoadingReloadingView;

  private View tvShoppingCarAllView;

  private View tvShoppingCartPayView;

  /**
   * Any id missing from source, or bound to a view of the wrong class, throws immediately with the
   * quoted field name. The layout must therefore contain all of these ids.
   */
  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // The field name and the id differ here (tv_titleName is bound from midTitle), so a layout
    // change must keep that id.
    target.tv_titleName = Utils.findRequiredViewAsType(source, R.id.midTitle, "field 'tv_titleName'", TextView.class);
    target.mToolIvLeft = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'mToolIvLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mToolTvRight' and method 'onClickRightTitle'");
    target.mToolTvRight = Utils.castView(view, R.id.tv_title_right, "field 'mToolTvRight'", TextView.class);
    tvTitleRightView = view;
    // The title-right and reload handlers take no arguments, so the clicked view is dropped and
    // each source has its own method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightTitle();
      }
    });
    // The loading panel's views are plain lookups with no listener, apart from the reload button
    // below.
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvLoadingTitle = Utils.findRequiredViewAsType(source, R.id.tv_loading_title, "field 'mTvLoadingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_loading_reloading, "field 'mTvLoadingReloading' and method 'onClickReloading'");
    target.mTvLoadingReloading = Utils.castView(view, R.id.tv_loading_reloading, "field 'mTvLoadingReloading'", TextView.class);
    tvLoadingReloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReloading();
      }
    });
    target.mPtrRvShoppingCart = Utils.findRequiredViewAsType(source, R.id.ptrRv_shoppingCart, "field 'mPtrRvShoppingCart'", PullToRefreshHeadRecyerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shoppingCartAll, "field 'mTvShoppingCarAll' and method 'onClick'");
    target.mTvShoppingCarAll = Utils.castView(view, R.id.tv_shoppingCartAll, "field 'mTvShoppingCarAll'", TextView.class);
    tvShoppingCarAllView = view;
    // Select-all and pay share onClick and receive the clicked view, so the fragment must tell
    // them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlShoppingCarPrice = Utils.findRequiredViewAsType(source, R.id.ll_shoppingCarPrice, "field 'mLlShoppingCarPrice'", LinearLayout.class);
    target.mTvShoppingCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_shoppingCarPrice, "field 'mTvShoppingCarPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shoppingCartPay, "field 'mTvShoppingCartPay' and method 'onClick'");
    target.mTvShoppingCartPay = Utils.castView(view, R.id.tv_shoppingCartPay, "field 'mTvShoppingCartPay'", TextView.class);
    tvShoppingCartPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. If it throws, the fields assigned earlier stay set on the fragment
    // even though the bind failed.
    target.mFlShoppingCart = Utils.findRequiredViewAsType(source, R.id.fl_shoppingCart, "field 'mFlShoppingCart'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleName = null;
    target.mToolIvLeft = null;
    target.mToolTvRight = null;
    target.mLlLoading = null;
    target.mIvLoading = null;
    target.mTvLoadingTitle = null;
    target.mTvLoadingReloading = null;
    target.mPtrRvShoppingCart = null;
    target.mTvShoppingCarAll = null;
    target.mLlShoppingCarPrice = null;
    target.mTvShoppingCarPrice = null;
    target.mTvShoppingCartPay = null;
    target.mFlShoppingCart = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvLoadingReloadingView.setOnClickListener(null);
    tvLoadingReloadingView = null;
    tvShoppingCarAllView.setOnClickListener(null);
    tvShoppingCarAllView = null;
    tvShoppingCartPayView.setOnClickListener(null);
    tvShoppingCartPayView = null;
  }
}
