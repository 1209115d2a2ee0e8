/*
 * Binds the product list screen's views to ProductsActivity's fields and routes its clicks to the
 * activity. The constructor runs the base binding first, then looks up each required view under
 * the given root, then attaches one debouncing click listener per clickable view, and finally
 * copies two string-array resources into the activity. Each click forwards to the same
 * target.onClick, which must tell the views apart by id. unbind reverses this: it clears the
 * activity's fields, detaches each stored listener and then lets the base binding clear its own
 * state; it may be called only once.
 */
package com.example.appshell.activity.product;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;
import com.example.appshell.pulltorefresh.PullToRefreshNestedScrollView;
import com.example.appshell.widget.index.QuickIndexBar;

/**
 * 产品页面
 */
public class ProductsActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  /**
   * Held only between construction and unbind; unbind sets it to null and uses that null as its
   * "already cleared" marker.
   */
  private ProductsActivity target;

  /**
   * These click-only views are not stored on the activity. They are kept here solely so unbind can
   * remove their listeners.
   */
  private View llCompositeSortView;
  private View flSaleNumberView;
  private View llPriceSortView;
  private View flWatchFilterView;
  private View llProductFilterTypeSelectTitleView;
  private View tvProductResetView;
  private View tvProductCommitView;
  private View ivProductFilterBrandBackView;
  private View tvProductFilterBrandSubmitView;

  @UiThread
  public ProductsActivity_ViewBinding(ProductsActivity target) {
    // The activity form uses the window's decor view as the search root, so every id below must
    // exist somewhere in the activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsActivity_ViewBinding(final ProductsActivity target, View source) {
    // The base binding runs before the lookups below, so the base class's views are already bound
    // when this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description only feeds that exception's message.
    target.mRlWatchRoot = Utils.findRequiredViewAsType(source, R.id.rl_watch_root, "field 'mRlWatchRoot'", RelativeLayout.class);
    target.mCBannerWatch = Utils.findRequiredViewAsType(source, R.id.cbanner_watch, "field 'mCBannerWatch'", ConvenientBanner.class);
    target.mLlWatchSort = Utils.findRequiredViewAsType(source, R.id.ll_watchSort, "field 'mLlWatchSort'", LinearLayout.class);
    target.mTvCompositeSort = Utils.findRequiredViewAsType(source, R.id.tv_compositeSort, "field 'mTvCompositeSort'", TextView.class);
    target.mIvCompositeSortBlack = Utils.findRequiredViewAsType(source, R.id.iv_compositeSortBlack, "field 'mIvCompositeSortBlack'", ImageView.class);
    target.mIvCompositeSortGold = Utils.findRequiredViewAsType(source, R.id.iv_compositeSortGold, "field 'mIvCompositeSortGold'", ImageView.class);
    target.mTvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_saleNumber, "field 'mTvSaleNumber'", TextView.class);
    target.mTvPriceSort = Utils.findRequiredViewAsType(source, R.id.tv_priceSort, "field 'mTvPriceSort'", TextView.class);
    target.mIvPriceSortUp = Utils.findRequiredViewAsType(source, R.id.iv_priceSortUp, "field 'mIvPriceSortUp'", ImageView.class);
    target.mIvPriceSortDown = Utils.findRequiredViewAsType(source, R.id.iv_priceSortDown, "field 'mIvPriceSortDown'", ImageView.class);
    target.mTvWatchFilter = Utils.findRequiredViewAsType(source, R.id.tv_watchFilter, "field 'mTvWatchFilter'", TextView.class);
    // The background view is bound as a plain View, so no type check is made for it.
    target.mViewWatchSortBg = Utils.findRequiredView(source, R.id.view_watchSortBg, "field 'mViewWatchSortBg'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedSv_product, "field 'mNestedScrollView'", PullToRefreshNestedScrollView.class);
    target.mDrawerLayoutProduct = Utils.findRequiredViewAsType(source, R.id.drawerLayout_product, "field 'mDrawerLayoutProduct'", DrawerLayout.class);
    target.mDrawerLayoutProductBrand = Utils.findRequiredViewAsType(source, R.id.drawerLayout_productBrand, "field 'mDrawerLayoutProductBrand'", DrawerLayout.class);
    target.mTvProductFilterBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_productFilterBaseTitle, "field 'mTvProductFilterBaseTitle'", TextView.class);
    target.mEtProductFilterMinPrice = Utils.findRequiredViewAsType(source, R.id.et_productFilterMinPrice, "field 'mEtProductFilterMinPrice'", EditText.class);
    target.mEtProductFilterMaxPrice = Utils.findRequiredViewAsType(source, R.id.et_productFilterMaxPrice, "field 'mEtProductFilterMaxPrice'", EditText.class);
    // The common filter list is found under the id common_rv rather than a product-specific id, so
    // a layout change to that id affects this field.
    target.mRvProductCommonFilter = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRvProductCommonFilter'", RecyclerView.class);
    target.mLlProductFilterType = Utils.findRequiredViewAsType(source, R.id.ll_productFilterType, "field 'mLlProductFilterType'", LinearLayout.class);
    target.mTvProductFilterTypeSelectName = Utils.findRequiredViewAsType(source, R.id.tv_productFilterTypeSelectName, "field 'mTvProductFilterTypeSelectName'", TextView.class);
    target.mIvProductFilterTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_productFilterTypeArrow, "field 'mIvProductFilterTypeArrow'", ImageView.class);
    target.mRvProductTypeFilter = Utils.findRequiredViewAsType(source, R.id.rv_productFilterType, "field 'mRvProductTypeFilter'", RecyclerView.class);
    target.mRvProductExtensionFilter = Utils.findRequiredViewAsType(source, R.id.rv_productFilter, "field 'mRvProductExtensionFilter'", RecyclerView.class);
    target.mRvProductFilterBrand = Utils.findRequiredViewAsType(source, R.id.rv_productFilterBrand, "field 'mRvProductFilterBrand'", RecyclerView.class);
    target.mQibProductFilterBrandIndex = Utils.findRequiredViewAsType(source, R.id.qib_productFilterBrandIndex, "field 'mQibProductFilterBrandIndex'", QuickIndexBar.class);
    target.mIvProductSlideTop = Utils.findRequiredViewAsType(source, R.id.iv_productSlideTop, "field 'mIvProductSlideTop'", ImageView.class);
    // Nine views, from here down to the brand submit button, each forward to the single
    // target.onClick with the clicked view. Adding a clickable view means adding an id case there
    // as well as a field, a lookup and an unbind step here.
    llCompositeSortView = Utils.findRequiredView(source, R.id.ll_compositeSort, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks before doClick runs, so a double tap
    // triggers onClick once.
    llCompositeSortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    flSaleNumberView = Utils.findRequiredView(source, R.id.fl_saleNumber, "method 'onClick'");
    flSaleNumberView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    llPriceSortView = Utils.findRequiredView(source, R.id.ll_priceSort, "method 'onClick'");
    llPriceSortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    flWatchFilterView = Utils.findRequiredView(source, R.id.fl_watchFilter, "method 'onClick'");
    flWatchFilterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    llProductFilterTypeSelectTitleView = Utils.findRequiredView(source, R.id.ll_productFilterTypeSelectTitle, "method 'onClick'");
    llProductFilterTypeSelectTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    tvProductResetView = Utils.findRequiredView(source, R.id.tv_productReset, "method 'onClick'");
    tvProductResetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    tvProductCommitView = Utils.findRequiredView(source, R.id.tv_productCommit, "method 'onClick'");
    tvProductCommitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    ivProductFilterBrandBackView = Utils.findRequiredView(source, R.id.iv_productFilterBrandBack, "method 'onClick'");
    ivProductFilterBrandBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    tvProductFilterBrandSubmitView = Utils.findRequiredView(source, R.id.tv_productFilterBrandSubmit, "method 'onClick'");
    tvProductFilterBrandSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // Resources come from the root view's context. The arrays are read once at bind time, so the
    // activity fields hold a snapshot of the current configuration's values.
    Resources res = source.getContext().getResources();
    target.mProductFilterCommons = res.getStringArray(R.array.ProductFilter_Common);
    target.mProductFilterBrandIndexs = res.getStringArray(R.array.brandIndex);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work. A second
    // unbind then finds null and throws instead of touching views that were already released.
    ProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping view references after unbind. Any code
    // that reads them later sees null.
    target.mRlWatchRoot = null;
    target.mCBannerWatch = null;
    target.mLlWatchSort = null;
    target.mTvCompositeSort = null;
    target.mIvCompositeSortBlack = null;
    target.mIvCompositeSortGold = null;
    target.mTvSaleNumber = null;
    target.mTvPriceSort = null;
    target.mIvPriceSortUp = null;
    target.mIvPriceSortDown = null;
    target.mTvWatchFilter = null;
    target.mViewWatchSortBg = null;
    target.mNestedScrollView = null;
    target.mDrawerLayoutProduct = null;
    target.mDrawerLayoutProductBrand = null;
    target.mTvProductFilterBaseTitle = null;
    target.mEtProductFilterMinPrice = null;
    target.mEtProductFilterMaxPrice = null;
    target.mRvProductCommonFilter = null;
    target.mLlProductFilterType = null;
    target.mTvProductFilterTypeSelectName = null;
    target.mIvProductFilterTypeArrow = null;
    target.mRvProductTypeFilter = null;
    target.mRvProductExtensionFilter = null;
    target.mRvProductFilterBrand = null;
    target.mQibProductFilterBrandIndex = null;
    target.mIvProductSlideTop = null;

    // Each anonymous listener captures the activity, so it is removed before the view reference is
    // dropped. Any view added above needs a matching pair of lines here.
    llCompositeSortView.setOnClickListener(null);
    llCompositeSortView = null;
    flSaleNumberView.setOnClickListener(null);
    flSaleNumberView = null;
    llPriceSortView.setOnClickListener(null);
    llPriceSortView = null;
    flWatchFilterView.setOnClickListener(null);
    flWatchFilterView = null;
    llProductFilterTypeSelectTitleView.setOnClickListener(null);
    llProductFilterTypeSelectTitleView = null;
    tvProductResetView.setOnClickListener(null);
    tvProductResetView = null;
    tvProductCommitView.setOnClickListener(null);
    tvProductCommitView = null;
    ivProductFilterBrandBackView.setOnClickListener(null);
    ivProductFilterBrandBackView = null;
    tvProductFilterBrandSubmitView.setOnClickListener(null);
    tvProductFilterBrandSubmitView = null;

    // The base binding is cleared last, mirroring the constructor's order in reverse.
    super.unbind();
  }
}
