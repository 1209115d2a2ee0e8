/*
 * A product list screen limited to one coupon: it reads the coupon's code, app ids, channel ids
 * and brands from the JSON bundle extra "data" and shows matching products in a paged two-column
 * grid, with an image banner, a top sort bar and two right-side filter drawers. Each network reply
 * comes back through onResponse or onError with an integer code: 1 ads, 2 product page, 4 brand
 * list, 5 series, 6 top banner. The code-1 reply, or its failure, starts the first product
 * request, so the list waits for the ads. ProductPresenterIml drives the filter logic and calls
 * back into the getters and setters here to read request parameters, adapter contents and cached
 * filter data. Sort choices are kept as integer condition fields that buildTopFilterCondition maps
 * onto order_by; the banner slides in and out through a chain of Handler messages.
 */
package com.example.appshell.activity.coupon;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.R;
import com.example.appshell.activity.home.HSearchActivity;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.adapter.home.BannerViewHolder;
import com.example.appshell.adapter.products.ProductAdapter;
import com.example.appshell.adapter.products.ProductFilterBrandAdapter;
import com.example.appshell.adapter.products.ProductFilterTypeAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.callback.ProductFilterManage;
import com.example.appshell.base.callback.ProductFilterObserverListener;
import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.dialog.SortPopupWindow;
import com.example.appshell.entity.CBrandListVO;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CMyCouponsProductVO;
import com.example.appshell.entity.CMyCouponsVO;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;
import com.example.appshell.entity.CacheAttrsFilterVO;
import com.example.appshell.entity.CacheBrandFilterVO;
import com.example.appshell.entity.CacheProductCategoryVO;
import com.example.appshell.entity.CacheProductFilterVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.CacheProductSaleTypeVO;
import com.example.appshell.entity.CacheProductSortParamVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.CacheSeriesFilterVO;
import com.example.appshell.entity.CouponProductVo;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.TagVO;
import com.example.appshell.entity.request.CBrandParamVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.mvp.presenter.ProductPresenter;
import com.example.appshell.mvp.presenter.iml.ProductPresenterIml;
import com.example.appshell.mvp.view.ProductView;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshNestedScrollView;
import com.example.appshell.utils.BeanCloneUtil;
import com.example.appshell.utils.KeyBoardUtils;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.StatusBarUtils;
import com.example.appshell.utils.ViewsUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.index.QuickIndexBar;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.example.appshell.widget.recyclerview.layoutmanager.NoStaggeredGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * The activity is the ProductView for its presenter. It also listens for the sort popup closing,
 * product item clicks, scroll changes, pull-up loading and product filter changes, which reach it
 * through ProductFilterManage once registered in initView.
 */
