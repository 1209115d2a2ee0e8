/*
 * Shows one product's detail page and runs its favourite, compare, coupon, same-group and purchase
 * actions. initData builds a route from the launch bundle and fires the detail and recommendation
 * requests. Every reply returns to onResponse or onError, keyed by a numeric task id. The detail
 * reply (task 1) replaces mProductDetailVO and hands it to the presenter, which is built with this
 * activity as its ProductDetailView; only then are the follow-up requests that need the product's
 * code, channel and id sent. Favourite and purchase taps first pass checkNetAndUserLogin, which
 * records the tapped action when login is still needed, and mHandlerCollection replays it after
 * the next favourite-status reply.
 */
package com.example.appshell.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.mine.PayTypeChooseActivity;
import com.example.appshell.adapter.products.PDImgAdapter;
import com.example.appshell.adapter.products.PDImgAdapter2;
import com.example.appshell.adapter.products.PDImgPagerAdapter;
import com.example.appshell.adapter.products.PDProductParamAdapter;
import com.example.appshell.adapter.products.PMDProductParamAdapter;
import com.example.appshell.adapter.products.PMDProductParamExtraAdapter;
import com.example.appshell.adapter.products.ProductCommentAdapter;
import com.example.appshell.adapter.products.ProductCouponAdapter;
import com.example.appshell.adapter.products.ProductDetailBrandHistoryAdapter;
import com.example.appshell.adapter.products.ProductDetailContentAdapter;
import com.example.appshell.adapter.products.ProductDetailRecommendAdapter;
import com.example.appshell.adapter.products.ProductImgIndicatorAdapter;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.adapter.BasePagerAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.glide.GlideUtil;
import com.example.appshell.common.SPManage;
import com.example.appshell.db.CompareDaoManage;
import com.example.appshell.dialog.MultiPricePopupWindow;
import com.example.appshell.dialog.ProductBottomCouponDialog;
import com.example.appshell.dialog.ProductBottomGroupDialog;
import com.example.appshell.dialog.ProductWith360Dialog;
import com.example.appshell.dialog.ShareDialog;
import com.example.appshell.entity.CBrandHistoryVO;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CCollectionStatusVO;
import com.example.appshell.entity.COrderCreateVO;
import com.example.appshell.entity.CProductCommentListVO;
import com.example.appshell.entity.CProductCommentVO;
import com.example.appshell.entity.CProductImageVO;
import com.example.appshell.entity.CProductZhuGePointVO;
import com.example.appshell.entity.CShopCartNumberListVO;
import com.example.appshell.entity.CShopCartNumberVO;
import com.example.appshell.entity.CWatchPropertyVO;
import com.example.appshell.entity.CacheProductAttrOptionVO;
import com.example.appshell.entity.CacheProductDetailObjVO;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductExtensionVO;
import com.example.appshell.entity.CacheProductGroupVo;
import com.example.appshell.entity.CacheProductImageTypeVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.entity.CacheProductRecommendListVO;
import com.example.appshell.entity.CacheProductSaleTypeVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.ChannelVo;
import com.example.appshell.entity.LocalProductVO;
import com.example.appshell.entity.PageInfoVO;
import com.example.appshell.entity.PdCouponVo;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.ProductsDetailsImgsVo;
import com.example.appshell.entity.TabEntity;
import com.example.appshell.entity.TagVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.eventbusentity.CouponsDataEB;
import com.example.appshell.eventbusentity.OrderCountEB;
import com.example.appshell.eventbusentity.ProductBuyEB;
import com.example.appshell.eventbusentity.ProductCollectionEB;
import com.example.appshell.eventbusentity.ShopCartNumberEB;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.example.appshell.mvp.presenter.ProductDetailPresenter;
import com.example.appshell.mvp.presenter.iml.ProductDetailPresenterIml;
import com.example.appshell.mvp.view.ProductDetailView;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.ttpapi.share.QqManage;
import com.example.appshell.ttpapi.share.SinaManage;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.SpanUtils;
import com.example.appshell.utils.WebViewUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.functions.Action1;

public class ProductsDetailActivity extends BaseActivity implements ProductDetailView, ViewPager.OnPageChangeListener, PopupWindow.OnDismissListener, NestedScrollView.OnScrollChangeListener, OnTabSelectListener, ProductBottomGroupDialog.OnSelectLisrtener {
    /**
     * The instalment row needs a sale price within both bounds, ends included. A sale price of
     * 12000 shows 12000 / 12 = 1000 per month; 1500 or 60000 hides the row.
     */
    private static final int MAX_CREDITCARDSTAG_PRICE = 50000;
    private static final int MIN_CREDITCARDSTAG_PRICE = 2000;

    /**
     * Labels for both in-page TabLayouts, mTlPd and mTlPdTop, loaded in initView. mTitleTabs feeds
     * the fading CommonTabLayout toolbar, whose positions 0 to 3 are mapped to page sections by
     * onTabSelect and onScrollChange.
     */
    protected String[] mTitles = null;
    protected String[] mTitleTabs = null;
    int count = 0;
    /**
     * Sale-mode flags written by switchSaleMode from the product's channel_on_sale list.
     * setProductDetailBaseAttrData reads them to pick the buy buttons, price text and stock label,
     * and buyNow reads them to pick the purchase path.
     */
    boolean isAppointEnable = false;
    boolean isBuyEnable = false;
    boolean isPointEnable = false;
    /**
     * Quantity taken from the group dialog by onButton1Click and onButton2Click. It is sent as
     * BUY_NUM when adding to the cart or as QUANTITY for a virtual order, and it goes back to 1
     * after a successful add to cart (task 9).
     */
    private int buyNum = 1;
    private GifDrawable mGifDrawable = null;
    private ProductDetailRouteVO mProductDetailRouteVO = null;
    /**
     * Images from the detail data, kept so setProductDetailImageType6Data can fall back to them
     * when there is no description and no type-6 list. mProductBigImageVOs holds the big-image
     * URLs that openBigImageActivity(int) passes on.
     */
    private List<CacheProductImageVO> mProductImageVOs = null;
    private List<String> mProductBigImageVOs = null;
    private PDImgAdapter mImgAdapter = null;
    private PDImgAdapter2 mImgAdapter2 = null;
    private PDImgPagerAdapter mImgPagerAdapter = null;
    private PMDProductParamAdapter mPMDProductParamAdapter = null;
    private PMDProductParamExtraAdapter mPMDProductParamExtraAdapter = null;
    private PDProductParamAdapter mProductParamAdapter = null;
    private PDProductParamAdapter mAppearenceParamAdapter = null;
    private PDProductParamAdapter mMovementFuncParamAdapter = null;
    private ProductDetailContentAdapter mContentAdapter = null;
    private ProductDetailBrandHistoryAdapter mBrandHistoryAdapter = null;
    private ProductCommentAdapter mCommentAdapter = null;
    private ProductDetailRecommendAdapter mRecommendAdapter = null;
    private CacheProductRecommendListVO mCacheProductRecommendListVO = null;
    private ArrayList<CustomTabEntity> mTitleTabEntities = new ArrayList<>();
    /**
     * One expand state shared by both parameter toggles, ll_pmdCommonParam and ll_pdCommonParam.
     * After one block is opened, the next tap on either toggle runs the collapse branch.
     */
    private boolean isOpen = false;
    /**
     * Pending actions set by checkNetAndUserLogin when a favourite or purchase tap still needs
     * login. The switch there sets at most one of them, and mHandlerCollection replays that one
     * after the next favourite-status reply.
     */
    private boolean isClickCollection = false;
    private boolean isClickStoreBuy = false;
    private boolean isClickOnlineBuy = false;

    private boolean isClickPointOnlineBuy = false;
    private boolean isClickTab = true;

    private CacheProductDetailVO mProductDetailVO = null;
    private CProductZhuGePointVO mCProductZhuGePointVO = null;
    private MultiPricePopupWindow mMultiPricePopupWindow = null;
    /**
     * True while the multi-warehouse price popup is showing. It is set when the popup opens from
     * ll_pdMutliPrice and cleared only in onDismiss, so every other call site just checks it
     * before calling dismiss.
     */
    private boolean isMultiPricePopupWindowVisible;
    private ProductDetailPresenter mPresenter = null;
    /**
     * Last known favourite state, taken from task 4, 5 or 6. handlerCollection uses it to choose
     * between removing (task 6) and adding (task 5).
     */
    private boolean isCollection;
    /**
     * Out-of-stock flags set by setProductDetailBaseAttrData. isYuyueWuhuo is true when
     * appointment stock is 0; it stops onButton1Click and is passed to the group dialog.
     * isZhigouWuhuo is true when online stock is 0.
     */
    private boolean isYuyueWuhuo;
    private boolean isZhigouWuhuo;
    /**
     * Set by clickGroupToRefresh, so that the next setProductGroup pushes the new product's state
     * into the still-open group dialog once and then clears the flag.
     */
    private boolean isRefreshDialogUI = false;
    private boolean isTouch = false;

