/*
 * Binds the views and string arrays of a product-detail screen onto the fields of a
 * ProductsDetailActivity, then releases them again. The constructor looks up each view by resource
 * id under a root view, checks its type, and writes it into a field of the activity. It attaches a
 * debouncing click listener to fifteen views, and every one forwards to the activity's single
 * onClick method. It ends by loading seven string arrays from the root view's resources. unbind is
 * meant to be called once, after construction: it nulls the activity's view fields, removes the
 * listeners and drops the held views.
 */
package com.example.appshell.activity.product;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.flyco.tablayout.CommonTabLayout;
import com.tencent.smtt.sdk.WebView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Keeps the bound activity and the fifteen clickable views for the life of the binding, so that
 * unbind can undo the work of the constructor.
 */
public class ProductsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind. A null value here is what makes a
     * second unbind call fail instead of running twice.
     */
    private ProductsDetailActivity target;

    /**
     * Each of these fields holds one view that got a click listener in the constructor, assigned
     * right after that view's lookup. The names are kept as they stand. Five of them (for
     * iv_pdBack, fl_pdOnline, iv_pdShare, fl_pdShopCart and ll_pd) have no matching activity
     * field, so this binding holds the only reference through which their listeners can be
     * removed.
     */
    private View view7f0901a7;
    private View view7f09026b;
    private View view7f090268;
    private View view7f09027a;
    private View view7f09021e;
    private View view7f0901ac;
    private View view7f0901ad;
    private View view7f0901ae;
    private View view7f09033d;
    private View view7f090054;
    private View view7f09019f;
    private View view7f0900fd;
    private View view7f0901a6;
    private View view7f0900fe;
    private View view7f090267;

    /**
     * Uses the window's decor view as the search root, so every id below must be present somewhere
     * in the activity's content. The window needs its content set before this runs, or the
     * required lookups fail.
     */
    @UiThread
    public ProductsDetailActivity_ViewBinding(ProductsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductsDetailActivity_ViewBinding(final ProductsDetailActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field and a listener, so the
        // same view object is cast, stored and given a listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing under source
        // or the view is not of the given class. The quoted description is only used to build that
        // error message.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_pd, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mTvPdTitle = Utils.findRequiredViewAsType(source, R.id.tv_pdTitle, "field 'mTvPdTitle'", TextView.class);
        // Views that have both a field and a click handler are found once as a plain View and then
        // cast with castView under the same id. The field and the listener therefore always refer
        // to one object.
        view = Utils.findRequiredView(source, R.id.iv_pdTitle, "field 'mIvPdTitle' and method 'onClick'");
        target.mIvPdTitle = Utils.castView(view, R.id.iv_pdTitle, "field 'mIvPdTitle'", ImageView.class);
        // Stored so that unbind can later set this view's listener to null.
        view7f0901a7 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click's
        // re-enable is still pending on the main thread. Two taps within the same frame therefore
        // call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same target.onClick and passes the
                // clicked view. That view is the only thing that tells the callers apart inside
                // onClick.
                target.onClick(p0);
            }
        });
        target.mVpPdImg = Utils.findRequiredViewAsType(source, R.id.vp_pdImg, "field 'mVpPdImg'", ViewPager.class);
        // GifImageView comes from the pl.droidsonroids.gif library, so the layout must declare
        // that class, or a subclass of it, at iv_pd360.
        target.mIvPd360 = Utils.findRequiredViewAsType(source, R.id.iv_pd360, "field 'mIvPd360'", GifImageView.class);
        target.mRvPdImg = Utils.findRequiredViewAsType(source, R.id.rv_pdImg, "field 'mRvPdImg'", RecyclerView.class);
        target.mRvPdImg2 = Utils.findRequiredViewAsType(source, R.id.rv_pdImg2, "field 'mRvPdImg2'", RecyclerView.class);
        target.mLlPdStarStyle = Utils.findRequiredViewAsType(source, R.id.ll_pdStarStyle, "field 'mLlPdStarStyle'", LinearLayout.class);
        target.mTvPdStarStyle = Utils.findRequiredViewAsType(source, R.id.tv_pdStarStyle, "field 'mTvPdStarStyle'", TextView.class);
        target.mTvPdName = Utils.findRequiredViewAsType(source, R.id.tv_pdName, "field 'mTvPdName'", TextView.class);
        target.mTvPdPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_pdPriceUnit, "field 'mTvPdPriceUnit'", TextView.class);
        target.mTvPdPrice = Utils.findRequiredViewAsType(source, R.id.tv_pdPrice, "field 'mTvPdPrice'", TextView.class);
        target.mTvPdDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pdDiscount, "field 'mTvPdDiscount'", TextView.class);
        target.mTvPdOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pdOriginalPrice, "field 'mTvPdOriginalPrice'", TextView.class);
        target.mLlPdOriginalPrice = Utils.findRequiredViewAsType(source, R.id.ll_pdOriginalPrice, "field 'mLlPdOriginalPrice'", LinearLayout.class);
        target.mPdSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_pdSalesVolume, "field 'mPdSalesVolume'", TextView.class);
        target.mLlPdCreditCardStag = Utils.findRequiredViewAsType(source, R.id.ll_pdCreditCardStag, "field 'mLlPdCreditCardStag'", LinearLayout.class);
        target.mTvPdCreditCardStag = Utils.findRequiredViewAsType(source, R.id.tv_pdCreditCardStag, "field 'mTvPdCreditCardStag'", TextView.class);
        target.mTvPdStock = Utils.findRequiredViewAsType(source, R.id.tv_pdStock, "field 'mTvPdStock'", TextView.class);
        target.mTvPdBuyType = Utils.findRequiredViewAsType(source, R.id.tv_pdBuyType, "field 'mTvPdBuyType'", TextView.class);
        // The id and field spelling "Mutli" is used as it stands. A change here must match both
        // the layout id and the activity field.
        view = Utils.findRequiredView(source, R.id.ll_pdMutliPrice, "field 'mLlPdMutliPrice' and method 'onClick'");
        target.mLlPdMutliPrice = Utils.castView(view, R.id.ll_pdMutliPrice, "field 'mLlPdMutliPrice'", LinearLayout.class);
        view7f09026b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_pdCommonParam and ll_pmdCommonParam are two separate ids. Each gets its own field and
        // its own listener, stored in separate holder fields.
        view = Utils.findRequiredView(source, R.id.ll_pdCommonParam, "field 'mLlPdCommonParam' and method 'onClick'");
        target.mLlPdCommonParam = Utils.castView(view, R.id.ll_pdCommonParam, "field 'mLlPdCommonParam'", LinearLayout.class);
        view7f090268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pmdCommonParam, "field 'mLlPmdCommonParam' and method 'onClick'");
        target.mLlPmdCommonParam = Utils.castView(view, R.id.ll_pmdCommonParam, "field 'mLlPmdCommonParam'", LinearLayout.class);
        view7f09027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvPdMutliPrice = Utils.findRequiredViewAsType(source, R.id.tv_pdMutliPrice, "field 'mTvPdMutliPrice'", TextView.class);
        target.mTvPdProductArea = Utils.findRequiredViewAsType(source, R.id.tv_pdProductArea, "field 'mTvPdProductArea'", TextView.class);
        target.mTvPdWatchSizes = Utils.findRequiredViewAsType(source, R.id.tv_pdWatchSizes, "field 'mTvPdWatchSizes'", TextView.class);
        target.mTvPdSeries = Utils.findRequiredViewAsType(source, R.id.tv_pdSeries, "field 'mTvPdSeries'", TextView.class);
        target.mTvPdWatchStrap = Utils.findRequiredViewAsType(source, R.id.tv_pdWatchStrap, "field 'mTvPdWatchStrap'", TextView.class);
        // Bound with ImageView as the checked class, whatever the field's prefix suggests. The
        // layout view must be an ImageView or a subclass of it.
        target.mTvPmdArrowProperty = Utils.findRequiredViewAsType(source, R.id.iv_pmdArrowProperty, "field 'mTvPmdArrowProperty'", ImageView.class);
        target.mTvPdArrowProperty = Utils.findRequiredViewAsType(source, R.id.iv_pdArrowProperty, "field 'mTvPdArrowProperty'", ImageView.class);
        target.mLlPdExtraAttribute = Utils.findRequiredViewAsType(source, R.id.ll_pdExtraAttribute, "field 'mLlPdExtraAttribute'", LinearLayout.class);
        target.mLlPmdExtraAttribute = Utils.findRequiredViewAsType(source, R.id.ll_pmdExtraAttribute, "field 'mLlPmdExtraAttribute'", LinearLayout.class);
        target.mRvPmdProductCommonPara = Utils.findRequiredViewAsType(source, R.id.rv_pmdProductCommonPara, "field 'mRvPmdProductCommonPara'", RecyclerView.class);
        target.mRvPmdProductExtraPara = Utils.findRequiredViewAsType(source, R.id.rv_pmdProductExtraPara, "field 'mRvPmdProductExtraPara'", RecyclerView.class);
        // The id rv_pdProductExtraPara fills the field mRvPdProductPara. The description string
        // names the field, so an error message will show the field name, not the id name.
        target.mRvPdProductPara = Utils.findRequiredViewAsType(source, R.id.rv_pdProductExtraPara, "field 'mRvPdProductPara'", RecyclerView.class);
        target.mRvPdAppearancePara = Utils.findRequiredViewAsType(source, R.id.rv_pdAppearancePara, "field 'mRvPdAppearancePara'", RecyclerView.class);
        target.mRvPdMovementFunctionPara = Utils.findRequiredViewAsType(source, R.id.rv_pdMovementFunctionPara, "field 'mRvPdMovementFunctionPara'", RecyclerView.class);
        target.rl_pd_title_bac = Utils.findRequiredViewAsType(source, R.id.rl_pd_title_bac, "field 'rl_pd_title_bac'", RelativeLayout.class);
        // Two TabLayout fields, tl_pd and tl_pdTop, are bound independently. A third tab control,
        // ctl_pd_toolbar, is a different class and is checked as CommonTabLayout from the
        // com.flyco.tablayout library.
        target.mTlPd = Utils.findRequiredViewAsType(source, R.id.tl_pd, "field 'mTlPd'", TabLayout.class);
        target.mTlPdTop = Utils.findRequiredViewAsType(source, R.id.tl_pdTop, "field 'mTlPdTop'", TabLayout.class);
        target.ctl_pd_toolbar = Utils.findRequiredViewAsType(source, R.id.ctl_pd_toolbar, "field 'ctl_pd_toolbar'", CommonTabLayout.class);
        // The WebView type is the com.tencent.smtt.sdk class, not android.webkit.WebView. The type
        // check passes only if the layout inflates that class at wv_pdContent.
        target.mWvPdContent = Utils.findRequiredViewAsType(source, R.id.wv_pdContent, "field 'mWvPdContent'", WebView.class);
        target.mRvPdContent = Utils.findRequiredViewAsType(source, R.id.rv_pdContent, "field 'mRvPdContent'", RecyclerView.class);
        target.mLlBrandHistory = Utils.findRequiredViewAsType(source, R.id.ll_brandHistory, "field 'mLlBrandHistory'", LinearLayout.class);
        target.mRvBrandHistory = Utils.findRequiredViewAsType(source, R.id.rv_pdBrandHistory, "field 'mRvBrandHistory'", RecyclerView.class);
        // rl_commentMore fills only a field, while ll_commentMore, looked up next, fills a field
        // and also gets a listener.
        target.mRlCommentMore = Utils.findRequiredViewAsType(source, R.id.rl_commentMore, "field 'mRlCommentMore'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_commentMore, "field 'mLlCommentMore' and method 'onClick'");
        target.mLlCommentMore = Utils.castView(view, R.id.ll_commentMore, "field 'mLlCommentMore'", LinearLayout.class);
        view7f09021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvPdComment = Utils.findRequiredViewAsType(source, R.id.tv_pdComment, "field 'mTvPdComment'", TextView.class);
        target.mRvPdComment = Utils.findRequiredViewAsType(source, R.id.rv_pdComment, "field 'mRvPdComment'", RecyclerView.class);
        target.mLlPdRecommend = Utils.findRequiredViewAsType(source, R.id.ll_pdRecommend, "field 'mLlPdRecommend'", LinearLayout.class);
        target.mTvPdRecommend = Utils.findRequiredViewAsType(source, R.id.tv_pdRecommend, "field 'mTvPdRecommend'", TextView.class);
        target.mRvPdRecommend = Utils.findRequiredViewAsType(source, R.id.rv_pdRecommend, "field 'mRvPdRecommend'", RecyclerView.class);
        target.mFlPdCollection = Utils.findRequiredViewAsType(source, R.id.fl_pdCollection, "field 'mFlPdCollection'", FrameLayout.class);
        // Checked as an ImageView even though the field name has a Tv prefix.
        target.mTvPdCollection = Utils.findRequiredViewAsType(source, R.id.iv_pdCollection, "field 'mTvPdCollection'", ImageView.class);
        target.mTvPdShoppingCartNumber = Utils.findRequiredViewAsType(source, R.id.tv_pdShoppingCartNumber, "field 'mTvPdShoppingCartNumber'", TextView.class);
        target.mTvPdStoreBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_pdStoreBuyPrice, "field 'mTvPdStoreBuyPrice'", TextView.class);
        target.mLlPdStoreBuy = Utils.findRequiredViewAsType(source, R.id.ll_pdStoreBuy, "field 'mLlPdStoreBuy'", LinearLayout.class);
        target.mTvPdImmediateBuy = Utils.findRequiredViewAsType(source, R.id.tv_pdImmediateBuy, "field 'mTvPdImmediateBuy'", TextView.class);
        target.mTvPdCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_pdCustomerService, "field 'mTvPdCustomerService'", TextView.class);
        target.mTvPdParaMovementHighFunction = Utils.findRequiredViewAsType(source, R.id.tv_pdParaMovementHighFunction, "field 'mTvPdParaMovementHighFunction'", TextView.class);
        target.mIvPdVs = Utils.findRequiredViewAsType(source, R.id.iv_pdVs, "field 'mIvPdVs'", ImageView.class);
        target.rv_pdimg_indicator = Utils.findRequiredViewAsType(source, R.id.rv_pdimg_indicator, "field 'rv_pdimg_indicator'", RecyclerView.class);
        target.rl_pd_spec = Utils.findRequiredViewAsType(source, R.id.rl_pd_spec, "field 'rl_pd_spec'", RelativeLayout.class);
        target.tv_pd_spec_code = Utils.findRequiredViewAsType(source, R.id.tv_pd_spec_code, "field 'tv_pd_spec_code'", TextView.class);
        target.tv_pd_spec_title = Utils.findRequiredViewAsType(source, R.id.tv_pd_spec_title, "field 'tv_pd_spec_title'", TextView.class);
        // findRequiredView without a class does no cast, so any View subclass at view_pd_spec is
        // accepted.
        target.view_pd_spec = Utils.findRequiredView(source, R.id.view_pd_spec, "field 'view_pd_spec'");
        // The three iv_pd_imgs views each get their own listener, and each is stored in its own
        // holder field, so unbind clears all three.
        view = Utils.findRequiredView(source, R.id.iv_pd_imgs1, "field 'iv_pd_imgs1' and method 'onClick'");
        target.iv_pd_imgs1 = Utils.castView(view, R.id.iv_pd_imgs1, "field 'iv_pd_imgs1'", ImageView.class);
        view7f0901ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pd_imgs2, "field 'iv_pd_imgs2' and method 'onClick'");
        target.iv_pd_imgs2 = Utils.castView(view, R.id.iv_pd_imgs2, "field 'iv_pd_imgs2'", ImageView.class);
        view7f0901ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pd_imgs3, "field 'iv_pd_imgs3' and method 'onClick'");
        target.iv_pd_imgs3 = Utils.castView(view, R.id.iv_pd_imgs3, "field 'iv_pd_imgs3'", ImageView.class);
        view7f0901ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Another untyped lookup, like view_pd_spec. Any view type is accepted.
        target.view_pd_imags = Utils.findRequiredView(source, R.id.view_pd_imags, "field 'view_pd_imags'");
        target.ll_pd_imgs = Utils.findRequiredViewAsType(source, R.id.ll_pd_imgs, "field 'll_pd_imgs'", LinearLayout.class);
        // The RelativeLayout at rl_pd_imgs_count is clickable as a whole, while its text view
        // tv_pd_imgs_count is bound below without a listener.
        view = Utils.findRequiredView(source, R.id.rl_pd_imgs_count, "field 'rl_pd_imgs_count' and method 'onClick'");
        target.rl_pd_imgs_count = Utils.castView(view, R.id.rl_pd_imgs_count, "field 'rl_pd_imgs_count'", RelativeLayout.class);
        view7f09033d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_pd_imgs_count = Utils.findRequiredViewAsType(source, R.id.tv_pd_imgs_count, "field 'tv_pd_imgs_count'", TextView.class);
        target.tv_pd_comment_text = Utils.findRequiredViewAsType(source, R.id.tv_pd_comment_text, "field 'tv_pd_comment_text'", TextView.class);
        target.rl_pd_show = Utils.findRequiredViewAsType(source, R.id.rl_pd_show, "field 'rl_pd_show'", RelativeLayout.class);
        target.ll_pd_more_goods_tip = Utils.findRequiredViewAsType(source, R.id.ll_pd_more_goods_tip, "field 'll_pd_more_goods_tip'", LinearLayout.class);
        target.iv_pd_logo = Utils.findRequiredViewAsType(source, R.id.iv_pd_logo, "field 'iv_pd_logo'", ImageView.class);
        target.view_pd_coupon = Utils.findRequiredView(source, R.id.view_pd_coupon, "field 'view_pd_coupon'");
        target.ll_pd_coupon = Utils.findRequiredViewAsType(source, R.id.ll_pd_coupon, "field 'll_pd_coupon'", LinearLayout.class);
        // Checked as a Button, so the layout view at btn_click_to_get_coupon must be a Button or a
        // subclass of it.
        view = Utils.findRequiredView(source, R.id.btn_click_to_get_coupon, "field 'btn_click_to_get_coupon' and method 'onClick'");
        target.btn_click_to_get_coupon = Utils.castView(view, R.id.btn_click_to_get_coupon, "field 'btn_click_to_get_coupon'", Button.class);
        view7f090054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_pd_coupon1 = Utils.findRequiredViewAsType(source, R.id.rv_pd_coupon1, "field 'rv_pd_coupon1'", RecyclerView.class);
        target.tv_pd_coupon_show_title = Utils.findRequiredViewAsType(source, R.id.tv_pd_coupon_show_title, "field 'tv_pd_coupon_show_title'", TextView.class);
        // From here to the end of the view section, the views get a listener but no activity
        // field. The description names only the method, and it still fails with
        // IllegalStateException if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_pdBack, "method 'onClick'");
        view7f09019f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The holder field is the only reference this binding keeps to fl_pdOnline.
        view = Utils.findRequiredView(source, R.id.fl_pdOnline, "method 'onClick'");
        view7f0900fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern for iv_pdShare: the view is required and gets a listener but no field.
        view = Utils.findRequiredView(source, R.id.iv_pdShare, "method 'onClick'");
        view7f0901a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern for fl_pdShopCart. Its badge text, tv_pdShoppingCartNumber, was bound
        // earlier as a plain field.
        view = Utils.findRequiredView(source, R.id.fl_pdShopCart, "method 'onClick'");
        view7f0900fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_pd is the last clickable view. Its holder field is also the last one cleared in
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_pd, "method 'onClick'");
        view7f090267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Resources are taken from the context of the source view, which for the one-argument
        // constructor is the decor view of the activity itself.
        Resources res = source.getContext().getResources();
        // Each array is loaded once at bind time, and the field receives whatever getStringArray
        // returns. A missing array id throws Resources.NotFoundException from the Android API.
        // These fields are not cleared by unbind.
        target.mHighFunctionKey1s = res.getStringArray(R.array.productDetail_HighFunctionKey1);
        target.mHighFunctionKey2s = res.getStringArray(R.array.productDetail_HighFunctionKey2);
        target.mHighFunctionValue1s = res.getStringArray(R.array.productDetail_HighFunctionValue);
        target.mHighFunctionValue2s = res.getStringArray(R.array.productDetail_HighFunctionValue2);
        // The three MultiPrice arrays fill separate fields. Nothing in this binding checks that
        // their lengths match.
        target.mMutliPriceKeys = res.getStringArray(R.array.productDetail_MultiPriceKey);
        target.mMutliPriceValues = res.getStringArray(R.array.productDetail_MultiPriceValue);
        target.mMutliPriceUnits = res.getStringArray(R.array.productDetail_MultiPriceUnit);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductsDetailActivity target = this.target;
        // A second call, or a call after a failed first call, throws here because target was
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, so the guard above trips on any later call
        // even if a step below throws.
        this.target = null;

        // Only the view fields set in the constructor are nulled here. The seven string-array
        // fields keep their values.
        target.mNestedScrollView = null;
        target.mTvPdTitle = null;
        target.mIvPdTitle = null;
        target.mVpPdImg = null;
        target.mIvPd360 = null;
        target.mRvPdImg = null;
        target.mRvPdImg2 = null;
        target.mLlPdStarStyle = null;
        target.mTvPdStarStyle = null;
        target.mTvPdName = null;
        target.mTvPdPriceUnit = null;
        target.mTvPdPrice = null;
        target.mTvPdDiscount = null;
        target.mTvPdOriginalPrice = null;
        target.mLlPdOriginalPrice = null;
        target.mPdSalesVolume = null;
        target.mLlPdCreditCardStag = null;
        target.mTvPdCreditCardStag = null;
        target.mTvPdStock = null;
        target.mTvPdBuyType = null;
        target.mLlPdMutliPrice = null;
        target.mLlPdCommonParam = null;
        target.mLlPmdCommonParam = null;
        target.mTvPdMutliPrice = null;
        target.mTvPdProductArea = null;
        target.mTvPdWatchSizes = null;
        target.mTvPdSeries = null;
        target.mTvPdWatchStrap = null;
        target.mTvPmdArrowProperty = null;
        target.mTvPdArrowProperty = null;
        target.mLlPdExtraAttribute = null;
        target.mLlPmdExtraAttribute = null;
        target.mRvPmdProductCommonPara = null;
        target.mRvPmdProductExtraPara = null;
        target.mRvPdProductPara = null;
        target.mRvPdAppearancePara = null;
        target.mRvPdMovementFunctionPara = null;
        target.rl_pd_title_bac = null;
        target.mTlPd = null;
        target.mTlPdTop = null;
        target.ctl_pd_toolbar = null;
        target.mWvPdContent = null;
        target.mRvPdContent = null;
        target.mLlBrandHistory = null;
        target.mRvBrandHistory = null;
        target.mRlCommentMore = null;
        target.mLlCommentMore = null;
        target.mTvPdComment = null;
        target.mRvPdComment = null;
        target.mLlPdRecommend = null;
        target.mTvPdRecommend = null;
        target.mRvPdRecommend = null;
        target.mFlPdCollection = null;
        target.mTvPdCollection = null;
        target.mTvPdShoppingCartNumber = null;
        target.mTvPdStoreBuyPrice = null;
        target.mLlPdStoreBuy = null;
        target.mTvPdImmediateBuy = null;
        target.mTvPdCustomerService = null;
        target.mTvPdParaMovementHighFunction = null;
        target.mIvPdVs = null;
        target.rv_pdimg_indicator = null;
        target.rl_pd_spec = null;
        target.tv_pd_spec_code = null;
        target.tv_pd_spec_title = null;
        target.view_pd_spec = null;
        target.iv_pd_imgs1 = null;
        target.iv_pd_imgs2 = null;
        target.iv_pd_imgs3 = null;
        target.view_pd_imags = null;
        target.ll_pd_imgs = null;
        target.rl_pd_imgs_count = null;
        target.tv_pd_imgs_count = null;
        target.tv_pd_comment_text = null;
        target.rl_pd_show = null;
        target.ll_pd_more_goods_tip = null;
        target.iv_pd_logo = null;
        target.view_pd_coupon = null;
        target.ll_pd_coupon = null;
        target.btn_click_to_get_coupon = null;
        target.rv_pd_coupon1 = null;
        target.tv_pd_coupon_show_title = null;

        // Removing each listener drops the anonymous listener, and with it the captured activity,
        // from the view. The view and the activity then no longer hold each other through this
        // binding.
        view7f0901a7.setOnClickListener(null);
        // Each holder field is nulled right after its listener is removed, so this binding stops
        // referencing the view.
        view7f0901a7 = null;
        view7f09026b.setOnClickListener(null);
        view7f09026b = null;
        view7f090268.setOnClickListener(null);
        view7f090268 = null;
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
        view7f09021e.setOnClickListener(null);
        view7f09021e = null;
        view7f0901ac.setOnClickListener(null);
        view7f0901ac = null;
        view7f0901ad.setOnClickListener(null);
        view7f0901ad = null;
        view7f0901ae.setOnClickListener(null);
        view7f0901ae = null;
        view7f09033d.setOnClickListener(null);
        view7f09033d = null;
        view7f090054.setOnClickListener(null);
        view7f090054 = null;
        // The remaining five holders are for views that have no activity field, so this is the
        // only place their listeners get removed.
        view7f09019f.setOnClickListener(null);
        view7f09019f = null;
        view7f0900fd.setOnClickListener(null);
        view7f0900fd = null;
        view7f0901a6.setOnClickListener(null);
        view7f0901a6 = null;
        view7f0900fe.setOnClickListener(null);
        view7f0900fe = null;
        // All fifteen holders are handled in this same clear-then-null pattern, and this is the
        // last one.
        view7f090267.setOnClickListener(null);
        view7f090267 = null;
    }
}