public class CouponProductsActivity extends BaseTbActivity implements ProductView, PopupWindow.OnDismissListener,
            BaseRvAdapter.onItemClickListener<CacheProductVO>, NestedScrollView.OnScrollChangeListener,
            PullToRefreshBase.OnRefreshListener<NestedScrollView>, ProductFilterObserverListener {
    /*************************************************  数据源  **********************************************************/
    @BindArray(R.array.brandIndex)
    String[] mProductFilterBrandIndexs = null;/* 品牌首字母 */
    /**
     * 1-based page number sent as page_index. resetPageAndSendRequest sets it back to 1, and
     * onPullUpToRefresh works it out again from the number of products already shown.
     */
    private int mPageIndex = 1;// 第几页
    /**
     * Page size sent with each list request; onPullUpToRefresh also divides the loaded item count
     * by it to find the next page.
     */
    private int mPageSize = 20;// 每页条数
    /**
     * Total product count, set by the presenter through setProductListTotalNumber; while it is 0,
     * pull-up loading does nothing.
     */
    private int mTotal;
    private SortPopupWindow mSortPopupWindow = null;
    /**
     * True only while the sort popup is showing; set when the popup opens in onClick and cleared
     * in onDismiss.
     */
    private boolean isSortPopupWindowVisible;// 筛选是否可见
    /**
     * 0 means a sales or price sort is active instead; 1, 2 and 3 are the popup rows 0, 1 and 2.
     * buildTopFilterCondition maps 2 to "is_new", 3 to "rating" and 1 to no order_by.
     */
    private int mSortListConditionType = 1;// 列表筛选类别
    /**
     * Copied from mSortListConditionType whenever a popup row is picked, and set back to 1 by
     * resetTopFilterViewState.
     */
    private int mSortTopConditionType = 1;// 筛选条件类别
    /**
     * Either 0 or 4, where 4 means sort by sales_volume; set only by the sales button and cleared
     * by the other sort controls.
     */
    private int mSaleNumberConditionType = 0;// 销量筛选条件类别
    /**
     * 0 means no price sort, 5 means ascending and 6 means descending; each tap on the price
     * button switches between 5 and 6.
     */
    private int mPriceSortConditionType = 0;// 价格筛选条件类别
    /**
     * Body of the product-list request. initParam replaces it with coupon-derived values, and
     * setRequestParams lets the presenter swap it for a new one.
     */
    private CacheProductParamVO mCProductParamVO = null;// 商品接口参数数据
    /**
     * Ad list from request 1. getExitItemCount subtracts its size, up to a cap, from the adapter
     * count when working out the next page.
     */
    private List<HAdvertisementVO> mHAdvertisementVOs = null;// banner和活动数据
    /**
     * The latest product page after processResponseData has turned it into the cached list format;
     * the presenter reads it through getProductListData.
     */
    private CacheProductListVO mCacheProductListVO = null;// 商品数据
    private ProductAdapter mAdapter = null;// 商品数据适配器
    private ProductFilterTypeAdapter mProductFilterExtensionAdapter = null;// 小类扩展筛选数据
    private ProductFilterBrandAdapter mProductFilterBrandAllAdapter = null;/* 品牌列表私有筛选适配器 */
    /**
     * Brand filter data rebuilt from the brand options of every successful product page in
     * sendProductAttrOptionsCacheRequest(vo).
     */
    private CacheProductFilterVO mFilterProductAttrVOs = null;// 筛选属性数据
    private List<CacheSeriesFilterVO> mFilterProductSeriesVOs = null;// 系列数据
    private List<CBrandVO> mFilterProductBrandAllVOs = null;/* 品牌列表私有数据 */
    /**
     * Top banner images from request 6. Only when this is non-empty does scrolling hide or show
     * the banner.
     */
    private List<HAdvertisementVO> mBannerVOs = null;// banner轮播图数据源
    /**
     * Whether the banner is currently slid in; it gates which direction onScrollChange may
     * animate.
     */
    private boolean mIsShowBanner = true;// 是否显示banner
    /**
     * Delay in milliseconds between automatic banner page turns, used in onResume.
     */
    private static final int mAutoTurnTime = 5000;
    /**
     * Pixel step for each banner animation frame, and also the scroll distance per event that must
     * be passed before a hide or show starts.
     */
    private static final int mBannerTopMargin = 20;
    private int isTypeFirst = 0;
    /************************************************  业务处理类   **********************************************************/
    private ProductPresenter mPresenter = null;
    /*************************************************  控件   **********************************************************/
    @BindView(R.id.rl_watch_root)
    RelativeLayout mRlWatchRoot;
    @BindView(R.id.cbanner_watch)
    ConvenientBanner mCBannerWatch;
    @BindView(R.id.ll_watchSort)
    LinearLayout mLlWatchSort;
    @BindView(R.id.view_watchSortBg)
    View mViewWatchSortBg;// 筛选背景
    @BindView(R.id.tv_compositeSort)
    TextView mTvCompositeSort;// 综合排序
    @BindView(R.id.iv_compositeSortBlack)
    ImageView mIvCompositeSortBlack;// 综合排序黑色符号
    @BindView(R.id.iv_compositeSortGold)
    ImageView mIvCompositeSortGold;// 综合排序金色符号
    @BindView(R.id.tv_saleNumber)
    TextView mTvSaleNumber;// 销量
    @BindView(R.id.tv_priceSort)
    TextView mTvPriceSort;// 价格排序
    @BindView(R.id.iv_priceSortUp)
    ImageView mIvPriceSortUp;// 升序符号
    @BindView(R.id.iv_priceSortDown)
    ImageView mIvPriceSortDown;// 降序符号
    @BindView(R.id.tv_watchFilter)
    TextView mTvWatchFilter;
    @BindView(R.id.drawerLayout_product)
    DrawerLayout mDrawerLayoutProduct;
    @BindView(R.id.drawerLayout_productBrand)
    DrawerLayout mDrawerLayoutProductBrand;
    @BindView(R.id.iv_productSlideTop)
    ImageView mIvProductSlideTop;
    /**
     * Pull-to-refresh wrapper around a NestedScrollView; initView puts the inflated product list
     * inside it.
     */
    @BindView(R.id.nestedSv_product)
    PullToRefreshNestedScrollView mNestedScrollView;// 手表列表
    /**
     * Not bound by ButterKnife, because the view lives in the layout that initView inflates; it is
     * assigned there with findViewById.
     */
    LinearLayout mLlNoMoreData;// 滚动到底部的提示
    /**
     * Also found in the inflated list layout, not bound by annotation; it shows the products with
     * a two-column staggered grid.
     */
    RecyclerView mRvWatch;// 手表列表
    @BindView(R.id.et_productFilterMinPrice)
    EditText mEtProductFilterMinPrice;/* 筛选价格的输入框 */
    @BindView(R.id.et_productFilterMaxPrice)
    EditText mEtProductFilterMaxPrice;/* 筛选价格的输入框 */
    /**
     * Holds the attribute filter groups in the main drawer; the presenter inserts and removes
     * groups through the add/remove methods below.
     */
    @BindView(R.id.rv_productFilter)
    RecyclerView mRvProductExtensionFilter;// 小类扩展筛选
    @BindView(R.id.rv_productFilterBrand)
    RecyclerView mRvProductFilterBrand;/* 品牌筛选列表 */
    /**
     * Letter index next to the brand list; handlerClick scrolls the list to the first brand whose
     * English name starts with the touched letter.
     */
    @BindView(R.id.qib_productFilterBrandIndex)
    QuickIndexBar mQibProductFilterBrandIndex;/* 品牌列表筛选右侧首字母滑动列表 */
    /****************************************************************************************************************/
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // 始终使用带侧滑筛选的布局
        super.setContentView(R.layout.activity_product_drawerlayout);
    }

    /**
     * The call order matters here: initView must create the adapters and presenter before initData
     * sends requests whose callbacks fill them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightIcon(R.drawable.ic_earphone_black);
        setSearchVisibility(View.GONE);
        setTitleName("优惠券可用商品");
        // The toolbar search field is made non-focusable, so it cannot be typed into on this
        // screen; onClickSearch passes its text on to HSearchActivity.
        mToolEtSearch.setFocusable(false);
        setDividerVisibility(View.VISIBLE);
        initView();
        initDrawerLayout();
        handlerClick();
        initData();
    }

    /**
     * A non-zero result from StatusBarLightMode is passed back as the mode to apply with the
     * primary colour; a zero result falls back to the gold colour with no light mode.
     */
    @Override
    public void setStatusBar() {
        if (StatusBarUtils.StatusBarLightMode(mActivity) != 0) {
            StatusBarUtils.StatusBarLightMode(mActivity, StatusBarUtils.StatusBarLightMode(mActivity));
            StatusBarUtils.setColorNoTranslucentForDrawerLayout(mActivity, mDrawerLayoutProduct, ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            StatusBarUtils.setColorNoTranslucentForDrawerLayout(mActivity, mDrawerLayoutProduct, ContextCompat.getColor(mContext, R.color.colorPrimaryGold));
        }
    }

    /**
     * Builds the views and adapters. It must run before any request is sent, because every
     * response handler writes into these adapters or the presenter.
     */
    @Override
    public void initView() {
        // Marks the composite sort as selected with the gold arrow, to match the starting
        // mSortListConditionType of 1.
        mTvCompositeSort.setSelected(true);
        mIvCompositeSortBlack.setVisibility(View.GONE);
        mIvCompositeSortGold.setVisibility(View.VISIBLE);
        // One popup is created and kept for the whole screen; its dismiss listener is what clears
        // isSortPopupWindowVisible.
        mSortPopupWindow = new SortPopupWindow(mActivity);
        mSortPopupWindow.setOnDismissListener(this);
        // 列表布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_product, null, false);
        mRvWatch = view.findViewById(R.id.rv_watch);
        mLlNoMoreData = view.findViewById(R.id.ll_noMoreData);
        // Pull-down refresh is off and pull-up is on, so the wrapper is used only to load further
        // pages.
        mNestedScrollView.getRefreshableView().addView(view);
        mNestedScrollView.setPullRefreshEnabled(false);
        mNestedScrollView.setPullLoadEnabled(true);
        mNestedScrollView.setOnRefreshListener(this, 0);
        // This scroll listener drives both the banner slide animation and the back-to-top button.
        mNestedScrollView.getRefreshableView().setOnScrollChangeListener(this);
        // Placeholder parameters so the field is never null before initParam runs; initParam
        // replaces it whenever the bundle parses to a usable coupon.
        mCProductParamVO = new CacheProductParamVO();
        mHAdvertisementVOs = new ArrayList<>();
        mAdapter = new ProductAdapter(mActivity);
        mRvWatch.setLayoutManager(new NoStaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        mRvWatch.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mProductFilterExtensionAdapter = new ProductFilterTypeAdapter(mActivity);
        mRvProductExtensionFilter.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRvProductExtensionFilter.setAdapter(mProductFilterExtensionAdapter);
        // Item animations are cancelled on the filter list, whose groups are often cleared and
        // re-added at once.
        ViewsUtils.cancelAnimations(mRvProductExtensionFilter);
        mProductFilterBrandAllAdapter = new ProductFilterBrandAdapter(mActivity);
        mRvProductFilterBrand.setLayoutManager(new LinearLayoutManager(mContext));
        mRvProductFilterBrand.setAdapter(mProductFilterBrandAllAdapter);
        FrameLayout.LayoutParams cLayoutParams = (FrameLayout.LayoutParams) mQibProductFilterBrandIndex.getLayoutParams();
        // The index bar is sized from the screen: 10% of the width and 60% of the height, so a
        // 1080x1920 screen gives 108 x 1152 px.
        cLayoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.1);
        cLayoutParams.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.6);
        mQibProductFilterBrandIndex.setLayoutParams(cLayoutParams);
        // The presenter takes this activity as its view and calls back into the ProductView
        // methods below.
        mPresenter = new ProductPresenterIml(this);
        // 商品筛选观察者注册
        ProductFilterManage.getInstance().registerObserver(this);
    }

    @Override
    public void initData() {
        // The progress dialog opens here, before the requests go out.
        showProgressDialog(null);
        initParam();
        // Only the ad request starts the product list: its onResponse or onError with code 1 calls
        // sendProductListCacheRequest.
        sendAdvertisementAndActivityRequest();
        // The brand list and the top banner are requested in parallel with the ads; their replies
        // arrive as codes 4 and 6.
        sendGetProductFilterAllBrandRequest();
        sendAdvertisementTopRequest();
        // 初始化空的商品类型缓存
        initType();
    }

    /**
     * Reads the "data" extra as JSON into a CMyCouponsVO. When checkObject returns true for the
     * parsed object, the placeholder parameters from initView stay in place.
     */
    private void initParam() {
        String data = getBundleParams().getString("data");
        CMyCouponsVO cMyCouponsVO = new Gson().fromJson(data, CMyCouponsVO.class);
        if (!checkObject(cMyCouponsVO)) {
            // A fresh parameter object is built, so only coupon-derived fields are set; page index
            // and size are added later by sendProductListCacheRequest.
            mCProductParamVO = new CacheProductParamVO();
            mCProductParamVO.setCoupon_code(cMyCouponsVO.getCOUPON_CODE());
            mCProductParamVO.setApp_ids(cMyCouponsVO.getAPP_IDS());
            mCProductParamVO.setChannel_ids(cMyCouponsVO.getCHANNEL_IDS());
            if (!checkObject(cMyCouponsVO.getBRANDS())) {
                // Brand ids and codes are collected into two parallel lists with matching
                // positions. For example, brands [{PKID 7, CODE "A"}] give ids ["7"] and codes
                // ["A"]; string concatenation turns a null value into "null".
                List<String> ids = new ArrayList<>();
                List<String> codes = new ArrayList<>();
                for (int i = 0; i < cMyCouponsVO.getBRANDS().size(); i++) {
                    ids.add(((CMyCouponsProductVO) cMyCouponsVO.getBRANDS().get(i)).getPKID() + "");
                    codes.add(((CMyCouponsProductVO) cMyCouponsVO.getBRANDS().get(i)).getCODE() + "");
                }
                mCProductParamVO.setBrand_code(codes);
                mCProductParamVO.setBrand_ids(ids);
                // Because the coupon already limits brands, the filter label starts out selected.
                setFilterViewState(true);
            }
        }
    }

    /**
     * Stores an empty product-type list in the shared cache, so later readers of the cached types
     * find an empty list and not data left from another screen.
     */
    private void initType() {
        CacheProductListVO cacheProductListVO = new CacheProductListVO();
        cacheProductListVO.setProduct_list(new CacheProductCategoryVO());
        cacheProductListVO.getProduct_list().setProduct_type(new ArrayList<>());
        SPManage.getInstance(this).setCacheProductTypes(cacheProductListVO);
    }

    /**
     * The drawer is locked closed so an edge swipe cannot open it; only the filter tap at 1004
     * opens it, which DrawerLayout allows in code while locked.
     */
    @Override
    public void initDrawerLayout() {
        // 禁止DrawerLayout滑动
        mDrawerLayoutProduct.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        mDrawerLayoutProduct.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocking once the drawer is open lets the user swipe it shut; this call passes
                // no gravity, so it applies to every edge.
                mDrawerLayoutProduct.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Relocking on close brings back the swipe-proof state set in initDrawerLayout.
                mDrawerLayoutProduct.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // 关闭软键盘
                KeyBoardUtils.closeSoftKeybord(mActivity);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Used by the presenter to open the brand drawer on top of the attribute drawer.
     */
    @Override
    public void openDrawerLayout() {
        mDrawerLayoutProductBrand.openDrawer(Gravity.RIGHT);
    }

    /**
     * Type 1 closes the attribute drawer and type 2 the brand drawer; any other value does
     * nothing.
     */
    @Override
    public void closeDrawerLayout(int type) {
        if (type == 1) {
            mDrawerLayoutProduct.closeDrawer(Gravity.RIGHT);
        } else if (type == 2) {
            mDrawerLayoutProductBrand.closeDrawer(Gravity.RIGHT);
        }
    }

    /****************************************************************************************************************/
    @Override
    public void sendAdvertisementAndActivityRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("nextPage", "0");
        params.put("pageSize", "100");
        params.put("theClient", "3");
        params.put("type", "");
        params.put("position", object2Str(56));
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://www.shop.example/news/Api/Advertisement/findAdvertisementList")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, CouponProductsActivity.this));
    }

    /**
     * Any by and direct already on order_by are set to null before each page request, so order_by
     * goes out with both fields null whenever it exists.
     */
    @Override
    public void sendProductListCacheRequest() {
        if (mCProductParamVO.getOrder_by() != null) {
            if (mCProductParamVO.getOrder_by().getBy() != null) {
                mCProductParamVO.getOrder_by().setBy(null);
            }
        }
        if (mCProductParamVO.getOrder_by() != null) {
            if (mCProductParamVO.getOrder_by().getDirect() != null) {
                mCProductParamVO.getOrder_by().setDirect(null);
            }
        }
        // Page index and size are stamped onto the shared parameter object just before sending, so
        // the current mPageIndex is used.
        mCProductParamVO.setPage_index(mPageIndex)
                .setPage_size(mPageSize);
        // The call is kept in mOkHttpRequest so onPullUpToRefresh can see it still running and
        // resetPageAndSendRequest can cancel it; its reply is code 2.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .object(mCProductParamVO)
                .url("https://www.shop.example/api/product/getUseCouponProductsCollection")
                .postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(2, CouponProductsActivity.this));
    }

    /**
     * No network call is made here, and the vo argument is not read: the brand filter is built
     * from the brand_options map of the last product page. It requires couponProductVo to be set,
     * which happens at 457 before the only call in this class.
     */
    @Override
    public void sendProductAttrOptionsCacheRequest(CacheAttrOptionsFilterVO vo) {
        // Options start empty and brands are filled from the map, so each call throws away the
        // previous filter data.
        mFilterProductAttrVOs=new CacheProductFilterVO();
        mFilterProductAttrVOs.setOptions(new ArrayList<CacheAttrOptionsFilterVO>());
        mFilterProductAttrVOs.setBrand(new ArrayList<CacheBrandFilterVO>());
        List<CacheBrandFilterVO> brand = mFilterProductAttrVOs.getBrand();
        HashMap<String, CouponProductVo.BrandOptionBean> brand_options = couponProductVo.getBrand_options().getOptions();
        // The entries are walked in HashMap key order, which is not the order the server sent.
        Set<String> strings = brand_options.keySet();
        for (String s : strings) {
            CacheBrandFilterVO brandFilterVO=new CacheBrandFilterVO();
            CouponProductVo.BrandOptionBean brandOptionBean = brand_options.get(s);
            brandFilterVO.setBrand_code(brandOptionBean.getCode());
            try {
                // The id arrives as text and goes through a double before the int cast, so "12.0"
                // gives 12. If parsing fails, brand_id keeps its default.
                brandFilterVO.setBrand_id((int)(Double.valueOf(Double.parseDouble(brandOptionBean.getId()))+0));
            }catch (Exception e){

            }
            brandFilterVO.setBrand_name(brandOptionBean.getName());
            brandFilterVO.setLevel(brandOptionBean.getLevel());
            brandFilterVO.setLogo(brandOptionBean.getLogo());
            brand.add(brandFilterVO);
        }
        // After the data is in place, the presenter pushes it to the filter views and sets their
        // state.
        mPresenter.setFilterProductAttrData();
        mPresenter.initExtensionFilterViewState();
    }

    /**
     * Empty implementation of the no-argument ProductView method; this screen sends no
     * attribute-options request.
     */
    @Override
    public void sendProductAttrOptionsCacheRequest() {

    }

    /**
     * Empty ProductView implementation; no type request is sent from this screen.
     */
    @Override
    public void sendAllTypeRequest() {

    }

    /**
     * Fetches up to 200 brands in one page through a relay endpoint. The remote method name goes
     * in "url" and the condition, wrapped under "CONDITION", goes in "param" as a JSON string. The
     * reply is code 4.
     */
    @Override
    public void sendGetProductFilterAllBrandRequest() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> brandParams = new HashMap<>();
        CBrandParamVO cBrandParamVO = new CBrandParamVO();
        cBrandParamVO.setCLASS(-1)
                .setPAGE_INDEX(1)
                .setPAGE_SIZE(200);
        brandParams.put("CONDITION", cBrandParamVO);
        params.put("url", "Brand/GetListByCondition");
        params.put("param", JsonUtils.toJson(brandParams));
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://app.shop.example/center/api/callApi/sendPost")
                .tag("https://app.shop.example/center/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(4, CouponProductsActivity.this));
    }

    @Override
    public void sendProductSeriesCacheRequest(String brandId) {
        // A brandId for which checkObject returns true stops the request before it is sent.
        if (checkObject(brandId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("brand_id", brandId);
        // The series call is also stored in mOkHttpRequest, taking the place of the product-list
        // handle that onPullUpToRefresh and cancelRequest use.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(params)
                .url("https://www.shop.example/api/product/getSeries")
                .postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(5, CouponProductsActivity.this));
    }

    /**
     * Requests the top banner ads, with productType 1 and position 78 packed into a JSON
     * "searchParam"; the reply is code 6.
     */
    @Override
    public void sendAdvertisementTopRequest() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> searchParam = new HashMap<>();
        params.put("theClient", "3");
        searchParam.put("productType", 1);
        searchParam.put("position", 78);
        params.put("searchParam", JsonUtils.toJson(searchParam));
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://www.shop.example/news/Api/Advertisement/getRecommedAdsBySearch")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(6, CouponProductsActivity.this));
    }

    /**
     * Sends each successful reply to its handler by the code given when the request was built.
     */
    @Override
    public void onResponse(int statusCode, String response) {
        if (statusCode == 1) {
            // The ads are stored first, because getExitItemCount uses their count, and then the
            // first product page is requested.
            mHAdvertisementVOs = JsonUtils.toObject(response, new TypeToken<List<HAdvertisementVO>>() {
            }.getType());
            sendProductListCacheRequest();
        } else if (statusCode == 2) {
            // The raw reply is kept in couponProductVo, since
            // sendProductAttrOptionsCacheRequest(vo) later reads its brand options.
            couponProductVo = JsonUtils.toObject(response, CouponProductVo.class);
            mCacheProductListVO = processResponseData(couponProductVo);
            // processResponseData always sets product_list and its list, so this is in effect a
            // test on the list itself. A result that checkObject rejects shows the no-data state,
            // which only applies on page 1.
            if (checkObject(mCacheProductListVO.getProduct_list()) || checkObject(mCacheProductListVO.getProduct_list().getList())) {
                updateViewState(3);
            } else {
                updateViewState(1);
                // The presenter gets the raw reply, not the converted list, and passes products
                // back through setProductListData.
                mPresenter.setProductListData(couponProductVo);
                // 初始化类型筛选状态
                mPresenter.initTypeFilterViewState();
                // 根据商品数据构建品牌筛选数据
                sendProductAttrOptionsCacheRequest(null);
            }
        } else if (statusCode == 4) {
            // The brand list is stored, then handed to the presenter, which fills the brand drawer
            // through setFilterProductBrandAllData.
            mFilterProductBrandAllVOs = JsonUtils.toObject(response, CBrandListVO.class).getBRAND_LIST();
            mPresenter.setFilterProductBrandAllData();
            mPresenter.initBrandAllFilterViewState();
        } else if (statusCode == 5) {
            // The series list is stored for getFilterProductSeriesData; the presenter then adds it
            // as a filter group through setFilterProductSeriesData.
            mFilterProductSeriesVOs = JsonUtils.toList(response, CacheSeriesFilterVO.class);
            mPresenter.setFilterProductSeriesData();
            mPresenter.initSeriesFilterViewState();
        } else if (statusCode == 6) {
            mBannerVOs = JsonUtils.toObject(response, new TypeToken<List<HAdvertisementVO>>() {
            }.getType());
            // With no banner ads, the method returns early, mBannerVOs stays empty and
            // onScrollChange never animates the banner.
            if (checkObject(mBannerVOs)) {
                return;
            }
            // Only the first image is loaded, to measure its size. The banner is filled only after
            // that image is ready.
            GlideManage.displayImage(mActivity, mBannerVOs.get(0).getImgPath(), new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams();
                    // The height is the screen width scaled by the image's aspect ratio,
                    // multiplying before dividing to keep integer precision. For example, a 1080
                    // px wide screen and a 750x300 image give 1080*300/750 = 432.
                    params.height = ScreenUtils.getScreenWidth(mContext) * glideDrawable.getIntrinsicHeight() / glideDrawable.getIntrinsicWidth();
                    setBannerData();
                }
            });
        }
    }

    /**
     * The last successful product reply; it stays null until the first code-2 response.
     */
    private CouponProductVo couponProductVo;

    /**
     * Turns the coupon-product reply into the cached product format that the presenter and adapter
     * expect. Numeric fields arrive as strings and are parsed with Double.parseDouble; int fields
     * are then truncated, so "3.0" becomes 3 and "2.9" becomes 2. A failed parse, including
     * parseDouble(null), which throws, leaves that field at its default. product_items must be
     * non-null, because size() is called on it directly.
     */
    private CacheProductListVO processResponseData(CouponProductVo response) {
        CacheProductListVO cacheProductListVO = new CacheProductListVO();
        cacheProductListVO.setProduct_list(new CacheProductCategoryVO());
        cacheProductListVO.getProduct_list().setProduct_type(new ArrayList<>());
        cacheProductListVO.getProduct_list().setList(new ArrayList<CacheProductVO>());
        List<CacheProductVO> list = cacheProductListVO.getProduct_list().getList();
        List<CouponProductVo.ProducttItems> product_items = response.getProduct_items();
        for (int i = 0; i < product_items.size(); i++) {
            CacheProductVO cacheProductVO=new CacheProductVO();
            CouponProductVo.ProducttItems producttItems = product_items.get(i);
            cacheProductVO.setAlias(producttItems.getAlias());
            try {
                // Each numeric field has its own try, so one bad value does not stop the others
                // from being copied.
                cacheProductVO.setAppointment_in_stock((int) (Double.valueOf(Double.parseDouble(producttItems.getAppointment_in_stock()))+0));
            }catch (Exception e){

            }
            cacheProductVO.setTags(producttItems.getTags());
            cacheProductVO.setChannel_id(producttItems.getChannel_id());
            // channel_on_sale always starts as an empty list, so readers never see null even when
            // the reply has no channel entries.
            cacheProductVO.setChannel_on_sale(new ArrayList<CacheProductSaleTypeVO>());
            if (!checkObject(producttItems.getChannel_on_sale())){
                for (int j = 0; j < producttItems.getChannel_on_sale().size(); j++) {
                    CacheProductSaleTypeVO cacheProductSaleTypeVO=new CacheProductSaleTypeVO();
                    try {
                        // Each channel entry gets its own sale mode and price parse; a failure
                        // leaves only that entry's field at its default.
                        cacheProductSaleTypeVO.setSale_mode((int) (Double.valueOf(Double.parseDouble(((CouponProductVo.ProducttItems.ChannelOnSaleBean) producttItems.getChannel_on_sale().get(j)).getSale_mode()))+0));
                    }catch (Exception e){

                    }
                    cacheProductSaleTypeVO.setSale_points(((CouponProductVo.ProducttItems.ChannelOnSaleBean) producttItems.getChannel_on_sale().get(j)).getSale_points());
                    try {
                        cacheProductSaleTypeVO.setSale_price(Double.valueOf(Double.parseDouble(((CouponProductVo.ProducttItems.ChannelOnSaleBean) producttItems.getChannel_on_sale().get(j)).getSale_price())));
                    }catch (Exception e){

                    }
                    cacheProductVO.getChannel_on_sale().add(cacheProductSaleTypeVO);
                }
            }
            // The product's sku becomes its code, which onItemCLick later passes to the detail
            // screen.
            cacheProductVO.setCode(producttItems.getSku());
            try {
                cacheProductVO.setEarnest(Double.valueOf(Double.parseDouble(producttItems.getEarnest())));
            }catch (Exception e){

            }
            try {
                cacheProductVO.setIn_stock((int)(Double.valueOf(Double.parseDouble(producttItems.getIn_stock()))+0));
            }catch (Exception e){

            }
            try {

                cacheProductVO.setIs_hot((int) (Double.valueOf(Double.parseDouble(producttItems.getIs_hot())) + 0));
            }catch (Exception e){

            }
            try {
                cacheProductVO.setIs_new((int) (Double.valueOf(Double.parseDouble(producttItems.getIs_new())) + 0));
            }catch (Exception e){

            }
            cacheProductVO.setName(producttItems.getName());
            // on_sale is always 1 and product_type_name always empty, since the reply does not
            // carry these fields.
            cacheProductVO.setOn_sale(1);
            cacheProductVO.setPoint_price(producttItems.getPoint_price());
            try {
                cacheProductVO.setPoints((int) (Double.valueOf(Double.parseDouble(producttItems.getPoints())) + 0));
            }catch (Exception e){

            }
            try {
                // Price is parsed to a double with no truncation, unlike the int fields above.
                cacheProductVO.setPrice(Double.parseDouble(producttItems.getPrice()));
            }catch (Exception e){

            }
            cacheProductVO.setProduct_type_code(producttItems.getProduct_type_code());
            cacheProductVO.setProduct_type_name("");
            try {
                cacheProductVO.setSale_price(Double.valueOf(Double.parseDouble(producttItems.getSale_price())));
            }catch (Exception e){

            }

            try {
                cacheProductVO.setSales_volume((int) (Double.valueOf(Double.parseDouble(producttItems.getSales_volume())) + 0));
            }catch (Exception e){

            }
            cacheProductVO.setImage_url(producttItems.getImage_url());
            cacheProductVO.setUrl_key(producttItems.getUrl_key());
            list.add(cacheProductVO);
        }
        return cacheProductListVO;
    }

    /**
     * The base class handles the error first. A product-page failure shows either the loading view
     * (state 2) or the no-data view (state 3), both only on page 1.
     */
    @Override
    public void onError(int statusCode, XaResult<String> xaResult, Request request, Exception e) {
        super.onError(statusCode, xaResult, request, e);
        if (statusCode == 2) {
            // When checkObject returns true for the wrapped result, state 2 is used; when a result
            // is present, the no-data state 3 is used.
            if (checkObject(xaResult)) {
                updateViewState(2);
            } else {
                updateViewState(3);
            }
        } else if (statusCode == 3) {
            if (!checkObject(xaResult)) {
                // Empty filter data is set so the presenter still has a non-null object to work
                // with.
                mFilterProductAttrVOs = new CacheProductFilterVO();
                mPresenter.setFilterProductAttrData();
            }
        } else if (statusCode == 7) {
            sendProductListCacheRequest();
        } else if(statusCode==1){
            //广告获取失败也加载
            sendProductListCacheRequest();
        }
    }

    /**
     * The base onAfter runs only for the product-page request; completions of the ad, brand,
     * series and banner requests are not passed up.
     */
    @Override
    public void onAfter(int statusCode) {
        if (statusCode == 2) {
            super.onAfter(statusCode);
        }
    }

    /**
     * A value that checkObject rejects is ignored, and the previous parameters are kept.
     */
    @Override
    public void setRequestParams(CacheProductParamVO vo) {
        if (!checkObject(vo)) {
            mCProductParamVO = vo;
        }
    }

    @Override
    public void setSearchHintText(String tips) {
        setSearchText(tips);
    }

    @Override
    public void setFilterViewState(boolean isClick) {
        mTvWatchFilter.setSelected(isClick);
    }

    private String clone_low_price;
    private String clone_high_price;
    private boolean isPriceFirst = true;

    /**
     * The first call saves low and high as the prices resetAll restores; later calls only update
     * the inputs. On that first call both must be non-null, because getClass() is called on them.
     */
    @Override
    public void setFilterPriceViewState(String low, String high) {
        if (isPriceFirst) {
            isPriceFirst = false;
            clone_low_price = BeanCloneUtil.cloneTo(low, low.getClass());
            clone_high_price = BeanCloneUtil.cloneTo(high, high.getClass());
        }
        mEtProductFilterMinPrice.setText(low);
        mEtProductFilterMaxPrice.setText(high);
    }

    @Override
    public void setFilterCommonSmallViewState() {

    }

    @Override
    public void setFilterExtensionViewState() {
        // The filter adapter's data was changed by the presenter, so the list is just redrawn.
        mProductFilterExtensionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFilterCommonLargeViewState() {

    }

    @Override
    public void setFilterTypeLargeViewState() {

    }

    /**
     * Redraws the brand list. When a brand option is given, it is wrapped as a one-item CBrandVO
     * list and sent to all ProductFilterManage observers; this activity is one of them, and its
     * updateFilterBrandData then asks for the series.
     */
    @Override
    public void setFilterBrandAllViewState(CacheAttrOptionsFilterVO vo) {
        mProductFilterBrandAllAdapter.notifyDataSetChanged();
        if(!checkObject(vo)) {
            List<CBrandVO> data=new ArrayList<>();
            data.add(new CBrandVO().setPKID(vo.getId()).setCODE(vo.getCode()).setNAME(vo.getName()));
            ProductFilterManage.getInstance().notifyInitBrandDataSetChanged(data);
        }
    }

    @Override
    public void setProductListTotalNumber(int total) {
        this.mTotal = total;
    }

    @Override
    public void removeFilterProductAttrData(int position) {
        // Removes the group at that position and then redraws the whole list.
        mProductFilterExtensionAdapter.remove(position);
        mProductFilterExtensionAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the banner with two-state page dots and starts it on the first page. Tapping a page
     * sends that page's ad through the same channel check as list ads.
     */
    @Override
    public void setBannerData() {
        mCBannerWatch.setVisibility(View.VISIBLE);
        mCBannerWatch.setPages(new BannerViewHolder(), mBannerVOs)
                .setPageIndicator(new int[]{R.drawable.ic_point_unselected, R.drawable.ic_point_selected})
                .setPageTransformer(new DefaultTransformer())
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        handlerAdvertisementRoute(mBannerVOs.get(position));
                    }
                })
                .setcurrentitem(0);
    }

    /****************************************************************************************************************/
    @Override
    public Bundle getBundleParams() {
        // The presenter reads the launch bundle through this method.
        return getBundle();
    }

    @Override
    public int getPageIndex() {
        return mPageIndex;
    }

    @Override
    public CacheProductParamVO getProductRequestParamData() {
        return mCProductParamVO;
    }

    @Override
    public List<HAdvertisementVO> getAdvertisementData() {
        return mHAdvertisementVOs;
    }

    @Override
    public CacheProductListVO getProductListData() {
        return mCacheProductListVO;
    }

    /**
     * Page 1 replaces the list and later pages append to it. Only the inserted range is announced:
     * with 20 items shown and 20 added, notifyItemRangeInserted(20, 20) is called.
     */
    @Override
    public void setProductListData(List<CacheProductVO> data) {
        if (mPageIndex == 1) {
            mAdapter.clear();
        }
        int itemCount = mAdapter.getItemCount();
        mAdapter.addAll(data);
        mAdapter.notifyItemRangeInserted(itemCount, mAdapter.getItemCount() - itemCount);
        updateViewState(1);
        // A 400 px bottom padding is added when the list holds 3 or 4 products.
        if (!checkObject(mAdapter.getData()) && mAdapter.getData().size() < 5 && mAdapter.getData().size() > 2) {
            mRvWatch.setPadding(0, 0, 0, 400);
        }
    }

    @Override
    public CacheProductFilterVO getFilterProductAttrData() {
        return mFilterProductAttrVOs;
    }

    /**
     * Counts calls to setFilterProductAttrData so that only the first one hands data to the
     * presenter and records the reset baseline.
     */
    private int ismProductFilterExtensionAdapterFirst = 0;

    /**
     * Replaces the filter groups. The first call also passes them to the presenter and saves them
     * as the baseline that resetAll restores.
     */
    @Override
    public void setFilterProductAttrData(List<CacheAttrsFilterVO> data) {
        mProductFilterExtensionAdapter.clear();
        mProductFilterExtensionAdapter.addAll(data);
        mProductFilterExtensionAdapter.notifyDataSetChanged();
        if (ismProductFilterExtensionAdapterFirst < 1) {
            ismProductFilterExtensionAdapterFirst++;
            mPresenter.getCacheAttrsFilterVOData(mProductFilterExtensionAdapter.getData());
            clonemProductFilterExtensionAdapter = BeanCloneUtil.stringToArray(mProductFilterExtensionAdapter.getData(), CacheAttrsFilterVO[].class);
        }
    }

    /**
     * Baseline of the filter groups for resetAll. It starts empty, is set on the first
     * setFilterProductAttrData call, and is set again on the first brand list load.
     */
    private List<CacheAttrsFilterVO> clonemProductFilterExtensionAdapter = new ArrayList<>();

    @Override
    public List<CacheSeriesFilterVO> getFilterProductSeriesData() {
        return mFilterProductSeriesVOs;
    }

    /**
     * The series group is always placed at index 1, right after the first group, so it must be
     * called only once at least one group is present.
     */
    @Override
    public void setFilterProductSeriesData(CacheAttrsFilterVO vo) {
        mProductFilterExtensionAdapter.add(1, vo);
        mProductFilterExtensionAdapter.notifyItemInserted(1);
    }

    @Override
    public int getFilterItemCount() {
        return mProductFilterExtensionAdapter.getItemCount();
    }

    @Override
    public CacheAttrsFilterVO getFilterItemData(int position) {
        return mProductFilterExtensionAdapter.get(position);
    }

    @Override
    public void setFilterProductTypeData(CacheAttrsFilterVO vo) {

    }

    /**
     * This screen has no large type filter, so null is returned.
     */
    @Override
    public CacheAttrsFilterVO getFilterProductTypeLargeData() {
        return null;
    }

    @Override
    public List<CBrandVO> getFilterProductBrandAllData() {
        return mFilterProductBrandAllVOs;
    }

    @Override
    public void initFilterBrandData(List<CBrandVO> data) {

    }

    /**
     * Counts brand list loads, so the brand reset and baseline capture at 814 happen only on the
     * first load.
     */
    private int mProductFilterBrandAllAdapterFirst = 0;

    /**
     * Brands are appended without clearing. The first load also resets the brand state in the
     * filter groups and saves the baseline again, so it includes that state.
     */
    @Override
    public void setFilterProductBrandAllData(List<CBrandVO> data) {
        mProductFilterBrandAllAdapter.addAll(data);
        mProductFilterBrandAllAdapter.notifyDataSetChanged();
        if (mProductFilterBrandAllAdapterFirst < 1) {
            mProductFilterBrandAllAdapterFirst++;
            mPresenter.initBrandAllReset(mProductFilterExtensionAdapter.getData());
            clonemProductFilterExtensionAdapter = BeanCloneUtil.stringToArray(mProductFilterExtensionAdapter.getData(), CacheAttrsFilterVO[].class);
        }
    }

    @Override
    public String[] getFilterProductBrandIndexData() {
        return mProductFilterBrandIndexs;
    }

    /**
     * Returns a new empty list on every call; this screen has no common filter options.
     */
    @Override
    public List<CacheAttrOptionsFilterVO> getFilterProductCommonDataByAdapter() {
        return new ArrayList<>();
    }

    @Override
    public String getFilterProductMinPriceData() {
        // Both price getters return trimmed input text; an empty field gives "".
        return mEtProductFilterMinPrice.getText().toString().trim();
    }

    @Override
    public String getFilterProductMaxPriceData() {
        return mEtProductFilterMaxPrice.getText().toString().trim();
    }

    @Override
    public List<CacheAttrsFilterVO> getFilterProductExtensionDataByAdapter() {
        return mProductFilterExtensionAdapter.getData();
    }

    @Override
    public List<CBrandVO> getFilterProductBrandAllDataByAdapter() {
        return mProductFilterBrandAllAdapter.getData();
    }

    /**
     * Builds order_by from the three condition fields. From a fresh state, a price tap gives list
     * 0, sales 0 and price 5, which becomes by "price" with direct "asc". Whenever sales or price
     * is non-zero, the click handlers set the list type to 0, so `by` is not null by the time
     * those setters run. Type 1 on its own gives a null order_by.
     */
    @Override
    public void buildTopFilterCondition() {
        CacheProductSortParamVO by = new CacheProductSortParamVO();
        if (mSortListConditionType == 1) {
            by = null;
        } else if (mSortListConditionType == 2) {
            by.setBy("is_new");
        } else if (mSortListConditionType == 3) {
            by.setBy("rating");
        }

        if (mSaleNumberConditionType != 0) {
            if (mSaleNumberConditionType == 4) {
                by.setBy("sales_volume");
            }
        }

        if (mPriceSortConditionType != 0) {
            if (mPriceSortConditionType == 5) {
                by.setBy("price").setDirect("asc");
            } else if (mPriceSortConditionType == 6) {
                by.setBy("price").setDirect("desc");
            }
        }
        mCProductParamVO.setOrder_by(by);
    }

    /**
     * isTopType is not used here. The steps are: reset the page, empty the list, hide the no-more
     * footer, cancel any call in flight so a stale page cannot append, then request page 1.
     */
    @Override
    public void resetPageAndSendRequest(boolean isTopType) {
        mPageIndex = 1;
        mPageSize = 20;
        mAdapter.clearAndNotifyDataSetChanged();
        showProgressDialog(null);
        updateViewState(6);
        cancelRequest();
        sendProductListCacheRequest();
    }

    /**
     * Type 0 shows the black arrow and clears the popup's selection; types 1 to 3 all show the
     * gold arrow with the popup's chosen row as the label. An arrow is marked selected while the
     * popup is open.
     */
    @Override
    public void setTopFilterViewState() {
        if (mSortListConditionType == 0) {
            mTvCompositeSort.setSelected(false);
            mIvCompositeSortBlack.setSelected(isSortPopupWindowVisible);
            mIvCompositeSortBlack.setVisibility(View.VISIBLE);
            mIvCompositeSortGold.setVisibility(View.GONE);
            if (mSortPopupWindow != null) {
                mSortPopupWindow.clearSortSelectStatus();
            }
        } else if (mSortListConditionType == 1) {
            mTvCompositeSort.setSelected(true);
            mIvCompositeSortGold.setSelected(isSortPopupWindowVisible);
            mIvCompositeSortBlack.setVisibility(View.GONE);
            mIvCompositeSortGold.setVisibility(View.VISIBLE);
            if (mSortPopupWindow != null) {
                mTvCompositeSort.setText(mSortPopupWindow.getSelectItem());
            }
        } else if (mSortListConditionType == 2) {
            mTvCompositeSort.setSelected(true);
            mIvCompositeSortGold.setSelected(isSortPopupWindowVisible);
            mIvCompositeSortBlack.setVisibility(View.GONE);
            mIvCompositeSortGold.setVisibility(View.VISIBLE);
            if (mSortPopupWindow != null) {
                mTvCompositeSort.setText(mSortPopupWindow.getSelectItem());
            }
        } else if (mSortListConditionType == 3) {
            mTvCompositeSort.setSelected(true);
            mIvCompositeSortGold.setSelected(isSortPopupWindowVisible);
            mIvCompositeSortBlack.setVisibility(View.GONE);
            mIvCompositeSortGold.setVisibility(View.VISIBLE);
            if (mSortPopupWindow != null) {
                mTvCompositeSort.setText(mSortPopupWindow.getSelectItem());
            }
        }

        // The sales label is selected only for value 4; any other non-zero value leaves it as it
        // is.
        if (mSaleNumberConditionType == 0) {
            mTvSaleNumber.setSelected(false);
        } else if (mSaleNumberConditionType == 4) {
            mTvSaleNumber.setSelected(true);
        }

        // The price label is highlighted for 5 or 6, with the up arrow lit for 5 and the down
        // arrow lit for 6.
        if (mPriceSortConditionType == 0) {
            mTvPriceSort.setSelected(false);
            mIvPriceSortUp.setSelected(false);
            mIvPriceSortDown.setSelected(false);
        } else if (mPriceSortConditionType == 5) {
            mTvPriceSort.setSelected(true);
            mIvPriceSortUp.setSelected(true);
            mIvPriceSortDown.setSelected(false);
        } else if (mPriceSortConditionType == 6) {
            mTvPriceSort.setSelected(true);
            mIvPriceSortUp.setSelected(false);
            mIvPriceSortDown.setSelected(true);
        }
    }

    /**
     * Sets every sort condition back to composite, with no sales or price sort, and puts back the
     * default label and the popup's default selection.
     */
    @Override
    public void resetTopFilterViewState() {
        mSortListConditionType = 1;
        mSortTopConditionType = 1;
        mSaleNumberConditionType = 0;
        mPriceSortConditionType = 0;
        mTvCompositeSort.setText(getResources().getString(R.string.watch_sort));
        if (mSortPopupWindow != null) {
            mSortPopupWindow.resetSortSelectStatus();
        }
        mTvSaleNumber.setSelected(false);
        mTvSaleNumber.setBackgroundResource(R.color.c_FFFFFF);
        mTvPriceSort.setSelected(false);
        mIvPriceSortUp.setSelected(false);
        mIvPriceSortDown.setSelected(false);
    }

    @Override
    public void resetFilterCommonViewState() {
        setFilterCommonLargeViewState();
    }

    @Override
    public void resetFilterPriceViewState() {
        mEtProductFilterMinPrice.setText("");
        mEtProductFilterMaxPrice.setText("");
    }

    /**
     * Brings the filter groups and prices back to the first-load baseline, then applies the filter
     * without closing the drawer. stringToArray is called once for the adapter and once for each
     * presenter call, so each gets the list from its own call.
     */
    @Override
    public void resetAll() {
        // 恢复首次加载时保存的筛选数据和价格
        mProductFilterExtensionAdapter.clear();
        mProductFilterExtensionAdapter.addAll(BeanCloneUtil.stringToArray(clonemProductFilterExtensionAdapter, CacheAttrsFilterVO[].class));
        mProductFilterExtensionAdapter.notifyDataSetChanged();
        mPresenter.getCacheAttrsFilterVOData(BeanCloneUtil.stringToArray(clonemProductFilterExtensionAdapter, CacheAttrsFilterVO[].class));
        mPresenter.initBrandAllReset(BeanCloneUtil.stringToArray(clonemProductFilterExtensionAdapter, CacheAttrsFilterVO[].class));
        // These are the prices saved on the first setFilterPriceViewState call; if that was never
        // called they are null.
        mEtProductFilterMinPrice.setText(clone_low_price);
        mEtProductFilterMaxPrice.setText(clone_high_price);
        toOk(false);
    }

    /****************************************************************************************************************/
    @Override
    public void onClickRightImg() {
        // The earphone icon opens UrlConfigurationActivity with the argument 1.
        openActivity(UrlConfigurationActivity.class, 1);
    }

    @Override
    public void onClickSearch() {
        openActivity(HSearchActivity.class, mToolEtSearch.getText().toString().trim());
    }

    /**
     * Any tap on a sort or filter control first closes an open sort popup, so only one overlay is
     * open at a time.
     */
    @OnClick({R.id.ll_compositeSort, R.id.fl_saleNumber, R.id.ll_priceSort, R.id.fl_watchFilter,
            R.id.tv_productReset, R.id.tv_productCommit, R.id.iv_productFilterBrandBack, R.id.tv_productFilterBrandSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_watchFilter:
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                }
                mDrawerLayoutProduct.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_compositeSort:
                // The dim background is shown even when the tap only closes the popup; onDismiss
                // hides it again.
                mViewWatchSortBg.setVisibility(View.VISIBLE);
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                } else {
                    isSortPopupWindowVisible = true;
                    setTopFilterViewState();
                    mSortPopupWindow.showAsDropDown(mLlWatchSort, new SortPopupWindow.onItemClickListener<TagVO>() {
                        @Override
                        public void onItemClick(BaseRvViewHolder holder, int position, TagVO vo) {
                            // Popup row 0 maps to type 1, row 1 to type 2 and any other row to
                            // type 3. Sales and price are then cleared so that only one sort is
                            // active.
                            if (position == 0) {
                                if (mSortListConditionType != 1) {
                                    mSortListConditionType = 1;
                                }
                            } else if (position == 1) {
                                if (mSortListConditionType != 2) {
                                    mSortListConditionType = 2;
                                }
                            } else {
                                if (mSortListConditionType != 3) {
                                    mSortListConditionType = 3;
                                }
                            }

                            mSortTopConditionType = mSortListConditionType;
                            mSaleNumberConditionType = 0;
                            mPriceSortConditionType = 0;
                            mPresenter.setFilterTopViewState();
                        }
                    });
                }
                break;
            case R.id.fl_saleNumber:
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                }
                // Tapping sales while it is already active does nothing; only another sort control
                // clears it.
                if (mSaleNumberConditionType == 0) {
                    mTvSaleNumber.setSelected(true);
                    mSaleNumberConditionType = 4;
                    mSortListConditionType = 0;
                    mPriceSortConditionType = 0;
                    mPresenter.setFilterTopViewState();
                }
                break;
            case R.id.ll_priceSort:
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                }
                // Price taps go none to ascending, ascending to descending, descending to
                // ascending; for example three taps give 5, 6, 5.
                if (mPriceSortConditionType == 0 || mPriceSortConditionType == 6) {
                    mPriceSortConditionType = 5;// 升序
                } else {
                    mPriceSortConditionType = 6;// 降序
                }
                mSortListConditionType = 0;
                mSaleNumberConditionType = 0;
                mPresenter.setFilterTopViewState();
                break;
            case R.id.tv_productCommit:
                // The price range is checked only when both fields are filled. With min "500" and
                // max "200", a toast is shown and the drawer stays open.
                if (!checkObject(getFilterProductMinPriceData()) &&
                        !checkObject(getFilterProductMaxPriceData())) {
                    if (str2Int(getFilterProductMinPriceData()) > str2Int(getFilterProductMaxPriceData())) {
                        showToast("最低价不能高于最高价");
                        return;
                    }
                }
                closeDrawerLayout(1);
                mPresenter.setFilterCondition();
                break;
            case R.id.tv_productReset:
                // The presenter resets the slide filters, and the brand adapter's pending picks
                // are reset to match.
                mPresenter.resetFilterSlideViewState();
                mProductFilterBrandAllAdapter.notifyResetDataSetChanged();
                break;

            case R.id.iv_productFilterBrandBack:
                // Backing out of the brand drawer throws away its unconfirmed picks before
                // closing.
                mProductFilterBrandAllAdapter.notifyCancelDataSetChanged();
                closeDrawerLayout(2);
                break;
            case R.id.tv_productFilterBrandSubmit:
                // When checkSubmitData returns true, the drawer stays open and nothing is applied.
                if (mProductFilterBrandAllAdapter.checkSubmitData())
                    return;
                closeDrawerLayout(2);
                // The brand picks are applied 300 ms later, through message 3 in handleMessage,
                // once the drawer has started closing.
                mHandler.sendEmptyMessageDelayed(3, 300);
                break;
        }
    }

    /**
     * Runs the same min/max check as the commit button, then applies the filters; the drawer is
     * closed only when isClose is true.
     */
    private void toOk(boolean isClose) {
        if (!checkObject(getFilterProductMinPriceData()) &&
                !checkObject(getFilterProductMaxPriceData())) {
            if (str2Int(getFilterProductMinPriceData()) > str2Int(getFilterProductMaxPriceData())) {
                showToast("最低价不能高于最高价");
                return;
            }
        }
        if (isClose) {
            closeDrawerLayout(1);
        }
        mPresenter.setFilterCondition();
    }

    /*****************************************************************************************************************/
    private void handlerClick() {
        mQibProductFilterBrandIndex.setIndexChangedListener(new QuickIndexBar.IndexChangedListener() {
            @Override
            public void indexChanged(String letter) {
                // The first index letter jumps to the top. Any other letter scrolls to the first
                // brand, starting from position 1, whose English name starts with that letter,
                // ignoring case. Brands with no English name are skipped, and if none matches the
                // list does not move.
                if (letter.equals(mProductFilterBrandIndexs[0])) {
                    mRvProductFilterBrand.scrollToPosition(0);
                } else {
                    List<CBrandVO> data = mProductFilterBrandAllAdapter.getData();
                    for (int i = 1; i < data.size(); i++) {
                        String nameEn = data.get(i).getENG_NAME();
                        if (checkObject(nameEn)) {
                            continue;
                        }
                        if (letter.equalsIgnoreCase(String.valueOf(nameEn.charAt(0)))) {
                            mRvProductFilterBrand.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
        });
        // Taps on back-to-top are throttled, so a second tap within 500 ms is ignored.
        RxView.clicks(mIvProductSlideTop).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ViewsUtils.smoothScrollToTop(mNestedScrollView.getRefreshableView());
            }
        });
    }

    /****************************************************************************************************************/
    @Override
    public void onItemCLick(final BaseRvViewHolder holder, final int position, final CacheProductVO vo) {
        // When the sort popup is open, a tap on an item only closes the popup and does not open
        // anything.
        if (isSortPopupWindowVisible) {
            mSortPopupWindow.dismiss();
        } else {
            if (vo != null) {
                // Items carrying an ad go through the ad route. Other items open the product
                // detail screen with their code and channel id, stored under the simple class name
                // of ProductDetailRouteVO.
                if (!checkObject(vo.getAdvertisement())) {
                    handlerAdvertisementRoute(vo.getAdvertisement());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), new ProductDetailRouteVO().setCode(vo.getCode()).setChannelId(vo.getChannel_id()));
                    openActivity(ProductsDetailActivity.class, bundle);
                }
            }
        }
    }

    private void handlerAdvertisementRoute(HAdvertisementVO data) {
        if (!checkObject(mCProductParamVO)) {
            // When this screen's channel and the ad's channel are both "2", or both not "2", jump
            // types "3", "6" and "8" are dropped. For example, channels "5" and "1" with jump type
            // "6" do nothing, while channels "2" and "1" are routed whatever the jump type.
            if (("2".equals(mCProductParamVO.getChannel_id()) && "2".equals(checkStr(data.getChannel_id())))
                    || (!"2".equals(mCProductParamVO.getChannel_id()) && !"2".equals(checkStr(data.getChannel_id())))) {
                if ("3".equals(data.getJumpType()) || "6".equals(data.getJumpType()) || "8".equals(data.getJumpType())) {
                    return;
                }
            }
        }
        ProductDataManage.handlerAdvertisementRoute(this, data);
    }

    @Override
    public void updateFilterAttributeData(CacheAttrOptionsFilterVO vo) {
        // Only a change to the brand_code attribute refreshes the series; other attribute changes
        // are ignored here.
        if ("brand_code".equals(vo.getAttr_key())) {
            mPresenter.handlerFilterProductSeriesRequest();
        }
    }

    @Override
    public void updateFilterBrandData(List<CBrandVO> data) {
        // Any brand selection change asks the presenter to refresh the series.
        mPresenter.handlerFilterProductSeriesRequest();
    }

    /****************************************************************************************************************/
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {// 滚动到底部最大条数，
        // With a total of 0, nothing is loaded and the footer is not changed.
        if (mTotal == 0) {
            return;
        }
        if (mOkHttpRequest != null) {
            // A call still running blocks the next page, so the same page is not requested twice.
            if (mOkHttpRequest.exitRunningCall()) {
                return;
            }
        }
        if (getExitItemCount() < mTotal) {
            // The next page comes from the number of products shown. With 40 loaded and a size of
            // 20, 40/20 = 2, so page 3 is requested; 45 loaded would also give page 3, because
            // integer division rounds down.
            mPageIndex = getExitItemCount() / mPageSize;
            mPageIndex++;
            sendProductListCacheRequest();
        } else {
            // With everything loaded, pull-up is finished and the no-more-data footer is shown.
            updateViewState(5);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int l, int t, int oldl, int oldt) {
        if (!checkObject(mBannerVOs)) {
            int mDValue = t - oldt;// 滑动距离
            // Scrolling down more than 20 px in one event hides a shown banner, and scrolling up
            // more than 20 px shows a hidden one. No new slide starts while message 4, 5 or 6 is
            // pending.
            if (mDValue > mBannerTopMargin && mIsShowBanner && !mHandler.hasMessages(4)&& !mHandler.hasMessages(5)&& !mHandler.hasMessages(6)) {// 隐藏
                mIsShowBanner = false;
                sendHandlerMessageDelayed(4, -mBannerTopMargin);
            } else if (mDValue < -mBannerTopMargin && !mIsShowBanner && !mHandler.hasMessages(4) && !mHandler.hasMessages(5)&& !mHandler.hasMessages(6)) {
                mIsShowBanner = true;
                // Showing starts one step in from fully hidden, at -height + 20, and moves back
                // toward 0.
                sendHandlerMessageDelayed(5, -mCBannerWatch.getHeight() + mBannerTopMargin);
            }
        }
        // The back-to-top button appears only after scrolling more than one screen height.
        if (t > ScreenUtils.getScreenHeight(mContext)) {
            mIvProductSlideTop.setVisibility(View.VISIBLE);
        } else {
            mIvProductSlideTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {
        mViewWatchSortBg.setVisibility(View.GONE);
        isSortPopupWindowVisible = false;
        setTopFilterViewState();
    }

    @Override
    public void onClickReloading() {
        // Reloading sends the ads again, which leads to the product list, and the top banner; the
        // brand list is not requested again.
        super.onClickReloading();
        sendAdvertisementAndActivityRequest();
        sendAdvertisementTopRequest();
    }

    /****************************************************************************************************************/
    /**
     * tip 更新视图状态
     *
     * @param showType
     */
    @Override
    protected void updateViewState(int showType) {
        // State 1 hides the loading view and ends pull-up. States 2 and 3 take effect only on page
        // 1: 2 shows the loading view, and 3 shows the failure icon with the no-data title and no
        // reload button; both empty the list and turn off pull-up. State 5 shows the no-more
        // footer, and state 6 hides it and turns pull-up back on.
        switch (showType) {
            case 1://主要处理下拉。上拉
                setLoadingVisibility(View.GONE);
                mNestedScrollView.onPullUpRefreshComplete();
                mNestedScrollView.setPullLoadEnabled(true);
                break;
            case 2:
                if (mPageIndex == 1) {
                    mAdapter.clearAndNotifyDataSetChanged();
                    setLoadingVisibility(View.VISIBLE);
                    mNestedScrollView.setPullLoadEnabled(false);
                }
                break;
            case 3:
                if (mPageIndex == 1) {
                    mAdapter.clearAndNotifyDataSetChanged();
                    setLoadingIcon(R.drawable.ic_loading_failure);
                    setLoadingVisibility(View.VISIBLE);
                    setLoadingReloadingVisibility(View.GONE);
                    setLoadingTitle(getResources().getString(R.string.product_noData));
                    mNestedScrollView.setPullLoadEnabled(false);
                }
                break;
            case 5:
                mNestedScrollView.onPullUpLoadComplete();
                mNestedScrollView.onPullUpRefreshComplete();
                mLlNoMoreData.setVisibility(View.VISIBLE);
                break;
            case 6:
                mLlNoMoreData.setVisibility(View.GONE);
                mNestedScrollView.setPullLoadEnabled(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the attribute drawer is checked here; when it is closed, back falls through to the
        // base behaviour.
        if (mDrawerLayoutProduct.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayoutProduct.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    /****************************************************************************************************************/

    /**
     * @tip 获取适配器的数据的条数
     */
    public int getExitItemCount() {
        // Counts the products shown without the ad items, subtracting at most pageIndex - 1 ads.
        // For example, with 3 ads, page 2 and 41 items, the offset is 1, so the result is 40.
        int advertisementCount;
        if (checkObject(mHAdvertisementVOs)) {
            advertisementCount = 0;
        } else {
            advertisementCount = mHAdvertisementVOs.size();
        }
        int pageOffset = mPageIndex - 1;
        if (pageOffset <= advertisementCount) {
            advertisementCount = pageOffset;
        }
        return mAdapter.getItemCount() - advertisementCount;
    }

    // 延时发送带参数的handler消息
    private void sendHandlerMessageDelayed(int handlerCode, Object value) {
        // Each banner animation frame is its own message, sent 1 ms later, so a chain of them
        // moves the banner step by step on the handler's thread.
        Message message = new Message();
        message.what = handlerCode;
        message.obj = value;
        mHandler.sendMessageDelayed(message, 1L);
    }

    /**
     * Message 3 applies the confirmed brand picks. Message 4 moves the banner's top margin up by
     * 20 px per message until it reaches -height, then sets it to exactly -height. Message 5 moves
     * it down to 0 the same way. With a 400 px banner, hiding runs -20, -40, ..., -380 and then
     * sets -400. Both animations end by sending message 6 after 100 ms, which keeps onScrollChange
     * from starting a new slide until it has passed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 3) {// 重置刷新适配器
            mProductFilterBrandAllAdapter.notifySubmitDataSetChanged();
        }else if (msg.what == 4) {// 隐藏banner动画
            int cBannerTopMargin = (int) msg.obj;
            if (cBannerTopMargin > -mCBannerWatch.getHeight()) {
                ((RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams()).topMargin = cBannerTopMargin;
                mCBannerWatch.requestLayout();
                sendHandlerMessageDelayed(msg.what, cBannerTopMargin - mBannerTopMargin);
            } else {
                ((RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams()).topMargin = -mCBannerWatch.getHeight();
                mCBannerWatch.requestLayout();
                mHandler.sendEmptyMessageDelayed(6, 100L);
            }
        } else if (msg.what == 5) {// 显示banner动画
            int cBannerTopMargin = (int) msg.obj;
            if (cBannerTopMargin > -mCBannerWatch.getHeight() && cBannerTopMargin < 0) {
                ((RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams()).topMargin = cBannerTopMargin;
                mCBannerWatch.requestLayout();
                sendHandlerMessageDelayed(msg.what, cBannerTopMargin + mBannerTopMargin);
            } else {
                ((RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams()).topMargin = 0;
                mCBannerWatch.requestLayout();
                mHandler.sendEmptyMessageDelayed(6, 100L);
            }
        }
        // Returns false after handling, so the message is not reported as consumed.
        return false;
    }

    @Override
    protected int getLayoutResourceId() {
        // setContentView in this class ignores the id it is given and always inflates the drawer
        // layout, so this value does not decide the content.
        return R.layout.activity_product;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Automatic banner paging runs only while the screen is in the foreground and stops again
        // in onPause.
        mCBannerWatch.startTurning(mAutoTurnTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        mCBannerWatch.stopTurning();
    }

    @Override
    protected void onDestroy() {

        // Observers are removed before super.onDestroy, so ProductFilterManage and the adapters no
        // longer call into this activity after it is destroyed.
        ProductFilterManage.getInstance().unregisterObserver(this);

        if (mProductFilterExtensionAdapter != null) {
            mProductFilterExtensionAdapter.unregisterObserver();
        }
        if (mProductFilterBrandAllAdapter != null) {
            mProductFilterBrandAllAdapter.unregisterObserver();
        }
        super.onDestroy();
    }
}