    /// 收藏状态返回后,继续处理登录前点击的操作
    private Handler mHandlerCollection = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 comes only from task 4, after isCollection and the icon have been updated,
            // so a replayed action sees the fresh favourite state. The replayed handler calls
            // checkNetAndUserLogin again; now that the user is logged in, it clears every flag and
            // the action is not repeated.
            if (msg.what == 1) {
                // The replayed collection tap only adds the item, so an item that turns out to be
                // collected already is kept as it is.
                if (isClickCollection) {
                    if (isCollection) {
                        isClickCollection = false;
                    } else {
                        handlerCollection();
                    }
                }
                if (isClickStoreBuy) {
                    handlerStoreBuy();
                }
                if (isClickOnlineBuy) {
                    buyNow();
                }
                if (isClickPointOnlineBuy) {
                    handlerPointOnlineBuy();
                }
            }
            return false;
        }
    });

    /**
     * Resource arrays lent to the presenter. getProductDetailHighFunctionData returns them in the
     * order key1, key2, value1, value2, and getProductDetailMutliData returns keys, values, units.
     */
    @BindArray(R.array.productDetail_HighFunctionKey1)
    String[] mHighFunctionKey1s;
    @BindArray(R.array.productDetail_HighFunctionKey2)
    String[] mHighFunctionKey2s;
    @BindArray(R.array.productDetail_HighFunctionValue)
    String[] mHighFunctionValue1s;
    @BindArray(R.array.productDetail_HighFunctionValue2)
    String[] mHighFunctionValue2s;
    @BindArray(R.array.productDetail_MultiPriceKey)
    String[] mMutliPriceKeys;
    @BindArray(R.array.productDetail_MultiPriceValue)
    String[] mMutliPriceValues;
    @BindArray(R.array.productDetail_MultiPriceUnit)
    String[] mMutliPriceUnits;
    @BindView(R.id.fl_pdCollection)
    FrameLayout mFlPdCollection;
    @BindView(R.id.tv_pdSalesVolume)
    TextView mPdSalesVolume;
    @BindView(R.id.ll_pdStoreBuy)
    LinearLayout mLlPdStoreBuy;
    @BindView(R.id.iv_pdTitle)
    ImageView mIvPdTitle;
    @BindView(R.id.tv_pdTitle)
    TextView mTvPdTitle;
    @BindView(R.id.iv_pd360)
    GifImageView mIvPd360;
    @BindView(R.id.iv_pdVs)
    ImageView mIvPdVs;
    @BindView(R.id.tv_pdName)
    TextView mTvPdName;
    @BindView(R.id.tv_pdPrice)
    TextView mTvPdPrice;
    @BindView(R.id.tv_pdPriceUnit)
    TextView mTvPdPriceUnit;
    @BindView(R.id.tv_pdDiscount)
    TextView mTvPdDiscount;
    @BindView(R.id.ll_pdOriginalPrice)
    LinearLayout mLlPdOriginalPrice;
    @BindView(R.id.tv_pdOriginalPrice)
    TextView mTvPdOriginalPrice;
    @BindView(R.id.tv_pdBuyType)
    TextView mTvPdBuyType;
    @BindView(R.id.tv_pdStock)
    TextView mTvPdStock;
    @BindView(R.id.tv_pdProductArea)
    TextView mTvPdProductArea;
    @BindView(R.id.tv_pdSeries)
    TextView mTvPdSeries;
    @BindView(R.id.tv_pdParaMovementHighFunction)
    TextView mTvPdParaMovementHighFunction;
    @BindView(R.id.ll_pdCommonParam)
    LinearLayout mLlPdCommonParam;
    @BindView(R.id.iv_pdArrowProperty)
    ImageView mTvPdArrowProperty;
    @BindView(R.id.ll_pdExtraAttribute)
    LinearLayout mLlPdExtraAttribute;
    @BindView(R.id.rl_commentMore)
    RelativeLayout mRlCommentMore;
    @BindView(R.id.ll_commentMore)
    LinearLayout mLlCommentMore;
    @BindView(R.id.nsv_pd)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.vp_pdImg)
    ViewPager mVpPdImg;
    @BindView(R.id.rv_pdImg)
    RecyclerView mRvPdImg;
    @BindView(R.id.rv_pdImg2)
    RecyclerView mRvPdImg2;
    @BindView(R.id.tv_pdCreditCardStag)
    TextView mTvPdCreditCardStag;
    @BindView(R.id.ll_pdCreditCardStag)
    LinearLayout mLlPdCreditCardStag;
    @BindView(R.id.tv_pdShoppingCartNumber)
    TextView mTvPdShoppingCartNumber;
    @BindView(R.id.wv_pdContent)
    WebView mWvPdContent;
    @BindView(R.id.tv_pdWatchSizes)
    TextView mTvPdWatchSizes;
    @BindView(R.id.tv_pdStarStyle)
    TextView mTvPdStarStyle;
    @BindView(R.id.ll_pdStarStyle)
    LinearLayout mLlPdStarStyle;
    @BindView(R.id.ll_brandHistory)
    LinearLayout mLlBrandHistory;
    @BindView(R.id.ll_pdRecommend)
    LinearLayout mLlPdRecommend;
    @BindView(R.id.tl_pd)
    TabLayout mTlPd;
    @BindView(R.id.tv_pdWatchStrap)
    TextView mTvPdWatchStrap;
    @BindView(R.id.rv_pdRecommend)
    RecyclerView mRvPdRecommend;
    @BindView(R.id.tv_pdCustomerService)
    TextView mTvPdCustomerService;
    @BindView(R.id.tv_pdImmediateBuy)
    TextView mTvPdImmediateBuy;
    @BindView(R.id.tv_pdMutliPrice)
    TextView mTvPdMutliPrice;
    @BindView(R.id.tv_pdStoreBuyPrice)
    TextView mTvPdStoreBuyPrice;
    @BindView(R.id.tv_pdRecommend)
    TextView mTvPdRecommend;
    @BindView(R.id.tl_pdTop)
    TabLayout mTlPdTop;
    @BindView(R.id.ll_pmdCommonParam)
    LinearLayout mLlPmdCommonParam;
    @BindView(R.id.ll_pdMutliPrice)
    LinearLayout mLlPdMutliPrice;
    @BindView(R.id.iv_pdCollection)
    ImageView mTvPdCollection;
    @BindView(R.id.iv_pmdArrowProperty)
    ImageView mTvPmdArrowProperty;
    @BindView(R.id.ll_pmdExtraAttribute)
    LinearLayout mLlPmdExtraAttribute;
    @BindView(R.id.rv_pmdProductCommonPara)
    RecyclerView mRvPmdProductCommonPara;
    @BindView(R.id.rv_pmdProductExtraPara)
    RecyclerView mRvPmdProductExtraPara;
    @BindView(R.id.rv_pdAppearancePara)
    RecyclerView mRvPdAppearancePara;
    @BindView(R.id.rv_pdMovementFunctionPara)
    RecyclerView mRvPdMovementFunctionPara;
    @BindView(R.id.rv_pdContent)
    RecyclerView mRvPdContent;
    @BindView(R.id.rv_pdBrandHistory)
    RecyclerView mRvBrandHistory;
    @BindView(R.id.rv_pdComment)
    RecyclerView mRvPdComment;
    @BindView(R.id.rv_pdProductExtraPara)
    RecyclerView mRvPdProductPara;
    @BindView(R.id.tv_pdComment)
    TextView mTvPdComment;

    @BindView(R.id.rl_pd_spec)
    RelativeLayout rl_pd_spec;
    @BindView(R.id.rl_pd_title_bac)
    RelativeLayout rl_pd_title_bac;
    @BindView(R.id.rl_pd_show)
    RelativeLayout rl_pd_show;
    @BindView(R.id.tv_pd_comment_text)
    TextView tv_pd_comment_text;
    @BindView(R.id.tv_pd_spec_code)
    TextView tv_pd_spec_code;
    @BindView(R.id.tv_pd_spec_title)
    TextView tv_pd_spec_title;
    @BindView(R.id.view_pd_spec)
    View view_pd_spec;
    @BindView(R.id.iv_pd_logo)
    ImageView iv_pd_logo;

    @BindView(R.id.ctl_pd_toolbar)
    CommonTabLayout ctl_pd_toolbar;

    @BindView(R.id.ll_pd_imgs)
    LinearLayout ll_pd_imgs;
    @BindView(R.id.view_pd_imags)
    View view_pd_imags;
    @BindView(R.id.rv_pdimg_indicator)
    RecyclerView rv_pdimg_indicator;
    @BindView(R.id.rl_pd_imgs_count)
    RelativeLayout rl_pd_imgs_count;
    @BindView(R.id.tv_pd_imgs_count)
    TextView tv_pd_imgs_count;
    @BindView(R.id.iv_pd_imgs1)
    ImageView iv_pd_imgs1;
    @BindView(R.id.iv_pd_imgs2)
    ImageView iv_pd_imgs2;
    @BindView(R.id.iv_pd_imgs3)
    ImageView iv_pd_imgs3;
    @BindView(R.id.tv_pd_coupon_show_title)
    TextView tv_pd_coupon_show_title;
    @BindView(R.id.ll_pd_coupon)
    LinearLayout ll_pd_coupon;
    @BindView(R.id.rv_pd_coupon1)
    RecyclerView rv_pd_coupon1;
    @BindView(R.id.view_pd_coupon)
    View view_pd_coupon;
    @BindView(R.id.ll_pd_more_goods_tip)
    LinearLayout ll_pd_more_goods_tip;
    private ProductsDetailsImgsVo productsDetailsImgsVo;
    private ProductImgIndicatorAdapter productImgIndicatorAdapter;
    @BindView(R.id.btn_click_to_get_coupon)
    Button btn_click_to_get_coupon;
    private PdCouponVo pdCouponVo;
    private ProductBottomCouponDialog productBottomCouponDialog;
    private ProductBottomGroupDialog productBottomGroupDialog;
    private CacheProductGroupVo cacheProductGroupVo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. Views are bound before initView touches them, and initView creates
        // the adapters and the presenter that initData's replies and the listeners in handlerClick
        // and handlerItemClick depend on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productsdetail);
        initButterKnife();
        initEventBus();
        setStatusBar();
        initView();
        initData();
        handlerClick();
        handlerItemClick();
    }

    /**
     * Builds every adapter, list, tab set and the presenter from scratch. clickGroupToRefresh
     * calls it again to drop the previous SKU's images and parameters, so anything added here must
     * behave correctly when it runs a second time.
     */
    @Override
    public void initView() {
        // Strike-through is added to the paint's existing flags.
        mTvPdOriginalPrice.getPaint().setFlags(mTvPdOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mNestedScrollView.setSmoothScrollingEnabled(true);
        mProductImageVOs = new ArrayList<>();
        mProductBigImageVOs = new ArrayList<>();
        mImgPagerAdapter = new PDImgPagerAdapter(mActivity);
        mVpPdImg.setAdapter(mImgPagerAdapter);
        // Removing the listener before adding it leaves exactly one page listener, even when
        // initView runs again for a group switch.
        mVpPdImg.removeOnPageChangeListener(this);
        mVpPdImg.addOnPageChangeListener(this);


        // The dot indicator under the pager holds one drawable id per image, red for the current
        // page and grey for the others. setProductDetailImageData fills it and onPageSelected
        // repaints it.
        productImgIndicatorAdapter = new ProductImgIndicatorAdapter(this);
        rv_pdimg_indicator.setAdapter(productImgIndicatorAdapter);
        LinearLayoutManager imgLlBanner =  new LinearLayoutManager(this);
        imgLlBanner.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pdimg_indicator.setLayoutManager(imgLlBanner);

        mImgAdapter = new PDImgAdapter(mActivity);
        // mRvPdImg is a 5-column grid used when there are five images or fewer, and mRvPdImg2 is a
        // horizontal strip used for more. setProductDetailImageData makes exactly one of them
        // visible.
        mRvPdImg.setLayoutManager(new NoGridLayoutManager(mContext, 5));
        mRvPdImg.setAdapter(mImgAdapter);
        mImgAdapter2 = new PDImgAdapter2(mActivity);
        mRvPdImg2.setLayoutManager(new NoLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvPdImg2.setAdapter(mImgAdapter2);
        mPMDProductParamAdapter = new PMDProductParamAdapter(mActivity);
        mRvPmdProductCommonPara.setLayoutManager(new NoGridLayoutManager(mContext, 2));
        mRvPmdProductCommonPara.setAdapter(mPMDProductParamAdapter);
        mPMDProductParamExtraAdapter = new PMDProductParamExtraAdapter(mActivity);
        mRvPmdProductExtraPara.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPmdProductExtraPara.setAdapter(mPMDProductParamExtraAdapter);
        mProductParamAdapter = new PDProductParamAdapter(mActivity);
        mRvPdProductPara.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRvPdProductPara.setAdapter(mProductParamAdapter);
        mAppearenceParamAdapter = new PDProductParamAdapter(mActivity);
        mRvPdAppearancePara.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRvPdAppearancePara.setAdapter(mAppearenceParamAdapter);
        mMovementFuncParamAdapter = new PDProductParamAdapter(mActivity);
        mRvPdMovementFunctionPara.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRvPdMovementFunctionPara.setAdapter(mMovementFuncParamAdapter);
        mContentAdapter = new ProductDetailContentAdapter(mActivity);
        mRvPdContent.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRvPdContent.setAdapter(mContentAdapter);
        mBrandHistoryAdapter = new ProductDetailBrandHistoryAdapter(mActivity);
        mRvBrandHistory.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRvBrandHistory.setAdapter(mBrandHistoryAdapter);
        mCommentAdapter = new ProductCommentAdapter(mActivity);
        mRvPdComment.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRvPdComment.setAdapter(mCommentAdapter);
        mRecommendAdapter = new ProductDetailRecommendAdapter(mActivity);
        mRvPdRecommend.setLayoutManager(new NoGridLayoutManager(mContext, 2));
        mRvPdRecommend.setAdapter(mRecommendAdapter);
        // Empty placeholder, so request builders and click handlers can read mProductDetailVO
        // before task 1 replaces it.
        mProductDetailVO = new CacheProductDetailVO();

        mTitles = getResources().getStringArray(R.array.product_tab);
        // Tabs are cleared first because initView can run more than once. Both layouts get the
        // same titles without selecting any (the false argument), and the listeners in
        // handlerClick keep their selections mirrored.
        mTlPd.removeAllTabs();
        mTlPdTop.removeAllTabs();
        for (String s : mTitles) {
            mTlPd.addTab(mTlPd.newTab().setText(s), false);
            mTlPdTop.addTab(mTlPdTop.newTab().setText(s), false);
        }

        mTitleTabs = getResources().getStringArray(R.array.product_title_tab);

        // 导航栏
        mTitleTabEntities.clear();
        // Each toolbar tab uses the launcher icon for both its selected and unselected states;
        // only the titles differ.
        for (String s : mTitleTabs) {
            mTitleTabEntities.add(new TabEntity(s, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        ctl_pd_toolbar.setTabData(mTitleTabEntities);
        ctl_pd_toolbar.setOnTabSelectListener(this);

        // Dismissal is reported to onDismiss, which clears isMultiPricePopupWindowVisible and
        // deselects the price label.
        mMultiPricePopupWindow = new MultiPricePopupWindow(mActivity);
        mMultiPricePopupWindow.setOnDismissListener(this);
        mNestedScrollView.setOnScrollChangeListener(this);

        // The presenter gets this activity as its ProductDetailView. A new one is created each
        // time initView runs.
        mPresenter = new ProductDetailPresenterIml(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        // Without a launch bundle, the route defaults to channel "1" with no code. Otherwise the
        // ProductDetailRouteVO parcel stored under its simple class name is used.
        if (checkObject(bundle)) {
            mProductDetailRouteVO = new ProductDetailRouteVO().setChannelId("1");/// 默认设置非积分商场
        } else {
            mProductDetailRouteVO = bundle.getParcelable(ProductDetailRouteVO.class.getSimpleName());
        }
        // The view state depends only on the route's channel, so it is applied before any reply
        // arrives. Detail and recommendations are requested together, and everything else waits
        // for task 1 in onResponse.
        showProgressDialog(null);
        setProductDetailViewState();
        sendProductDetailRequest();
        sendProductRecommendRequest();
    }

    /**
     * Switches the page to another SKU chosen in the group dialog. Buy buttons are hidden until
     * the new detail arrives, and the route is replaced with the chosen item's channel and sku.
     * initView rebuilds the views and adapters, and handlerItemClick rebinds click listeners to
     * the new adapters. isRefreshDialogUI then makes setProductGroup redraw the open dialog.
     */
    @Override
    public void clickGroupToRefresh(CacheProductGroupVo.GroupItemsBean.ItemsBean itemsBean) {
        mTvPdImmediateBuy.setVisibility(View.INVISIBLE);
        mTvPdImmediateBuy.setBackgroundColor(getResources().getColor(R.color.colorPrimaryGold));
        mTvPdCustomerService.setVisibility(View.GONE);
        mTvPdCustomerService.setBackgroundColor(getResources().getColor(R.color.colorPrimaryGold));
        mLlPdStoreBuy.setBackgroundColor(getResources().getColor(R.color.c_AF231B));
        mLlPdStoreBuy.setVisibility(View.INVISIBLE);/// 提前隐藏门店购买,自动获取价格过程中不予购买
        mProductDetailRouteVO = new ProductDetailRouteVO();
        mProductDetailRouteVO.setChannelId(itemsBean.getChannel_id());
        mProductDetailRouteVO.setCode(itemsBean.getSku());

        initView();/// 参数需要重新初始化
        handlerItemClick();

        isRefreshDialogUI= true;
        setProductDetailViewState();
        sendProductDetailRequest();
        sendProductRecommendRequest();
    }

    /**
     * Requests that read mProductDetailVO's code, channel, product id or brand code, so they are
     * sent only from task 1. Their replies return as tasks 18, 4, 7, 3, 8 and 20, and either 21
     * followed by 17 or 17 directly.
     */
    private void sendRequest() {
        sendProductImgDetailRequest();// 商品图集
        sendCheckCollectionRequest();// 获取收藏信息
        sendGetCommentRequest();// 获取评论列表
        sendBrandHistoryRequest();// 获取品牌故事
        sendGetCartNumberRequest();// 获取购物车商品数量
        sendProductCouponDetailRequest();// 优惠券列表
        sendChannelRequest();// 产品组
    }


    /**
     * Task 1. It reads the route rather than mProductDetailVO because no detail is known yet;
     * onResponse swaps the result into mProductDetailVO.
     */
    private void sendProductDetailRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_id", mProductDetailRouteVO.getChannelId());
        map.put("code", mProductDetailRouteVO.getCode());
        new OkHttpRequest.Builder().params(map)
                .url("https://www.shop.example/api/product/getProductDetail")
                .postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));
    }


    /// 优惠券列表
    private void sendProductCouponDetailRequest() {
        // Task 20. Asks for one page of up to 100 coupons for this product; both the reply and an
        // error end in showCoupon.
        HashMap<String, String> map = new HashMap<>();
        map.put("app_source", "1");
        map.put("product_code", mProductDetailVO.getCode());
        map.put("channel_id", mProductDetailVO.getChannel_id());
        map.put("page_index", "1");
        map.put("page_size", "100");
        new OkHttpRequest.Builder().params(map)
                .url("https://www.shop.example/api/product/getvalidcoupon")
                .postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(20, this));
    }

    /// 商品图集
    private void sendProductImgDetailRequest() {
        // Task 18. Like every sendPost call here, the form carries the target path in "url" and
        // the JSON-encoded parameters in "param". At most three thumbnails are asked for, which
        // matches the three ImageViews filled in onResponse.
        HashMap<String, String> map = new HashMap<>();

        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("SKU_CODE", mProductDetailVO.getCode());
        pMap.put("PAGE_INDEX", "1");/// 默认1
        pMap.put("PAGE_SIZE", "3");/// 最多显示3张
        map.put("url", "Product/GetProductCompsPictures");
        map.put("param", JsonUtils.toJson(pMap));
        mOkHttpRequest = new OkHttpRequest.Builder().params(map)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .tag("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, false, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(18, this));
    }

    /// 同组产品
    private void sendProductGroupRequest() {
        // Task 17. It is reached only through sendChannelRequest, either directly when a channel
        // list is cached or after task 21 succeeds or fails.
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_id", mProductDetailVO.getChannel_id());
        map.put("sku", mProductDetailVO.getCode());
        new OkHttpRequest.Builder().params(map)
                .url("https://www.shop.example/api/product/getSameGroupProducts")
                .postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(17, this));
    }

    /// 商品推荐
    private void sendProductRecommendRequest() {
        // Task 2. Like task 1 it is keyed by the route, and it asks for the first 20 recommended
        // products.
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_id", mProductDetailRouteVO.getChannelId());
        map.put("code", mProductDetailRouteVO.getCode());
        map.put("page_index", "1");
        map.put("page_size", "20");
        new OkHttpRequest.Builder().params(map)
                .url("https://www.shop.example/api/product/getDifferBrandList")
                .postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(2, this));
    }

    /// 品牌历史
    private void sendBrandHistoryRequest() {
        // Task 3. Keyed by the loaded product's brand code; an empty image list in the reply hides
        // the brand block.
        HashMap<String, String> map = new HashMap<>();

        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("CODE", mProductDetailVO.getBrand_code());
        pMap.put("IMG_TYPE", 7);
        map.put("url", "Brand/GetByCode");
        map.put("param", JsonUtils.toJson(pMap));
        new OkHttpRequest.Builder().params(map)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .tag("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(3, this));
    }

    /// 检测收藏
    private void sendCheckCollectionRequest() {
        // Task 4. Returns without sending when no user is stored, so a logged-out user gets no
        // status reply and no replay. UserInfoEB calls this again once user info changes.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("Token", userInfoVO.getToken());
        pMap.put("CODE", checkStr(mProductDetailVO.getCode()));
        pMap.put("CHANNEL_ID", checkStr(mProductDetailVO.getChannel_id()));
        pMap.put("TYPE", 1);
        map.put("url", "Member/CheckCollection");
        map.put("param", JsonUtils.toJson(pMap));
        new OkHttpRequest.Builder().params(map)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(4, this));
    }

    /// 添加收藏
    private void sendDoCollectRequest() {
        // Task 5 (ACTION 1) and task 6 in sendChannelCollectRequest (ACTION 2) post to the same
        // Member/DoCollection path. onResponse sets isCollection according to which task answered.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("TOKEN", userInfoVO.getToken());
        pMap.put("CODE", checkStr(mProductDetailVO.getCode()));
        pMap.put("CHANNEL_ID", checkStr(mProductDetailVO.getChannel_id()));
        pMap.put("TYPE", 1);
        pMap.put("ACTION", 1);
        map.put("url", "Member/DoCollection");
        map.put("param", JsonUtils.toJson(pMap));
        new OkHttpRequest.Builder().params(map)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(5, this));
    }

    /// 取消收藏
    private void sendChannelCollectRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("TOKEN", userInfoVO.getToken());
        pMap.put("CODE", checkStr(mProductDetailVO.getCode()));
        pMap.put("CHANNEL_ID", checkStr(mProductDetailVO.getChannel_id()));
        pMap.put("TYPE", 1);
        pMap.put("ACTION", 2);
        map.put("url", "Member/DoCollection");
        map.put("param", JsonUtils.toJson(pMap));
        new OkHttpRequest.Builder().params(map)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(6, this));
    }

    /// 获取商品评论
    private void sendGetCommentRequest() {
        // Task 7. Fetches the first page of three comments by product_id; the total count in the
        // reply's PAGE labels the comment tabs.
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("ProductId", mProductDetailVO.getProduct_id());
        pMap.put("PageIndex", 1);
        pMap.put("PageSize", 3);
        map.put("url", "Product/GetProductComments");
        map.put("param", JsonUtils.toJson(pMap));
        new OkHttpRequest.Builder().params(map)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(7, this));
    }

    /// 获取购物车商品数量 (同时刷新购物车数量)
    private void sendGetCartNumberRequest() {
        // Task 8. sendGetCartNumberAfterAddShopCartRequest sends the same body as task 16, so
        // onAfter can tell the refresh that follows an add to cart apart from this one.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("TOKEN", userInfoVO.getToken());
        pMap.put("CART_TYPE", 0);
        map.put("url", "Member/GetCartCount");
        map.put("param", JsonUtils.toJson(pMap));
        new OkHttpRequest.Builder().params(map)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(8, this));
    }
    /// 添加购物车商品 cartType : 0 =  购物车 ;1=立即购买 ; 2=积分兑换 ; 3=预约门店购物车
    private void sendAddCartProductRequest(int cartType) {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();


        pMap.put("TOKEN", userInfoVO.getToken());
        pMap.put("CART_TYPE", cartType);
        pMap.put("PRODUCT_CODE", mProductDetailVO.getCode());
        // A channel id with a decimal part is cut at its first dot, so "2.0" becomes "2" while "1"
        // is sent unchanged.
        String cBuy= checkStr(mProductDetailVO.getChannel_id());
        pMap.put("CHANNEL_ID", cBuy.contains(".")?cBuy.substring(0,cBuy.indexOf(".")):cBuy);
        pMap.put("BUY_NUM", buyNum+"");
        map.put("url", "Member/AddCart");

        map.put("param", JsonUtils.toJson(pMap));

        new OkHttpRequest.Builder().params(map)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(9, this));
    }

    /// 购物车数量 (加入购物车后刷新数量)
    private void sendGetCartNumberAfterAddShopCartRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("TOKEN", userInfoVO.getToken());
        pMap.put("CART_TYPE", 0);
        map.put("url", "Member/GetCartCount");
        map.put("param", JsonUtils.toJson(pMap));
        new OkHttpRequest.Builder().params(map)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(16, this));
    }

    /// 获取渠道列表
    private void sendChannelRequest() {
        // setProductGroup needs the channel list cached in SPManage to name the channel. It is
        // fetched (task 21) only when missing or empty, and both the task 21 reply and its error
        // continue with sendProductGroupRequest.
        ChannelVo channelVo = SPManage.getInstance(this).getChannelName();
        if (checkObject(channelVo) || checkObject(channelVo.getChannelList())) {
            HashMap<String, String> map = new HashMap<>();
            HashMap<String, Object> pMap = new HashMap<>();
            pMap.put("APP_ID", "1");
            map.put("url", "Channel/GetChannelByAppId");
            map.put("param", JsonUtils.toJson(pMap));
            new OkHttpRequest.Builder().params(map)
                    .url("https://app.shop.example/shop/api/callApi/sendPost")
                    .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION).setResultCallbackListener(21, this));
        } else {
            sendProductGroupRequest();
        }
    }

    /**
     * Routes each successful reply by task id. 1 is detail, 2 recommendations, 3 brand story, 4
     * favourite status, 5 and 6 favourite add and remove, 7 comments, 8 and 16 cart count, 9 add
     * to cart, 17 same-group items, 18 image set, 19 virtual order, 20 coupons and 21 the channel
     * list.
     */
    @Override
    public void onResponse(int taskId, String result) {
        if (taskId == 1) {
            // When parsing fails or there is no product, mProductDetailVO keeps its previous
            // value. setProductParamShow and sendRequest run in either case, so the follow-ups use
            // whatever product is held.
            CacheProductDetailObjVO mCacheProductDetailObjVO = JsonUtils.toObject(result, CacheProductDetailObjVO.class);
            if (!checkObject(mCacheProductDetailObjVO)) {
                if (!checkObject(mCacheProductDetailObjVO.getProduct())) {
                    mProductDetailVO = mCacheProductDetailObjVO.getProduct();
                    mPresenter.setProductDetailData();
                }
            }
            /// 设置参数是否显示
            setProductParamShow();
            sendRequest();
        } else if (taskId == 2) {
            mCacheProductRecommendListVO = JsonUtils.toObject(result, CacheProductRecommendListVO.class);
            mPresenter.setProductRecommendListData();
        } else if (taskId == 3) {
            /// 品牌历史
            CBrandHistoryVO cBrandHistoryVO = JsonUtils.toObject(result, CBrandHistoryVO.class);
            // When the brand image list is empty, the whole brand block is hidden (state 5).
            // Otherwise the images are appended to the adapter.
            if (!checkObject(cBrandHistoryVO)) {
                CBrandVO brandVO = cBrandHistoryVO.getBRAND_INFO();
                if (!checkObject(brandVO)) {
                    List<CProductImageVO> list = brandVO.getBRAND_IMGS();
                    if (checkObject(list)) {
                        updateViewState(5);
                    } else {
                        mBrandHistoryAdapter.addAll(list);
                        mBrandHistoryAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (taskId == 4) {
            /// 收藏
            CCollectionStatusVO collectionVO = JsonUtils.toObject(result, CCollectionStatusVO.class);
            // Both branches post message 1 only after isCollection has been assigned, so
            // mHandlerCollection never replays against a stale favourite state.
            isCollection = collectionVO.isCollection();
            if (isCollection) {
                mTvPdCollection.setImageResource(R.drawable.ic_collection_selected);
                mHandlerCollection.sendEmptyMessage(1);//等待isCollection产生后再处理action
            } else {
                mTvPdCollection.setImageResource(R.drawable.ic_collection_unselected);
                mHandlerCollection.sendEmptyMessage(1);//等待isCollection产生后再处理action
            }
        } else if (taskId == 5) {
            showToast("收藏成功");
            isCollection = true;
            // The shrink animation plays first, the selected icon is swapped in when it ends, and
            // then the grow animation plays. ProductCollectionEB is posted on the EventBus for its
            // subscribers.
            Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.anim_collection_small);
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTvPdCollection.setImageResource(R.drawable.ic_collection_selected);
                    Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.anim_collection_large);
                    mTvPdCollection.startAnimation(animation2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mTvPdCollection.startAnimation(animation1);
            EventBus.getDefault().post(new ProductCollectionEB(ProductCollectionEB.requestCode1));
        } else if (taskId == 6) {
            showToast("取消收藏成功");
            isCollection = false;
            mTvPdCollection.setImageResource(R.drawable.ic_collection_unselected);
            EventBus.getDefault().post(new ProductCollectionEB(ProductCollectionEB.requestCode1));
        } else if (taskId == 7) {
            /// 评论
            CProductCommentListVO cProductCommentListVO = JsonUtils.toObject(result, CProductCommentListVO.class);
            // A missing body hides comments (state 1) before the tabs are touched. Otherwise tab 1
            // of both layouts is formatted with PAGE's total, so TOTAL_NUMBER 12 puts 12 into
            // productDetail_Comment. The header uses a fixed label when the total is 0, and an
            // empty list still hides the block even when the total is non-zero.
            if (checkObject(cProductCommentListVO)) {
                updateViewState(1);
                return;
            }
            List<CProductCommentVO> list = cProductCommentListVO.getComments();
            PageInfoVO pageInfoVO = cProductCommentListVO.getPAGE();
            int totalNum = 0;
            if (!checkObject(pageInfoVO)) totalNum = pageInfoVO.getTOTAL_NUMBER();
            TabLayout.Tab tab = mTlPd.getTabAt(1);
            tab.setText(String.format(getResources().getString(R.string.productDetail_Comment), totalNum));
            mTlPdTop.getTabAt(1).setText(String.format(getResources().getString(R.string.productDetail_Comment), totalNum));
            if(totalNum != 0){
                tv_pd_comment_text.setText(String.format(getResources().getString(R.string.productDetail_Comment), totalNum));
            }else{
                tv_pd_comment_text.setText("商品评价");
            }

            if (checkObject(list)) {
                updateViewState(1);
                return;
            }
            mCommentAdapter.clear();
            mCommentAdapter.addAll(list);
            mCommentAdapter.notifyDataSetChanged();
            updateViewState(6);
        } else if (taskId == 8 || taskId == 16) {
            // The badge shows the sum of NUMBER over all cart lines, capped as "99+": lines of 60
            // and 45 give 105 and show "99+". A missing body, a missing list or a total of 0 hides
            // the badge (state 4).
            CShopCartNumberListVO cShopCartNumberListVO = JsonUtils.toObject(result, CShopCartNumberListVO.class);
            if (checkObject(cShopCartNumberListVO)) {
                updateViewState(4);
                return;
            }
            List<CShopCartNumberVO> list = cShopCartNumberListVO.getCART_LIST();
            if (checkObject(list)) {
                updateViewState(4);
                return;
            }
            int totalNum = 0;
            for (CShopCartNumberVO cShopCartNumberVO : list) {
                totalNum = totalNum + cShopCartNumberVO.getNUMBER();
            }
            if (totalNum == 0) {
                updateViewState(4);
            } else {
                updateViewState(3);
                mTvPdShoppingCartNumber.setText(totalNum > 99 ? "99+" : object2Str(totalNum));
            }
        } else if (taskId == 9) {
            // The count refresh is sent as task 16 so that onAfter can follow up once it finishes,
            // and buyNum returns to 1 for the next purchase.
            showToast("加入购物车成功");
            sendGetCartNumberAfterAddShopCartRequest();
            buyNum=1;
            EventBus.getDefault().post(new ProductBuyEB(ProductBuyEB.requestCode1));
            EventBus.getDefault().post(new ShopCartNumberEB(ShopCartNumberEB.requestCode1));
        }else if (taskId == 17) {
            // The group may parse to null; showGroup still shows the spec row and leaves the
            // presenter to fill it.
            cacheProductGroupVo = JsonUtils.toObject(result, CacheProductGroupVo.class);
            showGroup();
        }  else if (taskId == 18) {
            // Parsed with a plain Gson rather than JsonUtils. The block is hidden first and shown
            // again only for a positive count.
            productsDetailsImgsVo = new Gson().fromJson(result, ProductsDetailsImgsVo.class);
            if (!checkObject(productsDetailsImgsVo)) {

                ll_pd_imgs.setVisibility(View.GONE);
                view_pd_imags.setVisibility(View.GONE);
                rl_pd_imgs_count.setVisibility(View.GONE);

                // COUNT may carry a decimal part, which is dropped before parsing, so "3.0" gives
                // 3. A missing COUNT gives 0, and the number is stored back with setCount for the
                // thumbnail tap handlers.
                int imgNumbers = checkObject(productsDetailsImgsVo.getCOUNT()) ? 0 : Integer.parseInt(productsDetailsImgsVo.getCOUNT().contains(".") ? productsDetailsImgsVo.getCOUNT().substring(0, productsDetailsImgsVo.getCOUNT().indexOf(".")) : productsDetailsImgsVo.getCOUNT());
                productsDetailsImgsVo.setCount(imgNumbers);
                if (!checkObject(productsDetailsImgsVo.getCOUNT()) && imgNumbers > 0) {
                    tv_pd_imgs_count.setText(String.format("全部%d张", imgNumbers));
                    rl_pd_imgs_count.setVisibility(View.VISIBLE);
                    view_pd_imags.setVisibility(View.VISIBLE);
                    ll_pd_imgs.setVisibility(View.VISIBLE);
                } else {
                    updateViewState(9);
                }

                // Thumbnail i (counting from 0) shows only when the count exceeds i. A count of 2
                // shows the first two and makes the third INVISIBLE, so the row keeps its spacing.
                if (!checkObject(productsDetailsImgsVo.getCOUNT()) && imgNumbers > 0) {
                    iv_pd_imgs1.setVisibility(View.VISIBLE);
                    GlideUtil.displayImage(this, productsDetailsImgsVo.getIMAGE_SMALL().get(0), iv_pd_imgs1);
                } else {
                    iv_pd_imgs1.setVisibility(View.INVISIBLE);
                }
                if (!checkObject(productsDetailsImgsVo.getCOUNT()) && imgNumbers > 1) {
                    iv_pd_imgs2.setVisibility(View.VISIBLE);
                    GlideUtil.displayImage(this, productsDetailsImgsVo.getIMAGE_SMALL().get(1), iv_pd_imgs2);
                } else {
                    iv_pd_imgs2.setVisibility(View.INVISIBLE);
                }
                if (!checkObject(productsDetailsImgsVo.getCOUNT()) && imgNumbers > 2) {
                    iv_pd_imgs3.setVisibility(View.VISIBLE);
                    GlideUtil.displayImage(this, productsDetailsImgsVo.getIMAGE_SMALL().get(2), iv_pd_imgs3);
                } else {
                    iv_pd_imgs3.setVisibility(View.INVISIBLE);
                }
            } else {
                updateViewState(9);
            }

            LogUtils.e(result);
        } else if (taskId == 19){
            LogUtils.e("res  " + result);
            // A created order opens PayTypeChooseActivity with the order parcel, then order-count
            // and coupon events are posted. A reply that does not parse does nothing.
            COrderCreateVO cOrderCreateVO = JsonUtils.toObject(result, COrderCreateVO.class);
            if (checkObject(cOrderCreateVO)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable(COrderCreateVO.class.getSimpleName(), cOrderCreateVO);
            openActivity(PayTypeChooseActivity.class, bundle);
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));
            EventBus.getDefault().post(new CouponsDataEB(CouponsDataEB.requestCode1));

        } else if(taskId == 20){
            // The coupon list is kept for showCouponDialog, which serialises it into the dialog's
            // arguments.
            pdCouponVo = JsonUtils.toObject(result, PdCouponVo.class);
            showCoupon();
        } else if (taskId == 21) {
            // The fetched list replaces the cached channel list before the group request, which is
            // the one that reads it back in setProductGroup.
            ChannelVo channelVo = JsonUtils.toObject(result, ChannelVo.class);
            SPManage.getInstance(mContext).setChannelName(channelVo);
            sendProductGroupRequest();
        }
    }

    /**
     * Clearing productBottomCouponDialog makes showCouponDialog build a new dialog from this list
     * the next time it opens. TOTAL_COUNT is read through Double, so "3.0" gives 3 and shows the
     * block; a missing vo, a missing count or 0 hides it.
     */
    public void showCoupon() {
        productBottomCouponDialog = null;
        if (!checkObject(pdCouponVo) && !checkObject(pdCouponVo.getTOTAL_COUNT())&& Double.valueOf(pdCouponVo.getTOTAL_COUNT()).intValue() >0){
            tv_pd_coupon_show_title.setText(checkObject(pdCouponVo.getTOP_TITLE())? "":pdCouponVo.getTOP_TITLE());
            view_pd_coupon.setVisibility(View.VISIBLE);
            ll_pd_coupon.setVisibility(View.VISIBLE);
            rv_pd_coupon1.setLayoutManager(new LinearLayoutManager(this));
            rv_pd_coupon1.setAdapter(new ProductCouponAdapter(pdCouponVo.getCOUPONS()));
        }else {
            view_pd_coupon.setVisibility(View.GONE);
            ll_pd_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * The spec row is shown before the presenter runs, whether or not group data arrived.
     */
    public void showGroup() {
        rl_pd_spec.setVisibility(View.VISIBLE);
        view_pd_spec.setVisibility(View.VISIBLE);
        mPresenter.setProductGroupInfo();
    }

    /**
     * Runs after every detail reply and overrides the choice made by setProductDetailViewState.
     * Only a product_type_code equal to "wa" shows the standard extra block; any other or missing
     * code shows the point-mall block.
     */
    private void setProductParamShow() {
        if (!checkObject(mProductDetailVO.getProduct_type_code()) && "wa".equals(mProductDetailVO.getProduct_type_code())) {
            mLlPdExtraAttribute.setVisibility(View.VISIBLE);
            mLlPmdExtraAttribute.setVisibility(View.GONE);
        } else {
            mLlPdExtraAttribute.setVisibility(View.GONE);
            mLlPmdExtraAttribute.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failure handling by task id. List requests fall back to their hidden states, and favourite
     * failures toast only when the result code is "0". Tasks 17, 20 and 21 still continue to
     * showGroup, showCoupon or the group request.
     */
    @Override
    public void onError(int taskId, XaResult<String> result, Request request, Exception e) {
        super.onError(taskId, result, request, e);
        if (taskId == 2) {
            updateViewState(1);
        } else if (taskId == 5) {
            if (!checkObject(result)) {
                if ("0".equals(result.getCode())) {
                    showToast("收藏失败");
                }
            }

        } else if (taskId == 6) {
            if (!checkObject(result)) {
                if ("0".equals(result.getCode())) {
                    showToast("取消收藏失败");
                }
            }
        } else if (taskId == 7) {
            updateViewState(1);
        } else if (taskId == 8) {
            updateViewState(4);
        } else if (taskId == 9) {
            showToast("加入购物车失败");
        } else if(taskId == 17){
            cacheProductGroupVo = null;
            showGroup();
        }else if (taskId == 18) {

            updateViewState(9);
        }   else if(taskId == 20){
            showCoupon();
        } else if(taskId == 21){
            sendProductGroupRequest();
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        if (id == 16) {
            // After the post-add cart count refresh (request 16) finishes, this clears all pending
            // actions and passes the cart screen's class name to the login check, the same path
            // the cart button uses.
            checkNetAndUserLogin(1, ShoppingCartActivity.class.getName());
        }
    }

    /**
     * Fills the spec row. tv_pd_spec_code gets the channel name found in the cached channel list,
     * followed by the model from getProductCode. tv_pd_spec_title joins, for each group, the name
     * of the item marked current, each followed by two spaces.
     */
    @Override
    public void setProductGroup() {
        StringBuffer temptext = new StringBuffer();
        StringBuffer tempText1 = new StringBuffer();
        ChannelVo channelVo = SPManage.getInstance(this).getChannelName();
        if(channelVo != null && !checkObject(channelVo.getChannelList())){
            if(!checkObject(mProductDetailVO)){
                for(int i =0; i < channelVo.getChannelList().size();i++){
                    // PKID goes through Double to an int string before it is compared with
                    // channel_id, so 2.0 becomes "2"; the first match wins.
                    if((""+Double.valueOf(channelVo.getChannelList().get(i).getPKID()).intValue()).equals(mProductDetailVO.getChannel_id())){
                        tempText1.append(channelVo.getChannelList().get(i).getCHANNEL_NAME()+"  ");
                        break;
                    }
                }
            }
        }
        if (!checkObject(cacheProductGroupVo)) {
            for (int i = 0; i < cacheProductGroupVo.getGroup_items().size(); i++) {
                for (CacheProductGroupVo.GroupItemsBean.ItemsBean item : cacheProductGroupVo.getGroup_items().get(i).getItems()) {
                    // An item counts as current when the first character of Current is "1", so "1"
                    // and "1.0" both match. A group with no current item still adds the two-space
                    // separator.
                    if (item.getCurrent() != null && item.getCurrent().substring(0, 1).equals("1")) {
                        temptext.append(item.getName());
                        break;
                    }
                }
                temptext.append("  ");
            }
            tv_pd_spec_title.setText(temptext);
        }
        String code = getProductCode();
        tv_pd_spec_code.setText("");

        tv_pd_spec_code.setVisibility(View.VISIBLE);
        if(!checkObject(tempText1)){
            tv_pd_spec_code.append(tempText1);
        }
        if (code != null && !"".equals(code)) {
            tv_pd_spec_code.append(code);
        }
        // Only after clickGroupToRefresh: the open dialog gets the same bundle keys as
        // showProductGroup, so it can redraw in place without being reopened.
        if (isRefreshDialogUI){
            isRefreshDialogUI = false;
            if (productBottomGroupDialog != null) {
                if (productBottomGroupDialog.isShowing()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("group", new Gson().toJson(cacheProductGroupVo));
                    bundle.putString("product", new Gson().toJson(getProductDetailData()));
                    bundle.putString("mTvPdName", mTvPdName.getText().toString());
                    bundle.putInt("mTvPdPriceUnit", mTvPdPriceUnit.getVisibility());
                    bundle.putString("mTvPdPrice", mTvPdPrice.getText().toString());
                    bundle.putInt("mLlPdOriginalPrice", mLlPdOriginalPrice.getVisibility());
                    bundle.putString("mTvPdOriginalPrice", mTvPdOriginalPrice.getText().toString());
                    bundle.putInt("mTvPdBuyTypeVis", mTvPdBuyType.getVisibility());
                    bundle.putString("mTvPdBuyType", mTvPdBuyType.getText().toString());
                    bundle.putString("mTvPdStock", mTvPdStock.getText().toString());
                    bundle.putInt("mLlPdStoreBuy", mLlPdStoreBuy.getVisibility());
                    bundle.putBoolean("isYuyueWuhuo", isYuyueWuhuo);
                    bundle.putString("mLlPdStoreBuyText1", mTvPdStoreBuyPrice.getText().toString());
                    bundle.putInt("mTvPdImmediateBuy", mTvPdImmediateBuy.getVisibility());
                    bundle.putInt("mTvPdCustomerService", mTvPdCustomerService.getVisibility());
                    bundle.putString("ProductCode", getProductCode());
                    productBottomGroupDialog.refreshUI(bundle);
                }
            }
        }
        // The listener is attached here rather than in handlerClick, so the spec row can open the
        // dialog only after group data has been applied once.
        rl_pd_spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProductGroup();
            }
        });
    }

    /**
     * The dialog receives the group and the product as JSON, plus a snapshot of the texts and
     * visibility values now on screen, so it matches the page. It reports picks and button taps
     * back through the listener set after show: onSelect and onButton1Click to onButton3Click.
     */
    private void showProductGroup() {
        Bundle bundle = new Bundle();
        bundle.putString("group", new Gson().toJson(cacheProductGroupVo));
        bundle.putString("product", new Gson().toJson(getProductDetailData()));
        bundle.putString("mTvPdName", mTvPdName.getText().toString());
        bundle.putInt("mTvPdPriceUnit", mTvPdPriceUnit.getVisibility());
        bundle.putString("mTvPdPrice", mTvPdPrice.getText().toString());
        bundle.putInt("mLlPdOriginalPrice", mLlPdOriginalPrice.getVisibility());
        bundle.putString("mTvPdOriginalPrice", mTvPdOriginalPrice.getText().toString());
        bundle.putInt("mTvPdBuyTypeVis", mTvPdBuyType.getVisibility());
        bundle.putString("mTvPdBuyType", mTvPdBuyType.getText().toString());
        bundle.putString("mTvPdStock", mTvPdStock.getText().toString());
        bundle.putInt("mLlPdStoreBuy", mLlPdStoreBuy.getVisibility());
        bundle.putString("mLlPdStoreBuyText1", mTvPdStoreBuyPrice.getText().toString());
        bundle.putInt("mTvPdImmediateBuy", mTvPdImmediateBuy.getVisibility());
        bundle.putInt("mTvPdCustomerService", mTvPdCustomerService.getVisibility());
        bundle.putBoolean("isYuyueWuhuo", isYuyueWuhuo);
        bundle.putString("ProductCode", getProductCode());
        productBottomGroupDialog = ProductBottomGroupDialog.newInstance(ProductBottomGroupDialog.class, bundle);
        productBottomGroupDialog.show(getSupportFragmentManager(), "ProductBottomGroupDialog");
        productBottomGroupDialog.setOnSelectLisrtener(this);
    }

    /**
     * Returns the option_value of the first option whose attribute_code is "product_model". It
     * returns "" when there are no options, no such option, or an empty value.
     */
    private String getProductCode() {
        String code = "";
        if (mProductDetailVO.getOptions() != null) {
            int position = -1;
            for (int i = 0; i < mProductDetailVO.getOptions().size(); i++) {
                if (mProductDetailVO.getOptions().get(i).getAttribute_code() != null && mProductDetailVO.getOptions().get(i).getAttribute_code().equals("product_model")) {
                    position = i;
                    break;
                }
            }
            if (position != -1 && mProductDetailVO.getOptions().get(position).getOption_value() != null
                    && !"".equals(mProductDetailVO.getOptions().get(position).getOption_value())) {
                code = mProductDetailVO.getOptions().get(position).getOption_value();
            }
        }
        return code;
    }

    @Override
    public CacheProductGroupVo getProductGroupData() {
        return cacheProductGroupVo;
    }

    /**
     * Sets the first layout from the route's channel, before any detail arrives. Channel "2" hides
     * the multi-warehouse price row and shows the point-mall block; any other channel does the
     * opposite. setProductParamShow later decides the two blocks again from the product type.
     */
    @Override
    public void setProductDetailViewState() {
        if ("2".equals(mProductDetailRouteVO.getChannelId())) {
            mTvPdBuyType.setVisibility(View.VISIBLE);
            mLlPdMutliPrice.setVisibility(View.GONE);//多仓库
            mLlPdExtraAttribute.setVisibility(View.GONE);
            mLlPmdExtraAttribute.setVisibility(View.VISIBLE);

        } else {
            mTvPdBuyType.setVisibility(View.VISIBLE);/// 默认显示
            mLlPdMutliPrice.setVisibility(View.VISIBLE);
            mLlPdExtraAttribute.setVisibility(View.VISIBLE);
            mLlPmdExtraAttribute.setVisibility(View.GONE);
        }
    }

    /**
     * The first image's small source becomes the collapsed title image, and every image goes to
     * the pager. Nothing is cleared first, so a second call would append.
     */
    @Override
    public void setProductDetailImageData(List<CacheProductImageVO> list) {
        if (!checkObject(list)) {
            CacheProductImageTypeVO img_src = list.get(0).getImg_src();
            if (!checkObject(img_src)) {
                displayImage(checkStr(img_src.getSmall()), mIvPdTitle);
            }
            mProductImageVOs.addAll(list);
            mImgPagerAdapter.addAll(list);
            mImgPagerAdapter.notifyDataSetChanged();
            // Five or fewer images use the 5-column grid and six or more use the horizontal strip,
            // so the grid never wraps to a second row.
            if (list.size() <= 5) {
                mRvPdImg.setVisibility(View.VISIBLE);
                mRvPdImg2.setVisibility(View.GONE);
                mImgAdapter.addAll(list);
                mImgAdapter.notifyDataSetChanged();
            } else {
                mRvPdImg.setVisibility(View.GONE);
                mRvPdImg2.setVisibility(View.VISIBLE);
                mImgAdapter2.addAll(list);
                mImgAdapter2.notifyDataSetChanged();
            }

            // One red dot followed by size - 1 grey dots, so 4 images give red, grey, grey, grey.
            // This matches page 0 being selected.
            List<Integer> listInteger = new ArrayList<>();
            listInteger.add(R.drawable.circle_red);
            for (int i = 0; i< list.size()-1; i++) {
                listInteger.add(R.drawable.circle_dfdfdf);
            }
            productImgIndicatorAdapter.clear();
            productImgIndicatorAdapter.addAll(listInteger);
            productImgIndicatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setProductDetailBigImageData(List<String> list) {
        // Big-image URLs are appended for openBigImageActivity(int); a missing or empty list
        // leaves them unchanged.
        if(!checkObject(list)){
            mProductBigImageVOs.addAll(list);
        }
    }

    /**
     * The description source is chosen by priority: mobile_description HTML, then description
     * HTML, then the given type-6 image list, and finally the product images gathered earlier.
     */
    @Override
    public void setProductDetailImageType6Data(List<CacheProductImageVO> list) {
        if (!checkObject(mProductDetailVO.getMobile_description())) {
            WebViewUtils.initTencentWebView(mActivity, mWvPdContent);
            WebViewUtils.loadDataWithBaseURL(mWvPdContent, mProductDetailVO.getMobile_description());
        } else if (!checkObject(mProductDetailVO.getDescription())) {
            WebViewUtils.initTencentWebView(mActivity, mWvPdContent);
            WebViewUtils.loadDataWithBaseURL(mWvPdContent, mProductDetailVO.getDescription());
        } else if (!checkObject(list) && list.size() > 0) {
            mContentAdapter.addAll(list);
            mContentAdapter.notifyDataSetChanged();
        } else {
            mContentAdapter.addAll(mProductImageVOs);
            mContentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Lays out name, price, stock and buy buttons for the loaded product. switchSaleMode runs
     * first because everything after it reads the flags it sets: cash or appointment products take
     * the first branch and point-only products the second.
     */
    @Override
    public void setProductDetailBaseAttrData(CacheProductDetailVO cacheProductDetailVO) {
        mIvPd360.setVisibility(cacheProductDetailVO.getIs_360() == 1 ? View.VISIBLE : View.GONE);
        // The 360 badge is a GIF loaded from assets. Load failures are only printed, which leaves
        // the badge visible without the animation.
        try {
            if (cacheProductDetailVO.getIs_360() == 1) {
                mGifDrawable = new GifDrawable(this.getAssets(), "ic_productdetail_360.gif");
                mIvPd360.setImageDrawable(mGifDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (checkObject(cacheProductDetailVO.getAlias())) {
            mLlPdStarStyle.setVisibility(View.GONE);
        } else {
            mLlPdStarStyle.setVisibility(View.VISIBLE);
            mTvPdStarStyle.setText(checkStr(cacheProductDetailVO.getAlias()));
        }
        mTvPdName.setText(checkStr(cacheProductDetailVO.getName()));

        switchSaleMode(cacheProductDetailVO);/// 根据信息来判断使用哪一种购买方式

        mPdSalesVolume.setText(String.format(mContext.getResources().getString(R.string.tableRecommend_salesVolume), cacheProductDetailVO.getSales_volume()));
        if (isAppointEnable || isBuyEnable) {
            // With both modes, both buttons and the instalment row show. Appointment only shows
            // store buy alone and sets its left margin to its own layout width. Cash only keeps
            // store buy's space (INVISIBLE) and leaves the buy-type label empty when there is no
            // sale list.
            if (isAppointEnable && isBuyEnable) {
                mTvPdBuyType.setText(getResources().getString(R.string.tableRecommend_appointPreferential));
                mLlPdStoreBuy.setVisibility(View.VISIBLE);/// 预约门店购买
                mTvPdImmediateBuy.setVisibility(View.VISIBLE);/// 立即购买
                mLlPdCreditCardStag.setVisibility(View.VISIBLE);/// 信用卡分期
            } else if (isAppointEnable) {
                mTvPdBuyType.setText(getResources().getString(R.string.tableRecommend_appoint));
                mLlPdStoreBuy.setVisibility(View.VISIBLE);/// 预约门店购买
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlPdStoreBuy.getLayoutParams();
                lp.leftMargin = lp.width;
                mTvPdImmediateBuy.setVisibility(View.GONE);/// 立即购买
                mLlPdCreditCardStag.setVisibility(View.GONE);/// 信用卡分期
            } else if (isBuyEnable) {
                if (checkObject(cacheProductDetailVO.getChannel_on_sale())) {
                    mTvPdBuyType.setText("");
                } else {
                    mTvPdBuyType.setText(getResources().getString(R.string.tableRecommend_preferential));
                }
                mLlPdStoreBuy.setVisibility(View.INVISIBLE);/// 预约门店购买
                mTvPdImmediateBuy.setVisibility(View.VISIBLE);/// 立即购买
                mLlPdCreditCardStag.setVisibility(View.VISIBLE);/// 信用卡分期
            } else {
                mTvPdBuyType.setText("");
                mLlPdStoreBuy.setVisibility(View.INVISIBLE);
                mTvPdImmediateBuy.setVisibility(View.INVISIBLE);
                mLlPdCreditCardStag.setVisibility(View.GONE);
            }
            mTvPdPriceUnit.setVisibility(View.VISIBLE);
            // The sale price wins when it is present, non-zero and different from the list price,
            // with the list price struck through: price 10000 and sale 8000 show 8000 over 10000.
            // Otherwise the list price shows and the discount and original rows are hidden.
            mTvPdPrice.setText(NumberUtils.formatPriceWithComma(cacheProductDetailVO.getSale_price()));
            if (checkObject(cacheProductDetailVO.getSale_price())) {
                mTvPdPrice.setText(NumberUtils.formatPriceWithComma(cacheProductDetailVO.getPrice()));
                mTvPdDiscount.setVisibility(View.GONE);
                mLlPdOriginalPrice.setVisibility(View.GONE);
            } else {
                if (cacheProductDetailVO.getSale_price() != 0 && cacheProductDetailVO.getSale_price() != cacheProductDetailVO.getPrice()) {
                    mTvPdPrice.setText(NumberUtils.formatPriceWithComma(cacheProductDetailVO.getSale_price()));
                    mLlPdOriginalPrice.setVisibility(View.VISIBLE);
                    mTvPdOriginalPrice.setText(String.format(getResources().getString(R.string.price_unit1), NumberUtils.formatPriceWithComma(cacheProductDetailVO.getPrice())));
                } else {
                    mTvPdPrice.setText(NumberUtils.formatPriceWithComma(cacheProductDetailVO.getPrice()));
                    mTvPdDiscount.setVisibility(View.GONE);
                    mLlPdOriginalPrice.setVisibility(View.GONE);
                }
                // The monthly amount is the sale price divided by 12, then formatted with
                // formatPriceWithCommaWithoutPoint: 24000 gives 2000. The instalment row is
                // decided here only when a sale price is present.
                if (cacheProductDetailVO.getSale_price() >= MIN_CREDITCARDSTAG_PRICE && cacheProductDetailVO.getSale_price() <= MAX_CREDITCARDSTAG_PRICE) {
                    mLlPdCreditCardStag.setVisibility(View.VISIBLE);
                    String price = NumberUtils.formatPriceWithCommaWithoutPoint(cacheProductDetailVO.getSale_price() / 12);
                    mTvPdCreditCardStag.setText(String.format(getResources().getString(R.string.productDetail_CreditCardStag), price));
                } else {
                    mLlPdCreditCardStag.setVisibility(View.GONE);
                }
            }

            // A stock of 0 greys the matching button and records the flag. The button still takes
            // taps; the click handlers and onButton1Click test the stock again.
            if (cacheProductDetailVO.getAppointment_in_stock() == 0) {
                mLlPdStoreBuy.setBackgroundResource(R.color.c_D9D9D9);
                isYuyueWuhuo =true;
            } else{
                isYuyueWuhuo =false;
            }
            if (cacheProductDetailVO.getIn_stock() == 0) {
                mTvPdImmediateBuy.setBackgroundResource(R.color.c_D9D9D9);
                isZhigouWuhuo =true;
            }else{
                isZhigouWuhuo =false;
            }
            if (isAppointEnable) {
                mTvPdStoreBuyPrice.setText(String.format(getResources().getString(R.string.productDetail_StoreBuyPrice), NumberUtils.formatPriceWithComma(cacheProductDetailVO.getEarnest())));
            }
            // Bounds must be set because setCompoundDrawables draws using the drawable's own
            // bounds. The dash line stands in for a missing origin or series.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.line_productdetail);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (checkObject(cacheProductDetailVO.getOrigin())) {
                mTvPdProductArea.setCompoundDrawables(drawable, null, null, null);
            } else {
                mTvPdProductArea.setText(checkStr(cacheProductDetailVO.getOrigin()));
            }
            if (checkObject(cacheProductDetailVO.getSeries_name()) && checkObject(cacheProductDetailVO.getSub_series_name())) {
                mTvPdSeries.setCompoundDrawables(drawable, null, null, null);
            } else {
                mTvPdSeries.setText(checkStr(cacheProductDetailVO.getSeries_name()) + " " + checkStr(cacheProductDetailVO.getSub_series_name()));
            }
            mTvPdRecommend.setText(getResources().getString(R.string.productDetail_StyleRecommend));
            // No sale list means out of stock. Otherwise in stock needs the stock flag of an
            // enabled mode to equal 1, so appointment-only with appointment stock 1 and online
            // stock 0 counts as in stock. Out of stock switches to the customer-service button
            // (state 7).
            if(checkObject(cacheProductDetailVO.getChannel_on_sale())){
                mTvPdStock.setText("无货");
                updateViewState(7);
            }else if ((isBuyEnable && cacheProductDetailVO.getIn_stock() == 1) || (isAppointEnable && cacheProductDetailVO.getAppointment_in_stock() == 1)) {
                mTvPdStock.setText("有货");
                mTvPdCustomerService.setVisibility(View.GONE);
            } else {
                mTvPdStock.setText("无货");
                updateViewState(7);
            }

        } else {
            // Point products show points and point price through SpanUtils, with a non-zero list
            // price struck through for reference. The exchange button is gold when in stock and
            // grey when in_stock is 0.
            mTvPdPrice.setText(SpanUtils.formatPointColor(mContext, cacheProductDetailVO.getPoints(), str2Double(cacheProductDetailVO.getPoint_price())));

            if (cacheProductDetailVO.getPrice() != 0) {
                mLlPdOriginalPrice.setVisibility(View.VISIBLE);
                mTvPdOriginalPrice.setText(String.format(getResources().getString(R.string.price_unit1), NumberUtils.formatPriceWithComma(cacheProductDetailVO.getPrice())));
            }
            if (isPointEnable) {
                mTvPdBuyType.setText(getResources().getString(R.string.tableRecommend_pointBuy));
                mTvPdImmediateBuy.setVisibility(View.VISIBLE);
                if (cacheProductDetailVO.getIn_stock() == 0 ) {
                    mTvPdImmediateBuy.setBackgroundResource(R.color.c_D9D9D9);
                } else {
                    mTvPdImmediateBuy.setBackgroundResource(R.color.colorPrimaryGold);
                }
            } else {
                mTvPdImmediateBuy.setVisibility(View.INVISIBLE);
            }
            if (checkObject(cacheProductDetailVO.getOptions())) {
                mTvPmdArrowProperty.setVisibility(View.GONE);
            }
            mTvPdRecommend.setText(getResources().getString(R.string.productDetail_ProductRecommend));
            if(checkObject(cacheProductDetailVO.getChannel_on_sale())){
                mTvPdStock.setText("无货");
                updateViewState(7);
            }else if(isPointEnable && cacheProductDetailVO.getIn_stock()==1){
                mTvPdStock.setText("有货");
                mTvPdCustomerService.setVisibility(View.GONE);
            }else{
                mTvPdStock.setText("无货");
                updateViewState(7);
            }
        }
        if(!isBuyEnable && !isAppointEnable && !isPointEnable){
            updateViewState(7);
        }
    }

    /**
     * Diameter has trailing zeros removed and "mm" appended. The strap text joins colour and
     * material with a space unless both are missing, in which case the dash drawable shows.
     */
    @Override
    public void setProductDetailExtensionAttrData(CacheProductExtensionVO cacheProductExtensionVO) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.line_productdetail);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (checkObject(cacheProductExtensionVO.getWATCH_DIAMETER())) {
            mTvPdWatchSizes.setCompoundDrawables(drawable, null, null, null);
        } else {
            mTvPdWatchSizes.setText(NumberUtils.removeZeroBehindPoint(cacheProductExtensionVO.getWATCH_DIAMETER()) + "mm");
        }
        if (checkObject(cacheProductExtensionVO.getWATCHBAND_COLOR()) && checkObject(cacheProductExtensionVO.getWATCHBAND_MATERIAL())) {
            mTvPdWatchStrap.setCompoundDrawables(drawable, null, null, null);
        } else {
            mTvPdWatchStrap.setText(cacheProductExtensionVO.getWATCHBAND_COLOR() + " " + cacheProductExtensionVO.getWATCHBAND_MATERIAL());
        }
    }

    /**
     * These attribute setters append to the adapters built in initView without clearing them. A
     * group switch gets fresh lists only because initView replaces the adapters.
     */
    @Override
    public void setProductDetailAppearanceAttrData(List<CWatchPropertyVO> list) {
        mAppearenceParamAdapter.addAll(list);
        mAppearenceParamAdapter.notifyDataSetChanged();
    }

    @Override
    public void setProductDetailCommonAttrData(List<CWatchPropertyVO> list) {
        mProductParamAdapter.addAll(list);
        mProductParamAdapter.notifyDataSetChanged();
    }

    @Override
    public void setProductDetailMovementFuncAttrData(List<CWatchPropertyVO> list) {
        mMovementFuncParamAdapter.addAll(list);
        mMovementFuncParamAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPointMallProductDetailCommonAttrData(List<CacheProductAttrOptionVO> list) {
        mPMDProductParamAdapter.addAll(list);
        mPMDProductParamAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPointMallProductDetailExtensionAttrData(List<CacheProductAttrOptionVO> list) {
        mPMDProductParamExtraAdapter.addAll(list);
        mPMDProductParamExtraAdapter.notifyDataSetChanged();
    }

    /**
     * The popup keeps the price tags; ll_pdMutliPrice shows them as a drop-down under the price
     * row.
     */
    @Override
    public void setProductDetailMutliPriceData(List<TagVO> list) {
        mMultiPricePopupWindow.setData(list);
    }

    /**
     * Stores the analytics payload that every setZhuGePoint branch needs, then records a detail
     * view: type 7 for channel "2", and type 1 for any other or missing channel.
     */
    @Override
    public void setProductDetailZhuGeIoData(CProductZhuGePointVO cProductZhuGePointVO) {
        mCProductZhuGePointVO = cProductZhuGePointVO;
        if (!checkObject(mProductDetailVO.getChannel_id())) {
            if (mProductDetailVO.getChannel_id().equals("2"))/// 积分商城
                setZhuGePoint(7);
            else
                setZhuGePoint(1);
        } else setZhuGePoint(1);
    }

    @Override
    public Context getContextData() {
        return mContext;
    }

    @Override
    public CacheProductDetailVO getProductDetailData() {
        return mProductDetailVO;
    }

    @Override
    public String[][] getProductDetailHighFunctionData() {
        return new String[][]{mHighFunctionKey1s, mHighFunctionKey2s, mHighFunctionValue1s, mHighFunctionValue2s};
    }

    /**
     * Missing text shows the second dash drawable instead, with its bounds set as for the other
     * parameter rows.
     */
    @Override
    public void setProductDetailHighFunctionData(String values) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.line_productdetail2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (checkObject(values)) {
            mTvPdParaMovementHighFunction.setCompoundDrawables(drawable, null, null, null);
        } else {
            mTvPdParaMovementHighFunction.setText(values);
        }
    }

    @Override
    public String[][] getProductDetailMutliData() {
        return new String[][]{mMutliPriceKeys, mMutliPriceValues, mMutliPriceUnits};
    }

    @Override
    public CacheProductRecommendListVO getProductRecommendListData() {
        return mCacheProductRecommendListVO;
    }

    /**
     * An empty or missing list clears the adapter and hides the grid (state 16). Otherwise the
     * grid is shown and its contents are replaced.
     */
    @Override
    public void setProductRecommendListData(List<CacheProductVO> list) {
        if (checkObject(list)) {
            mRecommendAdapter.clear();
            mRecommendAdapter.notifyDataSetChanged();
            updateViewState(16);
        } else {
            updateViewState(2);
            mRecommendAdapter.clear();
            mRecommendAdapter.addAll(list);
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setProductRecommendListTotalNumber(int totalNum) {
    }

    // 触发点击事件
    @OnClick({R.id.rl_pd_imgs_count, R.id.ll_commentMore,
            R.id.ll_pdMutliPrice, R.id.fl_pdOnline, R.id.fl_pdShopCart,
            R.id.iv_pdBack, R.id.ll_pmdCommonParam, R.id.ll_pdCommonParam, R.id.ll_pd, R.id.iv_pdShare, R.id.iv_pdTitle, R.id.iv_pd_imgs1, R.id.iv_pd_imgs2, R.id.iv_pd_imgs3,
            R.id.btn_click_to_get_coupon})
    public void onClick(View v) {
        // ButterKnife routes taps on the listed ids here. Taps that must be throttled (360,
        // compare, favourite, store buy, immediate buy and customer service) are wired with RxView
        // in handlerClick.
        switch (v.getId()) {
            // Does nothing when the product is loaded but has no options; otherwise it toggles the
            // point-mall extra block. It shares isOpen with ll_pdCommonParam.
            case R.id.ll_pmdCommonParam:
                /// 积分商城 商品参数
                if (!checkObject(mProductDetailVO) && checkObject(mProductDetailVO.getOptions())) {
                    return;
                }
                if (!isOpen) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_expand_up);
                    animation.setInterpolator(new LinearInterpolator());
                    mTvPmdArrowProperty.startAnimation(animation);
                    mLlPmdExtraAttribute.setVisibility(View.VISIBLE);
                    isOpen = true;
                } else {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_expand_down);
                    animation.setInterpolator(new LinearInterpolator());
                    mTvPmdArrowProperty.startAnimation(animation);
                    mLlPmdExtraAttribute.setVisibility(View.GONE);
                    isOpen = false;
                }
                break;
            // Needs a network connection and a loaded product. The progress dialog starts when a
            // share target is picked, and mHandler receives message 1 when the share fails.
            case R.id.iv_pdShare:
                /// 分享
                if (!showNoNetMsg()) {
                    return;
                }
                if (!checkObject(mProductDetailVO)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(CacheProductDetailVO.class.getSimpleName(), mProductDetailVO);
                    ShareDialog.newInstance(ShareDialog.class, bundle)
                            .show(getSupportFragmentManager(), "share",
                                    new ShareDialog.onItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            showProgressDialog(null, null);
                                        }
                                    },
                                    new ShareDialog.OnShareResultListener() {

                                        @Override
                                        public void onFailure() {
                                            mHandler.sendEmptyMessage(1);
                                        }
                                    });
                }
                break;
            // Big-image positions here count from 1: the title image opens at 1, as pager page 0
            // does in handlerItemClick.
            case R.id.iv_pdTitle:
                openBigImageActivity(1);
                break;
            // Each thumbnail opens the image set's default list at its own slot (1, 2 or 3), and
            // only when the stored count covers it; with a count of 2, taps on the third do
            // nothing.
            case R.id.iv_pd_imgs1:
                if (!checkObject(productsDetailsImgsVo) && productsDetailsImgsVo.getCount() > 0)
                    openBigImageActivity(1, productsDetailsImgsVo.getIMAGE_DEFAULT());
                break;
            case R.id.iv_pd_imgs2:
                if (!checkObject(productsDetailsImgsVo) && productsDetailsImgsVo.getCount() > 1)
                    openBigImageActivity(2, productsDetailsImgsVo.getIMAGE_DEFAULT());
                break;
            case R.id.iv_pd_imgs3:
                if (!checkObject(productsDetailsImgsVo) && productsDetailsImgsVo.getCount() > 2)
                    openBigImageActivity(3, productsDetailsImgsVo.getIMAGE_DEFAULT());
                break;
            // Tapping the page background closes the multi-warehouse popup if it is open.
            case R.id.ll_pd:
                if (isMultiPricePopupWindowVisible) {
                    mMultiPricePopupWindow.dismiss();
                }
                break;
            case R.id.ll_pdCommonParam:
                if (!isOpen) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_expand_up);
                    animation.setInterpolator(new LinearInterpolator());
                    mTvPdArrowProperty.startAnimation(animation);
                    mLlPdExtraAttribute.setVisibility(View.VISIBLE);
                    isOpen = true;
                } else {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_expand_down);
                    animation.setInterpolator(new LinearInterpolator());
                    mTvPdArrowProperty.startAnimation(animation);
                    mLlPdExtraAttribute.setVisibility(View.GONE);
                    isOpen = false;
                }
                break;
            case R.id.ll_commentMore:
                /// 商品评论
                openActivity(ProductCommentActivity.class, mProductDetailVO.getProduct_id());
                break;
            // The label is selected on every tap. A tap while the popup is showing dismisses it,
            // and onDismiss then clears both the flag and the selection.
            case R.id.ll_pdMutliPrice:
                ///多仓库选择
                mTvPdMutliPrice.setSelected(true);
                if (isMultiPricePopupWindowVisible) {
                    mMultiPricePopupWindow.dismiss();
                } else {
                    mMultiPricePopupWindow.showAsDropDown(mLlPdMutliPrice);
                    isMultiPricePopupWindowVisible = true;
                }
                break;
            // Type 1 clears any pending action. The cart's class name is handed to checkUserLogin
            // as its target.
            case R.id.fl_pdShopCart:
                /// 购物车
                checkNetAndUserLogin(1, ShoppingCartActivity.class.getName());
                break;
            case R.id.fl_pdOnline:
                /// 客服
                openActivity(UrlConfigurationActivity.class, 1);
                break;
            case R.id.iv_pdBack:
                finish();
                break;
            case R.id.btn_click_to_get_coupon:
                showCouponDialog();
                break;
            // Opens the full image set for this SKU; the image-set request itself asked for only
            // three previews.
            case R.id.rl_pd_imgs_count:
                Bundle bundle = new Bundle();
                bundle.putString("SKU_CODE", mProductDetailVO.getCode());
                openActivity(ProductDetailsImgsActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void showCouponDialog() {

        // An empty class name is passed to the login check; when it fails, the dialog is not built
        // or shown.
        if(!checkUserLogin("", null)){
            return;
        }
        // The dialog is built with the coupon and product JSON on the first open after each coupon
        // list arrives. Later opens reuse that instance. Login is required before it is shown.
        if (productBottomCouponDialog == null) {
            Bundle bundle = new Bundle();

            bundle.putString("coupon", new Gson().toJson(pdCouponVo));
            bundle.putString("pdvo", new Gson().toJson(mProductDetailVO));

            productBottomCouponDialog = ProductBottomCouponDialog.newInstance(ProductBottomCouponDialog.class, bundle);
        }
        productBottomCouponDialog.show(getSupportFragmentManager(), "ProductBottomCouponDialog");
    }

    /// type:点击收藏(2)/门店购买(3)/在线购买(4)/积分支付(5)
    private boolean checkNetAndUserLogin(int type, String className) {
        // Returns true only with a network connection and a logged-in user. Types 2 to 5 set their
        // pending flag before the login check, so a failed check leaves it for mHandlerCollection
        // to replay after login. Type 1 clears all flags, and other values leave them as they are.
        if (!showNoNetMsg()) {
            return false;
        }
        switch (type) {
            case 1:
                isClickCollection = false;
                isClickStoreBuy = false;
                isClickOnlineBuy = false;
                isClickPointOnlineBuy = false;
                break;
            case 2:
                isClickCollection = true;
                isClickStoreBuy = false;
                isClickOnlineBuy = false;
                isClickPointOnlineBuy = false;
                break;
            case 3:
                isClickCollection = false;
                isClickStoreBuy = true;
                isClickOnlineBuy = false;
                isClickPointOnlineBuy = false;
                break;
            case 4:
                isClickCollection = false;
                isClickStoreBuy = false;
                isClickOnlineBuy = true;
                isClickPointOnlineBuy = false;
                break;
            case 5:
                isClickCollection = false;
                isClickStoreBuy = false;
                isClickOnlineBuy = false;
                isClickPointOnlineBuy = true;
                break;
            default:
                break;

        }
        if (!checkUserLogin(className, null)) {
            return false;
        }
        // 已登录：记录的操作随即执行，执行后清除，不再由之后的收藏状态返回重放
        isClickCollection = isClickStoreBuy = isClickOnlineBuy = isClickPointOnlineBuy = false;
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


        // Finds the dot that was red, repaints every dot grey and the selected one red, then
        // refreshes only the span between the old and new dots. Moving from page 1 to page 4
        // refreshes items 1 to 4 (start 1, count 4).
        int index = 0;
        for (int  i =0; i< productImgIndicatorAdapter.getData().size();i++) {
            if (productImgIndicatorAdapter.getData().get(i) == R.drawable.circle_red){
                index =i;
            }

            productImgIndicatorAdapter.set(i, R.drawable.circle_dfdfdf);
            if (i == position) {
                productImgIndicatorAdapter.set(i, R.drawable.circle_red);
            }
        }
        productImgIndicatorAdapter.notifyItemRangeChanged(Math.min(index, position), Math.abs(index - position) + 1);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void handlerClick() {
        // throttleFirst lets the first tap through and drops further taps for 800 ms, so a double
        // tap sends only one dialog, request or route.
        RxView.clicks(mIvPd360)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(CacheProductDetailVO.class.getSimpleName(), mProductDetailVO);
                        ProductWith360Dialog.newInstance(ProductWith360Dialog.class, bundle)
                                .show(getSupportFragmentManager(), "");
                    }
                });

        RxView.clicks(mIvPdVs)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handlerCompareRoute();
                    }
                });

        RxView.clicks(mFlPdCollection)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handlerCollection();

                    }
                });


        RxView.clicks(mLlPdStoreBuy)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {


                        // Only opens the group dialog; the store purchase itself runs from
                        // onButton1Click. Nothing happens while appointment stock is 0 or before a
                        // product code is known.
                        if (mProductDetailVO.getAppointment_in_stock() == 0) {
                            return;
                        }
                        if (checkObject(mProductDetailVO.getCode())) {
                            return;
                        }

                        showProductGroup();
                    }
                });

        RxView.clicks(mTvPdImmediateBuy)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // Opens the dialog with no stock check; buyNow, reached from
                        // onButton2Click, applies the checks for the chosen path.
                        showProductGroup();
                    }
                });
        RxView.clicks(mTvPdCustomerService)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        noGoodsToService();
                    }
                });

        // Any item tap in the parameter, content and comment lists closes the multi-warehouse
        // popup.
        mProductParamAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, Object data) {
                if (isMultiPricePopupWindowVisible) {
                    mMultiPricePopupWindow.dismiss();
                }
            }
        });
        mAppearenceParamAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, Object data) {
                if (isMultiPricePopupWindowVisible) {
                    mMultiPricePopupWindow.dismiss();
                }
            }
        });
        mMovementFuncParamAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, Object data) {
                if (isMultiPricePopupWindowVisible) {
                    mMultiPricePopupWindow.dismiss();
                }
            }
        });
        mContentAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, Object data) {
                if (isMultiPricePopupWindowVisible) {
                    mMultiPricePopupWindow.dismiss();
                }
            }
        });
        mCommentAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, Object data) {
                if (isMultiPricePopupWindowVisible) {
                    mMultiPricePopupWindow.dismiss();
                }
            }
        });
        mRecommendAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, Object data) {
                if (isMultiPricePopupWindowVisible) {
                    mMultiPricePopupWindow.dismiss();
                }
            }
        });
        mTlPd.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selection is mirrored onto mTlPdTop, whose own listener mirrors it back.
                // Selecting an already selected tab is reported as a reselect, so the two do not
                // loop. Tab 0 scrolls to the content list and any other tab to the comment header,
                // offset by the tab bar height.
                mTlPdTop.getTabAt(tab.getPosition()).select();
                if (isClickTab) {
                    if (tab.getPosition() == 0) {
                        mNestedScrollView.scrollTo(0, mRvPdContent.getTop() - mTlPd.getHeight());
                    } else {
                        /// 滚动期间暂时移除滚动监听
                        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
                        mNestedScrollView.scrollTo(0, mRlCommentMore.getTop() - mTlPd.getHeight());
                        mNestedScrollView.setOnScrollChangeListener(ProductsDetailActivity.this);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTlPdTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTlPd.getTabAt(tab.getPosition()).select();

                if (isClickTab) {
                    if (tab.getPosition() == 0) {
                        mNestedScrollView.scrollTo(0, mRvPdContent.getTop() - mTlPdTop.getHeight());
                    } else {
                        mNestedScrollView.scrollTo(0, mRlCommentMore.getTop() - mTlPdTop.getHeight());
                    }
                }
                isClickTab = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void noGoodsToService() {
        // The analytics call (type 6) is made before the customer-service page opens.
        setZhuGePoint(6);
        openActivity(UrlConfigurationActivity.class, 1);
    }

    private void buyNow() {
        // Flags are refreshed from the current product first. Is_virtual_product other than
        // missing, "0" or "0.0" takes the virtual order path. Cash or appointment products are
        // added to the cart as an immediate buy, and point-only products go through the points
        // path.
        switchSaleMode(mProductDetailVO);/// 获取购买类型

        if (!checkObject(mProductDetailVO.getIs_virtual_product())
                && !mProductDetailVO.getIs_virtual_product().equals("0")
                && !mProductDetailVO.getIs_virtual_product().equals("0.0")) {
            handlerVirtualBuy();
            return;
        }

        if (isAppointEnable || isBuyEnable) {
            handlerOnlineBuy();
        } else if (isPointEnable) {
            handlerPointOnlineBuy();
        } else {
            handlerOnlineBuy();
        }
    }

    private void switchSaleMode(CacheProductDetailVO pd) {
        // The flags are cleared first, so each call reflects only this product. The fallback
        // below only runs when all three are still false.
        isBuyEnable = false;
        isAppointEnable = false;
        isPointEnable = false;
        List<CacheProductSaleTypeVO> pstv = pd.getChannel_on_sale();
        if(!checkObject(pstv)){
            // The order of entries decides conflicts. [2, 1] sets points first and then skips
            // cash, giving points only. [1, 2] sets cash and then skips points. [1, 3] enables
            // both cash and appointment.
            for (CacheProductSaleTypeVO cacheProductSaleTypeVO : pstv) {
                if (cacheProductSaleTypeVO.getSale_mode() == 1) {
                    /// 已声明为积分时跳过
                    if (!isPointEnable) {
                        isBuyEnable = true;
                    }
                } else if (cacheProductSaleTypeVO.getSale_mode() == 2) {
                    ///售价的优先级大于积分
                    if (!isBuyEnable && !isAppointEnable) {
                        isPointEnable = true;
                    }
                } else if (cacheProductSaleTypeVO.getSale_mode() == 3) {
                    /// 已声明为积分时跳过
                    if (!isPointEnable) {
                        isAppointEnable = true;
                    }
                }
            }
        }

        if (!isPointEnable && !isAppointEnable && !isBuyEnable) {/// 针对于积分
            // With an empty list, channel "2" becomes points only and any other channel cash only,
            // so after this method at least one flag is set.
            if (pd.getChannel_id().equals("2")) {
                isPointEnable = true;
                isBuyEnable = false;
                isAppointEnable = false;
            } else {
                isPointEnable = false;
                isBuyEnable = true;
                isAppointEnable = false;
            }
        }
    }

    /**
     * Creates a virtual order directly (task 19) instead of adding to the cart. The checks run in
     * order: online stock, network and login (which records an online-buy action if login is
     * needed), display-only products (on_sale 0), then the product code.
     */
    private void handlerVirtualBuy() {
        if (mProductDetailVO.getIn_stock() == 0) {
            return;
        }
        if (!checkNetAndUserLogin(4, "")) {
            return;
        }
        if (mProductDetailVO.getOn_sale() == 0) {
            showToast("此商品仅供展示");
            return;
        }
        if (checkObject(mProductDetailVO.getCode())) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();

        // CART_TYPE is the sale_mode of the first channel_on_sale entry, or "1" when there is
        // none. Point-only products send point_price and points as BONUS_ALLOWED; others send the
        // sale price through Double.toString, so 1999 becomes "1999.0", and BONUS_ALLOWED is null.
        String saleType = "1";
        if (!checkObject(mProductDetailVO.getChannel_on_sale())) {
            saleType = "" + mProductDetailVO.getChannel_on_sale().get(0).getSale_mode();
        }
        String salePrice;
        String transferIntegral;
        if (!isAppointEnable && !isBuyEnable) {
            salePrice = mProductDetailVO.getPoint_price();
            transferIntegral = mProductDetailVO.getPoints() + "";
        } else {
            salePrice = Double.valueOf(mProductDetailVO.getSale_price()).toString();
            transferIntegral = null;
        }
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        map.put("CART_TYPE", saleType);
        map.put("SOURCE", "1");
        map.put("TOKEN", userInfoVO.getToken());
        map.put("PAYMENT_TYPE", "6");
        map.put("QUANTITY", buyNum+"");
        map.put("SKU_CODE", mProductDetailVO.getCode() + "");
        map.put("CHANNEL_ID", mProductDetailVO.getChannel_id() + "");
        map.put("SKU_NAME", mProductDetailVO.getName() + "");
        map.put("SALE_PRICE", salePrice);
        map.put("BONUS_ALLOWED", transferIntegral);
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("url", "Order/CreateVirOrder");
        pMap.put("param", JsonUtils.toJson(map));
        mOkHttpRequest = new OkHttpRequest.Builder().params(pMap)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .tag("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.All).setResultCallbackListener(19, this));


    }

    /// 查看大图
    private void openBigImageActivity(int position) {
        // The URL list gathered from the detail data is cast to Serializable, so it must stay the
        // ArrayList created in initView.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ScanBigImageActivity.class.getSimpleName(), (Serializable) mProductBigImageVOs);
        bundle.putInt("position", position);
        openActivity(ScanBigImageActivity.class, bundle);
    }

    /**
     * Same as the overload above, but the list is passed in, as the image-set thumbnails do with
     * IMAGE_DEFAULT.
     */
    private void openBigImageActivity(int position, List<String> strings) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ScanBigImageActivity.class.getSimpleName(), (Serializable)strings);
        bundle.putInt("position", position);
        openActivity(ScanBigImageActivity.class, bundle);
    }

    /**
     * Binds to the adapter instances created by initView, so it must run after initView each time.
     * Thumbnail taps move the pager, and pager taps open the big image at position + 1. A
     * recommendation tap opens that product's detail and finishes this screen.
     */
    private void handlerItemClick() {
        mImgPagerAdapter.setOnItemClickListener(new BasePagerAdapter.onItemClickListener<CacheProductImageVO>() {
            @Override
            public void onItemCLick(int position, CacheProductImageVO CacheProductImageVO) {
                openBigImageActivity(position + 1);
            }
        });
        mImgAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheProductImageVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, CacheProductImageVO Alias) {
                mVpPdImg.setCurrentItem(position);
            }
        });
        mImgAdapter2.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheProductImageVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, CacheProductImageVO Alias) {
                mVpPdImg.setCurrentItem(position);
            }
        });
        mRecommendAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheProductVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, CacheProductVO cacheProductVO) {
                Bundle bundle = new Bundle();
                ProductDetailRouteVO productDetailRouteVO = new ProductDetailRouteVO()
                        .setCode(cacheProductVO.getCode())
                        .setChannelId(cacheProductVO.getChannel_id());
                bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), productDetailRouteVO);
                openActivity(ProductsDetailActivity.class, bundle);
                finish();
            }
        });
    }

    /**
     * The compare list is stored locally by CompareDaoManage, keyed by code and channel. The first
     * tap stores the product, then opens CompareActivity if that channel now holds two or more
     * products, or shows a hint otherwise. A product already stored opens CompareActivity at once.
     * Code and channel are both required.
     */
    private void handlerCompareRoute() {
        if (checkObject(mProductDetailVO.getCode()) || checkObject(mProductDetailVO.getChannel_id())) {
            return;
        }

        LocalProductVO localProductVO = CompareDaoManage.getInstance(mContext).findByCODEAndChannel(checkStr(mProductDetailVO.getCode()), checkStr(mProductDetailVO.getChannel_id()));
        if (checkObject(localProductVO)) {
            setZhuGePoint(2);
            LocalProductVO cProductVO = new LocalProductVO()
                    .setCode(checkStr(mProductDetailVO.getCode()))
                    .setChannel_id(checkStr(mProductDetailVO.getChannel_id()));
            boolean baseResult = CompareDaoManage.getInstance(mContext).insert(cProductVO);
            logI("添加对比商品" + (baseResult ? "成功" : "失败"));

            List<LocalProductVO> localProductVOs = CompareDaoManage.getInstance(mContext).findByChannel(checkStr(mProductDetailVO.getChannel_id()));
            if (checkObject(localProductVOs)) {
                return;
            }
            if (localProductVOs.size() > 1) {
                openActivity(CompareActivity.class, getBundle());
            } else {
                showToast("成功添加商品到对比列表，再次点击即可进入对比界面");
            }
        } else {
            openActivity(CompareActivity.class, getBundle());
        }
    }

    /// 点击收藏
    private void handlerCollection() {
        // Login check type 2 records a pending favourite when the user must log in first. A
        // product already favourited is removed (task 6); otherwise it is added (task 5), and
        // analytics type 3 is sent right after the request.
        if (!checkNetAndUserLogin(2, "")) {
            return;
        }
        if (checkObject(mProductDetailVO)) {
            return;
        }
        if (checkObject(mProductDetailVO.getCode())) {
            return;
        }
        if (isCollection) {
            sendChannelCollectRequest();
        } else {
            sendDoCollectRequest();
            /// 先请求服务器,在统计
            setZhuGePoint(3);
        }
    }

    private void handlerStoreBuy() {

        // Appointment stock is checked before login, so a tap while out of stock records no
        // pending action. Analytics type 5 is skipped for channel "2", and the item goes into cart
        // type 3.
        if (mProductDetailVO.getAppointment_in_stock() == 0) {
            return;
        }
        if (!checkNetAndUserLogin(3, "")) {
            return;
        }
        if (mProductDetailVO.getOn_sale() == 0) {
            showToast("此商品仅供展示");
            return;
        }
        if (checkObject(mProductDetailVO.getCode())) {
            return;
        }
        if (checkObject(mProductDetailVO.getChannel_id())||!mProductDetailVO.getChannel_id().equals("2"))
            setZhuGePoint(5);
        sendAddCartProductRequest(3);/// 预约门店购物车
    }


    /**
     * Online stock is checked before login. A product marked for display only shows a toast;
     * otherwise analytics type 4 is sent and the item is added with cart type 1.
     */
    private void handlerOnlineBuy() {
        if (mProductDetailVO.getIn_stock() == 0) {
            return;
        }
        if (!checkNetAndUserLogin(4, "")) {
            return;
        }
        if (mProductDetailVO.getOn_sale() == 0) {
            showToast("此商品仅供展示");
            return;
        }
        if (checkObject(mProductDetailVO.getCode())) {
            return;
        }
        setZhuGePoint(4);
        sendAddCartProductRequest(1);
    }

    /// 积分兑换 - 积分购物车
    private void handlerPointOnlineBuy() {
        // Analytics type 8 is sent before the code check, so it is recorded even when no code is
        // known. The item goes into cart type 2.
        if (mProductDetailVO.getIn_stock() == 0) {
            return;
        }
        if (!checkNetAndUserLogin(5, "")) {
            return;
        }
        if (mProductDetailVO.getOn_sale() == 0) {
            showToast("此商品仅供展示");
            return;
        }
        setZhuGePoint(8);
        if (checkObject(mProductDetailVO.getCode())) {
            return;
        }
        sendAddCartProductRequest(2);
    }

    private void handlerShopCartAdd() {
        if (mProductDetailVO.getIn_stock() == 0) {
            return;
        }
        if (mProductDetailVO.getAppointment_in_stock() == 0) {
            return;
        }
        if (!checkNetAndUserLogin(4, "")) {
            return;
        }
        if ("2".equals(mProductDetailRouteVO.getChannelId())) {/// 积分购物车 - 立即购物
            handlerPointOnlineBuy();
        } else {
            List<CacheProductSaleTypeVO> pstv = mProductDetailVO.getChannel_on_sale();
            boolean buyEnable = false;
            boolean appointEnable = false;
            if (!checkObject(pstv)) {
                for (CacheProductSaleTypeVO cacheProductSaleTypeVO : pstv) {
                    if (cacheProductSaleTypeVO.getSale_mode() == 1) {
                        buyEnable = true;
                    } else if (cacheProductSaleTypeVO.getSale_mode() == 3) {
                        appointEnable = true;
                    }
                }
            }
            if (appointEnable && buyEnable) {/// 预约优惠  - 预约门店购买
                handlerStoreBuy();
                handlerOnlineBuy();
            } else if (appointEnable) {/// 预约门店 - 预约门店购买
                handlerStoreBuy();
            } else if (buyEnable) {/// 在线购买 - 立即购买
                handlerOnlineBuy();
            }
        }
    }

    @Override
    public void onDismiss() {
        // Runs however the popup closes, so the label and flag always follow the popup.
        mTvPdMutliPrice.setSelected(false);
        isMultiPricePopupWindowVisible = false;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        logE("scrollX:" + scrollX + "  scrollY:" + scrollY + "  oldScrollX" + oldScrollX + "   oldScrollY" + oldScrollY);
        // Logo alpha is 1 - scrollY/1000, floored at 0, so 700 gives 0.3 and 1200 gives 0. Toolbar
        // alpha stays 0 for the first 200 px, then rises by 1/1000 per px, so 700 gives 0.5. A
        // view whose alpha reaches 0 is also set GONE.
        double shwoDouble = nestedScrollView.getScrollY() * 1.0 / 1000;

        double alphaDouble = (nestedScrollView.getScrollY() < 200 ? 0 : nestedScrollView.getScrollY() - 200) * 1.0 / 1000;
        if (shwoDouble > 1.0) shwoDouble = 1.0;
        ///设置显示隐藏,渐变
        ctl_pd_toolbar.setAlpha((float) alphaDouble);
        iv_pd_logo.setAlpha((float) (1.0 - shwoDouble));
        if (alphaDouble <= 0) {
            ctl_pd_toolbar.setVisibility(View.GONE);
        } else {
            ctl_pd_toolbar.setVisibility(View.VISIBLE);
        }

        if ((1.0 - shwoDouble) <= 0) {
            iv_pd_logo.setVisibility(View.GONE);
        } else {
            iv_pd_logo.setVisibility(View.VISIBLE);
        }


        // Past half the screen width, the text title is swapped for the product image; on a 1080
        // px wide screen this happens beyond a scroll of 540.
        if (nestedScrollView.getScrollY() > ScreenUtils.getScreenWidth(mContext) / 2) {
            /// 头部显示
            mTvPdTitle.setVisibility(View.GONE);
            mIvPdTitle.setVisibility(View.VISIBLE);
        } else {
            /// 头部显示
            mTvPdTitle.setVisibility(View.VISIBLE);
            mIvPdTitle.setVisibility(View.GONE);
        }

        /// 头部Tab切换显示
        if (nestedScrollView.getScrollY() > 0 && nestedScrollView.getScrollY() < mRlCommentMore.getY() - rl_pd_title_bac.getLayoutParams().height) {
            // The toolbar tab follows the section at the top, with each section edge lowered by
            // the title bar height. Before the comment header it is tab 0, before rl_pd_show tab
            // 1, before the recommendations tab 2, and after that tab 3. setCurrentTab is called
            // only when the tab changes.
            if (ctl_pd_toolbar.getCurrentTab() != 0) ctl_pd_toolbar.setCurrentTab(0);
        } else if (nestedScrollView.getScrollY() < (int)rl_pd_show.getY() - rl_pd_title_bac.getLayoutParams().height) {
            if (ctl_pd_toolbar.getCurrentTab() != 1) ctl_pd_toolbar.setCurrentTab(1);
        } else if (nestedScrollView.getScrollY() < (int)mLlPdRecommend.getY() - rl_pd_title_bac.getLayoutParams().height) {
            if (ctl_pd_toolbar.getCurrentTab() != 2) ctl_pd_toolbar.setCurrentTab(2);
        } else {
            if (ctl_pd_toolbar.getCurrentTab() != 3) ctl_pd_toolbar.setCurrentTab(3);
        }
        if (isMultiPricePopupWindowVisible) {
            mMultiPricePopupWindow.dismiss();
        }
    }

    /**
     * Named visibility presets. 1 means no comments and 6 comments present; 2 and 16 show or hide
     * recommendations; 3 and 4 show or hide the cart badge; 5 hides the brand story, 7 applies the
     * out-of-stock layout, 8 hides the spec row and 9 hides the image set. Other values do
     * nothing.
     */
    @Override
    protected void updateViewState(int type) {
        if (type == 1) {///_ 没有评论.进行UI隐藏
            mLlCommentMore.setVisibility(View.GONE);
            mTvPdComment.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mRvPdRecommend.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            mTvPdShoppingCartNumber.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            mTvPdShoppingCartNumber.setVisibility(View.GONE);
        } else if (type == 5) {
            mLlBrandHistory.setVisibility(View.GONE);
        } else if (type == 6) {
            mLlCommentMore.setVisibility(View.VISIBLE);
            mTvPdComment.setVisibility(View.GONE);
        } else if (type == 7) {
            // 无货条件下
            mLlPdStoreBuy.setVisibility(View.INVISIBLE);
            mTvPdImmediateBuy.setVisibility(View.GONE);
            mTvPdCustomerService.setVisibility(View.VISIBLE);
            // Resets the left margin that the appointment-only layout sets to the view's own
            // width.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlPdStoreBuy.getLayoutParams();
            lp.leftMargin = 0;
        } else if (type == 8) {
            rl_pd_spec.setVisibility(View.GONE);
            view_pd_spec.setVisibility(View.GONE);
        } else if(type == 9){
            ll_pd_imgs.setVisibility(View.GONE);
            view_pd_imags.setVisibility(View.GONE);
            rl_pd_imgs_count.setVisibility(View.GONE);
        }else if(type == 16){
            mRvPdRecommend.setVisibility(View.GONE);
        }
    }

    /// 微博分享
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SinaManage.getInstance(mContext).onNewIntent(intent);
    }

    /// QQ分享
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded to QqManage; cancelled returns stop here.
        if (resultCode == Activity.RESULT_OK) {
            QqManage.getInstance(mContext).onActivityResultData(requestCode, resultCode, data);
        }
    }

    /**
     * Analytics dispatcher. Every type needs mCProductZhuGePointVO from
     * setProductDetailZhuGeIoData and does nothing before it is set. Types 1, 4, 5 and 6 call
     * point_product_detail with 1 to 4, 2 records a compare and 3 a wishlist, and 7 and 8 call
     * point_pointProductDetails with 1 and 2. Other values are ignored.
     */
    @Override
    public void setZhuGePoint(int type) {
        if (type == 1) {
            /// 产品详情
            if (checkObject(mCProductZhuGePointVO)) {
                return;
            }
            ZhugePointManage.getInstance(mContext).point_product_detail(1, mCProductZhuGePointVO);
        } else if (type == 2) {
            /// 产品对比
            if (checkObject(mCProductZhuGePointVO)) {
                return;
            }
            ZhugePointManage.getInstance(mContext).point_product_compare(mCProductZhuGePointVO);
        } else if (type == 3) {
            /// 收藏产品
            if (checkObject(mCProductZhuGePointVO)) {
                return;
            }
            ZhugePointManage.getInstance(mContext).point_product_wishlist(mCProductZhuGePointVO);
        } else if (type == 4) {
            /// 立即购买
            if (checkObject(mCProductZhuGePointVO)) {
                return;
            }
            ZhugePointManage.getInstance(mContext).point_product_detail(2, mCProductZhuGePointVO);
        } else if (type == 5) {
            /// 预约门店购买
            if (checkObject(mCProductZhuGePointVO)) {
                return;
            }
            ZhugePointManage.getInstance(mContext).point_product_detail(3, mCProductZhuGePointVO);
        } else if (type == 6) {
            /// 客服
            if (checkObject(mCProductZhuGePointVO)) {
                return;
            }
            ZhugePointManage.getInstance(mContext).point_product_detail(4, mCProductZhuGePointVO);
        } else if (type == 7) {
            /// 积分商品详情
            if (checkObject(mCProductZhuGePointVO)) {
                return;
            }

            ZhugePointManage.getInstance(mContext).point_pointProductDetails(1, mCProductZhuGePointVO);
        } else if (type == 8) {
            /// 积分商城兑换
            if (checkObject(mCProductZhuGePointVO)) {
                return;
            }

            ZhugePointManage.getInstance(mContext).point_pointProductDetails(2, mCProductZhuGePointVO);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoEB eb) {
        // A requestCode1 user-info event re-checks the favourite state. That reply posts to
        // mHandlerCollection, which is how an action tapped before login is resumed.
        if (eb.getStatus() == UserInfoEB.requestCode1) {
            /// 检查收藏
            sendCheckCollectionRequest();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(ShopCartNumberEB eb) {
        // A requestCode1 cart event refreshes the badge through task 8.
        if (eb.getStatus() == ShopCartNumberEB.requestCode1) {
            /// 获取购物车数量
            sendGetCartNumberRequest();
        }
    }

    @Override
    protected void onDestroy() {
        // WebView and GIF are released before super.onDestroy. The isRecycled check keeps the GIF
        // from being recycled twice.
        if (mWvPdContent != null) {
            mWvPdContent.destroy();

        }
        if (mGifDrawable != null && !mGifDrawable.isRecycled()) {
            mGifDrawable.recycle();
        }
        super.onDestroy();
    }

    ///---------------------------点击Tab切换显示内容----------------------------------------
    @Override
    public void onTabSelect(int position) {
        // The scroll listener is removed while jumping, so onScrollChange cannot recompute alphas
        // or reselect a toolbar tab mid-jump. Section 0 scrolls to the top with the logo shown and
        // the toolbar hidden. Sections 1 to 3 scroll to the comment header, rl_pd_show or the
        // recommendations, minus the title bar height, with the toolbar shown.
        isTouch = true;
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        switch (position) {
            case 0:
                mNestedScrollView.scrollTo(0, 0);
                ctl_pd_toolbar.setAlpha(0);
                iv_pd_logo.setAlpha(1);
                iv_pd_logo.setVisibility(View.VISIBLE);
                ctl_pd_toolbar.setVisibility(View.GONE);
                break;
            case 1:
                mNestedScrollView.scrollTo((int)mRlCommentMore.getX(), (int) mRlCommentMore.getY() - rl_pd_title_bac.getLayoutParams().height);
                ctl_pd_toolbar.setAlpha(1);
                iv_pd_logo.setAlpha(0);
                ctl_pd_toolbar.setVisibility(View.VISIBLE);
                iv_pd_logo.setVisibility(View.GONE);
                break;
            case 2:
                mNestedScrollView.scrollTo((int)rl_pd_show.getX(), (int) rl_pd_show.getY() - rl_pd_title_bac.getLayoutParams().height);
                ctl_pd_toolbar.setAlpha(1);
                iv_pd_logo.setAlpha(0);
                ctl_pd_toolbar.setVisibility(View.VISIBLE);
                iv_pd_logo.setVisibility(View.GONE);
                break;
            case 3:
                mNestedScrollView.scrollTo((int)mLlPdRecommend.getX(), (int) mLlPdRecommend.getY() - rl_pd_title_bac.getLayoutParams().height);
                ctl_pd_toolbar.setAlpha(1);
                iv_pd_logo.setAlpha(0);
                ctl_pd_toolbar.setVisibility(View.VISIBLE);
                iv_pd_logo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        mNestedScrollView.setOnScrollChangeListener(this);
    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public void onSelect(CacheProductGroupVo.GroupItemsBean.ItemsBean sku) {
        // Picking another SKU in the group dialog reloads this page for it, while the dialog stays
        // open to be refreshed.
        clickGroupToRefresh(sku);
    }

    /// 预约门店
    @Override
    public void onButton1Click(int number) {
        buyNum = number;
        // The chosen quantity is kept even when appointment stock is out; in that case the dialog
        // stays open and nothing is bought.
        if(isYuyueWuhuo){
            return;
        }
        if(productBottomGroupDialog.isShowing()){
            productBottomGroupDialog.dismiss();
        }
            handlerStoreBuy();

    }

    /// 立即购买
    @Override
    public void onButton2Click(int number) {
        buyNum = number;
        // Stores the quantity, closes the dialog if it is showing, and lets buyNow choose the
        // virtual, cash or points path.
        if(productBottomGroupDialog.isShowing()){
            productBottomGroupDialog.dismiss();
        }
            buyNow();

    }

    /// 联系客服
    @Override
    public void onButton3Click() {
        // Same path as the customer-service button on the page, analytics type 6 included.
        noGoodsToService();
    }
}
