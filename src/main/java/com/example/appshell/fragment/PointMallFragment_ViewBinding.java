/*
 * Binds a PointMallFragment to the views of its inflated layout and wires their clicks back to the
 * fragment. The constructor looks up each view by id and stores it in a fragment field. For
 * fifteen of the views it also attaches a debouncing click listener and keeps the view in a field
 * of this class. It also copies two string arrays from resources onto the fragment. unbind() later
 * clears the fragment's view fields and detaches every listener it attached, and it may run only
 * once per binding.
 */
package com.example.appshell.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.appshell.R;
import com.example.appshell.pulltorefresh.PullToRefreshNestedScrollView;
import com.example.appshell.widget.index.QuickIndexBar;

public class PointMallFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). It is also the guard that makes a second unbind() call fail instead
   * of clearing things twice.
   */
  private PointMallFragment target;

  /**
   * Each of these fields holds a view that received a click listener in the constructor. They are
   * kept only so that unbind() can reach the same view again to remove its listener, including
   * views that have no field on the fragment.
   */
  private View view2131296704;

  private View view2131297580;

  private View view2131297760;

  private View view2131297394;

  private View view2131296630;

  private View view2131296804;

  private View view2131296514;

  private View view2131296893;

  private View view2131296516;

  private View view2131296896;

  private View view2131297589;

  private View view2131297582;

  private View view2131296708;

  private View view2131297585;

  private View view2131296705;

  /**
   * Must run on the UI thread with a fully inflated source view. Lookups run in the order written,
   * so the first missing or mistyped id throws, and that stops every binding after it.
   */
  @UiThread
  public PointMallFragment_ViewBinding(final PointMallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not the given
    // class. The quoted description names the fragment field so the error message points to it,
    // which means a layout change fails here at bind time rather than later as a null field.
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
    // A plain findRequiredView is enough here because the field is typed as View, so no cast is
    // checked.
    target.mViewWatchSortBg = Utils.findRequiredView(source, R.id.view_watchSortBg, "field 'mViewWatchSortBg'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedSv_product, "field 'mNestedScrollView'", PullToRefreshNestedScrollView.class);
    target.mDrawerLayoutProduct = Utils.findRequiredViewAsType(source, R.id.drawerLayout_product, "field 'mDrawerLayoutProduct'", DrawerLayout.class);
    target.mDrawerLayoutProductBrand = Utils.findRequiredViewAsType(source, R.id.drawerLayout_productBrand, "field 'mDrawerLayoutProductBrand'", DrawerLayout.class);
    target.mTvProductFilterBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_productFilterBaseTitle, "field 'mTvProductFilterBaseTitle'", TextView.class);
    target.mEtProductFilterMinPrice = Utils.findRequiredViewAsType(source, R.id.et_productFilterMinPrice, "field 'mEtProductFilterMinPrice'", EditText.class);
    target.mEtProductFilterMaxPrice = Utils.findRequiredViewAsType(source, R.id.et_productFilterMaxPrice, "field 'mEtProductFilterMaxPrice'", EditText.class);
    target.mRvProductCommonFilter = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRvProductCommonFilter'", RecyclerView.class);
    target.mLlProductFilterType = Utils.findRequiredViewAsType(source, R.id.ll_productFilterType, "field 'mLlProductFilterType'", LinearLayout.class);
    target.mTvProductFilterTypeSelectName = Utils.findRequiredViewAsType(source, R.id.tv_productFilterTypeSelectName, "field 'mTvProductFilterTypeSelectName'", TextView.class);
    target.mIvProductFilterTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_productFilterTypeArrow, "field 'mIvProductFilterTypeArrow'", ImageView.class);
    target.mRvProductTypeFilter = Utils.findRequiredViewAsType(source, R.id.rv_productFilterType, "field 'mRvProductTypeFilter'", RecyclerView.class);
    target.mRvProductExtensionFilter = Utils.findRequiredViewAsType(source, R.id.rv_productFilter, "field 'mRvProductExtensionFilter'", RecyclerView.class);
    target.mRvProductFilterBrand = Utils.findRequiredViewAsType(source, R.id.rv_productFilterBrand, "field 'mRvProductFilterBrand'", RecyclerView.class);
    target.mQibProductFilterBrandIndex = Utils.findRequiredViewAsType(source, R.id.qib_productFilterBrandIndex, "field 'mQibProductFilterBrandIndex'", QuickIndexBar.class);
    // A view that is both a field and a click target is found once, then cast separately. The
    // description names the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_pointMall_back, "field 'mIvPointMallBack' and method 'onViewClicked'");
    target.mIvPointMallBack = Utils.castView(view, R.id.iv_pointMall_back, "field 'mIvPointMallBack'", ImageView.class);
    // Kept so unbind() can later clear this view's listener.
    view2131296704 = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    // The several views routed to onViewClicked share it, so the fragment must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pointMall_title, "field 'mTvPointMallTitle' and method 'onViewClicked'");
    target.mTvPointMallTitle = Utils.castView(view, R.id.tv_pointMall_title, "field 'mTvPointMallTitle'", TextView.class);
    view2131297580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only. It gets no listener, so it needs no entry among this class's view
    // fields.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // Assigned without a cast because the field is a plain View. It still gets a listener, so it
    // is also recorded for unbind().
    view = Utils.findRequiredView(source, R.id.view_pointMall_bg, "field 'mViewBg' and method 'onViewClicked'");
    target.mViewBg = view;
    view2131297760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvLoadingTitle = Utils.findRequiredViewAsType(source, R.id.tv_loading_title, "field 'mTvLoadingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_loading_reloading, "field 'mTvLoadingReloading' and method 'onViewClicked'");
    target.mTvLoadingReloading = Utils.castView(view, R.id.tv_loading_reloading, "field 'mTvLoadingReloading'", TextView.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvProductSlideTop = Utils.findRequiredViewAsType(source, R.id.iv_productSlideTop, "field 'mIvProductSlideTop'", ImageView.class);
    // The field and its id keep the name iv_home_search_version332 exactly, since both the field
    // lookup and the error text use that name.
    view = Utils.findRequiredView(source, R.id.iv_home_search_version332, "field 'iv_home_search_version332' and method 'onViewClicked'");
    target.iv_home_search_version332 = Utils.castView(view, R.id.iv_home_search_version332, "field 'iv_home_search_version332'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for their clicks and have no fragment field. This class's
    // view field is therefore the only reference that lets unbind() detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_compositeSort, "method 'onClick'");
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The sort and filter controls go to onClick, while the back, title, background, reload,
        // search and online views go to onViewClicked. Moving a view between the two changes which
        // handler must switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_saleNumber, "method 'onClick'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_priceSort, "method 'onClick'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_watchFilter, "method 'onClick'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_productFilterTypeSelectTitle, "method 'onClick'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_productReset, "method 'onClick'");
    view2131297589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_productCommit, "method 'onClick'");
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_productFilterBrandBack, "method 'onClick'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_productFilterBrandSubmit, "method 'onClick'");
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no fragment field but, unlike the sort and filter controls above, it goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_pointMall_online, "method 'onViewClicked'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resources come from the source view's context, so the arrays follow that context's
    // configuration at bind time. They are read only once, here, and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both arrays are assigned to the fragment and are not cleared by unbind(), because they hold
    // no view references.
    target.mProductFilterCommons = res.getStringArray(R.array.ProductPointFilter_Common);
    target.mProductFilterBrandIndexs = res.getStringArray(R.array.brandIndex);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that an exception part-way through still leaves
    // this binding marked as used.
    this.target = null;

    // Nulling each fragment field lets the fragment drop its views. Any later access to these
    // fields from the fragment will see null, so code that runs after unbind() must check for it.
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
    target.mIvPointMallBack = null;
    target.mTvPointMallTitle = null;
    target.mDivider = null;
    target.mViewBg = null;
    target.mLlLoading = null;
    target.mIvLoading = null;
    target.mTvLoadingTitle = null;
    target.mTvLoadingReloading = null;
    target.mIvProductSlideTop = null;
    target.iv_home_search_version332 = null;

    // Each anonymous listener captured target, so a view that outlives the binding would otherwise
    // keep the fragment reachable. Setting the listener to null breaks that link before the field
    // is cleared. The order matters: nulling the field first would lose the only reference to the
    // view.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131297580.setOnClickListener(null);
    view2131297580 = null;
    view2131297760.setOnClickListener(null);
    view2131297760 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
