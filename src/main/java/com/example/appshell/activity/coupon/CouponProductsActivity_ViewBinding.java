/*
 * Connects the coupon product screen's views and click handlers to CouponProductsActivity, and
 * detaches them again. The constructor looks up each required view under a root view, stores it in
 * the activity's fields, and gives eight clickable containers listeners that all forward to
 * target.onClick. It also loads the brand index string array into the activity. unbind reverses
 * this: it clears the activity's view fields and this binding's own listener references, then lets
 * the base binding clear its part. unbind may run only once per binding, and the constructor must
 * run after the activity's layout is in place.
 */
package com.example.appshell.activity.coupon;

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

public class CouponProductsActivity_ViewBinding extends BaseTbActivity_ViewBinding {

    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private CouponProductsActivity target;
    /**
     * References to the clicked containers are kept only so unbind can remove their listeners; the
     * activity itself never gets these views as fields.
     */
    private View llCompositeSort;
    private View flSaleNumber;
    private View llPriceSort;
    private View flWatchFilter;
    private View tvProductReset;
    private View tvProductCommit;
    private View ivProductFilterBrandBack;
    private View tvProductFilterBrandSubmit;


    @UiThread
    public CouponProductsActivity_ViewBinding(CouponProductsActivity target) {
        // Uses the window's decor view as the search root, so every id in the window can be found;
        // the activity must already have set its content view or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponProductsActivity_ViewBinding(final CouponProductsActivity target, View source) {
        // The base binding runs first, so the toolbar views it binds are set before this class
        // adds the screen-specific ones.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different class; the quoted field name only labels that error.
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
        // Plain View lookup with no cast, because the field holds only a background view.
        target.mViewWatchSortBg = Utils.findRequiredView(source, R.id.view_watchSortBg, "field 'mViewWatchSortBg'");
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedSv_product, "field 'mNestedScrollView'", PullToRefreshNestedScrollView.class);
        target.mDrawerLayoutProduct = Utils.findRequiredViewAsType(source, R.id.drawerLayout_product, "field 'mDrawerLayoutProduct'", DrawerLayout.class);
        target.mDrawerLayoutProductBrand = Utils.findRequiredViewAsType(source, R.id.drawerLayout_productBrand, "field 'mDrawerLayoutProductBrand'", DrawerLayout.class);
        target.mEtProductFilterMinPrice = Utils.findRequiredViewAsType(source, R.id.et_productFilterMinPrice, "field 'mEtProductFilterMinPrice'", EditText.class);
        target.mEtProductFilterMaxPrice = Utils.findRequiredViewAsType(source, R.id.et_productFilterMaxPrice, "field 'mEtProductFilterMaxPrice'", EditText.class);
        target.mRvProductExtensionFilter = Utils.findRequiredViewAsType(source, R.id.rv_productFilter, "field 'mRvProductExtensionFilter'", RecyclerView.class);
        target.mRvProductFilterBrand = Utils.findRequiredViewAsType(source, R.id.rv_productFilterBrand, "field 'mRvProductFilterBrand'", RecyclerView.class);
        target.mQibProductFilterBrandIndex = Utils.findRequiredViewAsType(source, R.id.qib_productFilterBrandIndex, "field 'mQibProductFilterBrandIndex'", QuickIndexBar.class);
        target.mIvProductSlideTop = Utils.findRequiredViewAsType(source, R.id.iv_productSlideTop, "field 'mIvProductSlideTop'", ImageView.class);

        // The "method 'onClick'" text names the handler in the error if the view is missing. All
        // eight containers below share the one target.onClick, so that method must tell them apart
        // by the clicked view's id.
        llCompositeSort = Utils.findRequiredView(source, R.id.ll_compositeSort, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks until the next main-thread frame, so a
        // quick double tap on this or another bound view runs onClick once.
        llCompositeSort.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        flSaleNumber = Utils.findRequiredView(source, R.id.fl_saleNumber, "method 'onClick'");
        flSaleNumber.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        llPriceSort = Utils.findRequiredView(source, R.id.ll_priceSort, "method 'onClick'");
        llPriceSort.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        flWatchFilter = Utils.findRequiredView(source, R.id.fl_watchFilter, "method 'onClick'");
        flWatchFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // Reset and commit belong to the filter drawer; their clicks go to the same onClick as the
        // sort bar above.
        tvProductReset = Utils.findRequiredView(source, R.id.tv_productReset, "method 'onClick'");
        tvProductReset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        tvProductCommit = Utils.findRequiredView(source, R.id.tv_productCommit, "method 'onClick'");
        tvProductCommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // Back and submit belong to the brand drawer, which has its own DrawerLayout field.
        ivProductFilterBrandBack = Utils.findRequiredView(source, R.id.iv_productFilterBrandBack, "method 'onClick'");
        ivProductFilterBrandBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        tvProductFilterBrandSubmit = Utils.findRequiredView(source, R.id.tv_productFilterBrandSubmit, "method 'onClick'");
        tvProductFilterBrandSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // Read from resources rather than found as a view, so unbind leaves it set.
        target.mProductFilterBrandIndexs = source.getContext().getResources().getStringArray(R.array.brandIndex);
    }

    @Override
    public void unbind() {
        // Copies the field into a local before nulling it, so the clearing below still reaches the
        // activity.
        CouponProductsActivity target = this.target;
        // A second unbind finds the field already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the activity from holding the view tree after unbind; it
        // must not touch these views afterwards.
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
        target.mEtProductFilterMinPrice = null;
        target.mEtProductFilterMaxPrice = null;
        target.mRvProductExtensionFilter = null;
        target.mRvProductFilterBrand = null;
        target.mQibProductFilterBrandIndex = null;
        target.mIvProductSlideTop = null;

        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer reach the activity.
        llCompositeSort.setOnClickListener(null);
        llCompositeSort = null;
        flSaleNumber.setOnClickListener(null);
        flSaleNumber = null;
        llPriceSort.setOnClickListener(null);
        llPriceSort = null;
        flWatchFilter.setOnClickListener(null);
        flWatchFilter = null;
        tvProductReset.setOnClickListener(null);
        tvProductReset = null;
        tvProductCommit.setOnClickListener(null);
        tvProductCommit = null;
        ivProductFilterBrandBack.setOnClickListener(null);
        ivProductFilterBrandBack = null;
        tvProductFilterBrandSubmit.setOnClickListener(null);
        tvProductFilterBrandSubmit = null;

        // Runs last, after this class has released its own views, so the base clears its fields on
        // a target whose subclass fields are already null.
        super.unbind();
    }
}
