/*
 * Runs a product listing screen with an ad banner, a two-column product grid loaded page by page,
 * a top sort bar, and a right-hand filter drawer that has a second brand drawer with a letter
 * index. Startup requests are chained through onResponse and onError by callback id: 1 (ads) leads
 * to 7 (types) and then 2 (product list), 3 (filter options) leads to 4 (brands), and 6 (banner)
 * runs alone. The activity is the view of ProductPresenterIml, which reads state through the
 * getters and sends results back through the set and reset methods. The first filter data loaded
 * is kept in the clone fields so that resetAll can restore it.
 */
package com.example.appshell.activity.product;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.example.appshell.adapter.home.BannerViewHolder;
import com.example.appshell.adapter.products.ProductAdapter;
import com.example.appshell.adapter.products.ProductFilterBrandAdapter;
import com.example.appshell.adapter.products.ProductFilterTypeAdapter;
import com.example.appshell.adapter.products.ProductFilterTypeAttributeAdapter;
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
import com.example.appshell.entity.CacheAttrOptionsFilterVO;
import com.example.appshell.entity.CacheAttrsFilterVO;
import com.example.appshell.entity.CacheProductFilterVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.CacheProductSortParamVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.CacheSeriesFilterVO;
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
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.example.appshell.widget.recyclerview.layoutmanager.NoStaggeredGridLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * The activity is its own listener for the sort popup dismiss, product grid clicks, scroll
 * changes, pull-up loading and ProductFilterManage filter events, so all of these callbacks read
 * and write the same fields below.
 */
public class ProductsActivity extends BaseTbActivity implements ProductView, PopupWindow.OnDismissListener, BaseRvAdapter.onItemClickListener<CacheProductVO>, NestedScrollView.OnScrollChangeListener, PullToRefreshBase.OnRefreshListener<NestedScrollView>, ProductFilterObserverListener {

    @BindView(R.id.common_rv)
    RecyclerView mRvProductCommonFilter;
    @BindView(R.id.nestedSv_product)
    PullToRefreshNestedScrollView mNestedScrollView;
    @BindView(R.id.drawerLayout_product)
    DrawerLayout mDrawerLayoutProduct;
    @BindView(R.id.rl_watch_root)
    RelativeLayout mRlWatchRoot;
    @BindView(R.id.cbanner_watch)
    ConvenientBanner mCBannerWatch;
    @BindView(R.id.iv_productSlideTop)
    ImageView mIvProductSlideTop;
    @BindView(R.id.tv_compositeSort)
    TextView mTvCompositeSort;
    @BindView(R.id.iv_compositeSortBlack)
    ImageView mIvCompositeSortBlack;
    @BindView(R.id.iv_compositeSortGold)
    ImageView mIvCompositeSortGold;
    @BindView(R.id.tv_saleNumber)
    TextView mTvSaleNumber;
    @BindView(R.id.tv_priceSort)
    TextView mTvPriceSort;
    @BindView(R.id.iv_priceSortUp)
    ImageView mIvPriceSortUp;
    @BindView(R.id.iv_priceSortDown)
    ImageView mIvPriceSortDown;
    @BindView(R.id.tv_watchFilter)
    TextView mTvWatchFilter;
    @BindView(R.id.tv_productFilterBaseTitle)
    TextView mTvProductFilterBaseTitle;
    @BindView(R.id.ll_productFilterType)
    LinearLayout mLlProductFilterType;
    @BindView(R.id.tv_productFilterTypeSelectName)
    TextView mTvProductFilterTypeSelectName;
    @BindView(R.id.iv_productFilterTypeArrow)
    ImageView mIvProductFilterTypeArrow;
    @BindView(R.id.rv_productFilterType)
    RecyclerView mRvProductTypeFilter;
    @BindView(R.id.rv_productFilter)
    RecyclerView mRvProductExtensionFilter;
    @BindView(R.id.et_productFilterMinPrice)
    EditText mEtProductFilterMinPrice;
    @BindView(R.id.et_productFilterMaxPrice)
    EditText mEtProductFilterMaxPrice;
    /**
     * Entry 0 is handled apart from the rest by the index bar listener, which scrolls the brand
     * list to the top; every other entry is matched against the first letter of each brand's
     * ENG_NAME.
     */
    @BindArray(R.array.brandIndex)
    String[] mProductFilterBrandIndexs = null; // 品牌快速索引条件
    @BindView(R.id.drawerLayout_productBrand)
    DrawerLayout mDrawerLayoutProductBrand;
    @BindView(R.id.rv_productFilterBrand)
    RecyclerView mRvProductFilterBrand;
    @BindView(R.id.qib_productFilterBrandIndex)
    QuickIndexBar mQibProductFilterBrandIndex;
    @BindView(R.id.view_watchSortBg)
    View mViewWatchSortBg;
    @BindView(R.id.ll_watchSort)
    LinearLayout mLlWatchSort;
    /**
     * Not bound by ButterKnife: initView looks it up in the inflated include_product layout, so it
     * stays null until initView has run.
     */
    RecyclerView mRvWatch;
    /**
     * Also comes from include_product; updateViewState shows it when the list has no more pages
     * and hides it before a reload.
     */
    LinearLayout mLlNoMoreData;
    /**
     * Each entry becomes one option in the common filter grid, with the array index as its id; in
     * the click handler, options 1 and 2 exclude each other and option 0 toggles on its own.
     */
    @BindArray(R.array.ProductFilter_Common)
    String[] mProductFilterCommons;

    /**
     * Serves both as the scroll delta (in pixels) needed to start a banner animation and as the
     * step added to the banner's top margin on each handler message. For example, a 200 px banner
     * hides in about ten steps of 20.
     */
    private static final int mBannerTopMargin = 20;
    /**
     * Auto-turn interval in milliseconds, passed to startTurning in onResume.
     */
    private static final int mAutoTurnTime = 5000;
    /**
     * Filled by the banner response (id 6); the banner hide and show logic in onScrollChange runs
     * only while this list is non-empty.
     */
    private List<HAdvertisementVO> mBannerVOs;
    /**
     * Set by setFilterProductTypeData; when null, setFilterTypeLargeViewState hides the type
     * section and type option clicks do nothing.
     */
    private CacheAttrsFilterVO mFilterProductTypeVO; // 精准筛选 -- 三级分类筛选缓存
    private CacheProductFilterVO mFilterProductAttrVOs; // 精准筛选 -- 所有分类筛选缓存
    private List<CacheSeriesFilterVO> mFilterProductSeriesVOs; // 精准筛选 -- 分类下所有系列缓存
    private List<CBrandVO> mFilterProductBrandAllVOs; // 精准筛选 -- 所有品牌
    private List<CBrandVO> clonemProductFilterBrandAllAdapter; // 精准筛选 -- 所有品牌
    /**
     * Captured once, on the first setFilterPriceViewState call, and written back into the price
     * fields by resetAll.
     */
    private String clone_low_price, clone_high_price; // 最低价格和最高价格
    /**
     * Reset baseline for the type filter, taken on the first two calls of setFilterProductTypeData
     * and restored by resetAll.
     */
    private CacheAttrsFilterVO clonecacheAttrOptionsFilterVOS; // 追溯三级分类数据源
    /**
     * Reset baseline for the extension filter rows, written by setFilterProductAttrData and
     * setFilterProductBrandAllData and read back by resetAll.
     */
    private List<CacheAttrsFilterVO> clonemProductFilterExtensionAdapter = new ArrayList<>(); // 筛选分类Adapter数据
    private ProductFilterTypeAttributeAdapter mProductFilterCommonAdapter; // 产品分类--通用
    private ProductFilterTypeAttributeAdapter mProductFilterTypeAdapter; // 产品分类--类型
    private ProductFilterTypeAdapter mProductFilterExtensionAdapter; // 产品分类--扩展
    private ProductFilterBrandAdapter mProductFilterBrandAllAdapter; // 产品分类--品牌Pw
    /**
     * Holds the names of the checked common options in the order they were checked;
     * setFilterCommonLargeViewState joins them into the filter title.
     */
    private List<String> mFilterCommonConditionList = new ArrayList<>(); // Filter Common 级别条件
    private int mTotal; // 商品 总数
    private boolean isFirstmProductFilterCommonAdapter = true;
    private boolean isPriceFirst = true; // 价格 第一次设置
    /**
     * Counter, not a flag: the type backup is taken while it is below 2, so only the first two
     * calls store a baseline.
     */
    private int isTypeFirst = 0; // 分类 第一次设置
    /**
     * The extension baseline is taken only while this is 0 and the adapter data is non-empty.
     */
    private int ismProductFilterExtensionAdapterFirst = 0; // 扩展 第一次设置
    /**
     * Guards the one-time baseline step in setFilterProductBrandAllData in the same way as the
     * extension counter.
     */
    private int mProductFilterBrandAllAdapterFirst = 0; // 品牌 第一次设置

    /**
     * Set to the target state before the handler animation starts, so further scroll events in the
     * same direction do not start a second animation.
     */
    private boolean mIsShowBanner = true;
    private CacheProductParamVO mCProductParamVO = null; // 商品请求参数
    private List<HAdvertisementVO> mHAdvertisementVOs = null; // 广告活动数据
    private CacheProductListVO mCacheProductListVO = null; // 商品列表数据
    private ProductAdapter mAdapter = null; // 商品列表Adapter
    /**
     * Set to true only when the composite sort popup opens, and back to false only in onDismiss;
     * the other top bar clicks use it to decide whether to dismiss the popup first.
     */
    private boolean isSortPopupWindowVisible; // SortPopupWindow是否展示
    private SortPopupWindow mSortPopupWindow = null; // 排序筛选框
    /**
     * Values are 0 = none (sales or price sort is active), 1 = composite, 2 = newest and 3 =
     * rating; buildTopFilterCondition turns them into the order_by field.
     */
    private int mSortListConditionType = 1; // 综合排序类型条件
    private int mSortTopConditionType = 1; // 排序TopItem类型条件
    /**
     * Either 0 or 4; 4 sorts by sales_volume.
     */
    private int mSaleNumberConditionType = 0; // 销量类型条件
    /**
     * Values are 0 = off, 5 = price ascending and 6 = price descending.
     */
    private int mPriceSortConditionType = 0; // 价格排序类型条件

    /**
     * Page numbers start at 1. resetPageAndSendRequest sets it back to 1, and onPullUpToRefresh
     * works it out again from the number of loaded items.
     */
    private int mPageIndex = 1; // 当前页
    private int mPageSize = 20; // 每页显示条目个数

    private ProductPresenter mPresenter = null;

    /**
     * The layoutResID argument is ignored: every call installs the drawer-layout root, while
     * getLayoutResourceId supplies the inner product layout.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(R.layout.activity_product_drawerlayout);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: initView creates the adapters and the presenter that
        // initDrawerLayout, handlerClick and the network callbacks started by initData all use.
        super.onCreate(savedInstanceState);

        setRightIcon(R.drawable.ic_earphone_black);
        setSearchHint(getResources().getString(R.string.home_search_hint));
        // Keeps the keyboard from opening in place; onClickSearch hands the current search text to
        // HSearchActivity.
        mToolEtSearch.setFocusable(false);
        setDividerVisibility(View.VISIBLE);

        initView();
        initDrawerLayout();
        handlerClick();
        initData();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_product;
    }

    /**
     * A nonzero result from StatusBarLightMode means a light status bar mode is available; that
     * mode is applied with colorPrimary, otherwise colorPrimaryGold is used. The color is set
     * through the drawer layout in both cases.
     */
    @Override
    public void setStatusBar() {
        if (StatusBarUtils.StatusBarLightMode(mActivity) != 0) { // 若支持设置深色模式
            StatusBarUtils.StatusBarLightMode(mActivity, StatusBarUtils.StatusBarLightMode(mActivity)); // 状态栏模式
            StatusBarUtils.setColorNoTranslucentForDrawerLayout(mActivity, mDrawerLayoutProduct, ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else { // 若无深色模式
            StatusBarUtils.setColorNoTranslucentForDrawerLayout(mActivity, mDrawerLayoutProduct, ContextCompat.getColor(mContext, R.color.colorPrimaryGold));
        }
    }

    @Override
    public void initView() {

        // The initial state matches the default mSortListConditionType of 1 (composite): the label
        // is selected and the gold arrow is shown.
        mTvCompositeSort.setSelected(true);
        mIvCompositeSortBlack.setVisibility(View.GONE);
        mIvCompositeSortGold.setVisibility(View.VISIBLE);

        mSortPopupWindow = new SortPopupWindow(mActivity);
        // Dismissal calls onDismiss, which clears isSortPopupWindowVisible and hides the dimmed
        // background.
        mSortPopupWindow.setOnDismissListener(this);

        // Inflated without a parent and then added into the scroll view's content, so the product
        // grid and the no-more-data footer scroll together with the banner area.
        View includeProduct = LayoutInflater.from(mContext).inflate(R.layout.include_product, null, false);
        mRvWatch = includeProduct.findViewById(R.id.rv_watch);
        mLlNoMoreData = includeProduct.findViewById(R.id.ll_noMoreData);

        mNestedScrollView.getRefreshableView().addView(includeProduct);
        // Pull-down refresh is turned off, so only the pull-up gesture does anything; it loads the
        // next page through onPullUpToRefresh.
        mNestedScrollView.setPullRefreshEnabled(false);
        mNestedScrollView.setPullLoadEnabled(true);
        mNestedScrollView.setOnRefreshListener(this, 0);
        // Drives both the banner hide and show animation and the visibility of the back-to-top
        // button.
        mNestedScrollView.getRefreshableView().setOnScrollChangeListener(this);

        // Default request parameters; the presenter may replace them during initRouteParams
        // through setRequestParams.
        mCProductParamVO = new CacheProductParamVO();
        mHAdvertisementVOs = new ArrayList<>();
        mAdapter = new ProductAdapter(mActivity);
        mRvWatch.setLayoutManager(new NoStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvWatch.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        mProductFilterCommonAdapter = new ProductFilterTypeAttributeAdapter(mActivity);
        for (int i = 0; i < mProductFilterCommons.length; i++) {
            // The option ids are the array indexes 0, 1, 2…, and all options start visible.
            mProductFilterCommonAdapter.add(new CacheAttrOptionsFilterVO().setId(i).setName(mProductFilterCommons[i]).setShow(true));
        }
        mRvProductCommonFilter.setLayoutManager(new NoGridLayoutManager(mContext, 3));
        mRvProductCommonFilter.setAdapter(mProductFilterCommonAdapter);

        mProductFilterTypeAdapter = new ProductFilterTypeAttributeAdapter(mActivity);
        mRvProductTypeFilter.setLayoutManager(new NoGridLayoutManager(mContext, 3));
        mRvProductTypeFilter.setAdapter(mProductFilterTypeAdapter);
        // Item animations are turned off on the type and extension lists, which are refreshed with
        // notifyDataSetChanged and item inserts.
        ViewsUtils.cancelAnimations(mRvProductTypeFilter);

        mProductFilterExtensionAdapter = new ProductFilterTypeAdapter(mActivity);
        mRvProductExtensionFilter.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRvProductExtensionFilter.setAdapter(mProductFilterExtensionAdapter);
        ViewsUtils.cancelAnimations(mRvProductExtensionFilter);

        mProductFilterBrandAllAdapter = new ProductFilterBrandAdapter(mActivity);
        mRvProductFilterBrand.setLayoutManager(new LinearLayoutManager(mContext));
        mRvProductFilterBrand.setAdapter(mProductFilterBrandAllAdapter);

        FrameLayout.LayoutParams indexParams = (FrameLayout.LayoutParams) mQibProductFilterBrandIndex.getLayoutParams();
        // The index bar takes 10% of the screen width and 60% of the screen height; on a 1080 x
        // 1920 screen that gives 108 x 1152 px.
        indexParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.1);
        indexParams.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.6);
        mQibProductFilterBrandIndex.setLayoutParams(indexParams);

        mPresenter = new ProductPresenterIml(this);
        // Registration sends ProductFilterManage brand and attribute events to
        // updateFilterAttributeData and updateFilterBrandData; onDestroy removes it.
        ProductFilterManage.getInstance().registerObserver(this);
    }

    /**
     * initRouteParams runs first, so the channel and type code it sets are already in
     * mCProductParamVO when the requests below read them. Three independent starts follow: the ads
     * chain that ends in the product list, the filter options chain that ends in brands, and the
     * banner.
     */
    @Override
    public void initData() {
        // 首页跳转设置条件
        mPresenter.initRouteParams();

        // 请求数据
        showProgressDialog(null);
        sendAdvertisementAndActivityRequest();
        sendProductAttrOptionsCacheRequest();

        // 广告Header
        sendAdvertisementTopRequest();
    }

    @Override
    public void initDrawerLayout() {
        // The filter drawer cannot be swiped open; only the filter button opens it, in onClick.
        mDrawerLayoutProduct.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT); // 设置手势滑动不能打开
        mDrawerLayoutProduct.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open, so a swipe can also close it.
                mDrawerLayoutProduct.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED); // 设置手势滑动能打开
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayoutProduct.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // 设置手势滑动不能打开
                // Locked again on close, and the keyboard that the price fields may have raised is
                // hidden.
                KeyBoardUtils.closeSoftKeybord(mActivity); // 关闭软键盘
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Opens the second, brand-only drawer rather than the main filter drawer.
     */
    @Override
    public void openDrawerLayout() {
        mDrawerLayoutProductBrand.openDrawer(Gravity.RIGHT);
    }

    /**
     * 1 closes the main filter drawer and 2 closes the brand drawer; any other value does nothing.
     */
    @Override
    public void closeDrawerLayout(int type) {
        if (type == 1) {
            mDrawerLayoutProduct.closeDrawer(Gravity.RIGHT);
        } else if (type == 2) {
            mDrawerLayoutProductBrand.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void sendAdvertisementAndActivityRequest() {
        // Asks for up to 100 ads in one page; the success and error handlers for id 1 both go on
        // to sendAllTypeRequest, so the list still loads when the ad request fails.
        Map<String, String> params = new HashMap<>();
        params.put("nextPage", "0");
        params.put("pageSize", "100");
        params.put("theClient", "3");
        params.put("type", "");
        params.put("position", object2Str(56));

        new OkHttpRequest.Builder()
                .params(params)
                .url("https://www.shop.example/news/Api/Advertisement/findAdvertisementList")
                .postValiForm(new IResultCallback(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));
    }

    @Override
    public void sendProductListCacheRequest() {
        // Writes the page into the shared parameter object, so the page number stays in the object
        // that the presenter also reads.
        mCProductParamVO.setPage_index(mPageIndex).setPage_size(mPageSize); // 请求条件数据

        // Kept in mOkHttpRequest so that onPullUpToRefresh can see a call still running and
        // resetPageAndSendRequest can cancel it.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .object(mCProductParamVO)
                .url("https://www.shop.example/api/product/getListByMutiCondition")
                .postJson(new IResultCallback(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(2, this));
    }

    @Override
    public void sendAllTypeRequest() {
        // Uses a separate parameter object holding only the type code and channel (page 1, size
        // 10), so the current filters and sort order do not change the type data that id 7 caches.
        CacheProductParamVO requestParam = new CacheProductParamVO();
        requestParam.setProduct_type_code(mCProductParamVO.getProduct_type_code()).setChannel_id(mCProductParamVO.getChannel_id()).setPage_index(1).setPage_size(10);

        mOkHttpRequest = new OkHttpRequest.Builder()
                .object(requestParam)
                .url("https://www.shop.example/api/product/getListByMutiCondition")
                .postJson(new IResultCallback(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(7, this));
    }

    @Override
    public void sendProductAttrOptionsCacheRequest() {
        Map<String, Object> params = new HashMap<>();
        // The type code is sent as a one-element list and is left out when checkObject reports it
        // empty; the channel is always sent.
        if (!checkObject(mCProductParamVO.getProduct_type_code())) {
            List<String> list = new ArrayList<>();
            list.add(mCProductParamVO.getProduct_type_code());
            params.put("product_type_code", list);
        }

        params.put("channel_id", mCProductParamVO.getChannel_id());

        new OkHttpRequest.Builder()
                .params2(params)
                .url("https://www.shop.example/api/product/getFilterOptions")
                .postJson(new IResultCallback(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(3, this));
    }

    /**
     * Same request as the overload above, but takes the type code from the option's attr_key; it
     * shares callback id 3, so the response goes through the same handling.
     */
    @Override
    public void sendProductAttrOptionsCacheRequest(CacheAttrOptionsFilterVO vo) {
        Map<String, Object> params = new HashMap<>();
        if (!checkObject(vo)) {
            List<String> list = new ArrayList<>();
            list.add(vo.getAttr_key());
            params.put("product_type_code", list);
        }

        params.put("channel_id", mCProductParamVO.getChannel_id());

        new OkHttpRequest.Builder()
                .params2(params)
                .url("https://www.shop.example/api/product/getFilterOptions")
                .postJson(new IResultCallback(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(3, this));
    }

    @Override
    public void sendGetProductFilterAllBrandRequest() {
        Map<String, String> params = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        // Brands go through a relay endpoint: the CONDITION object is serialized into the param
        // field and the url field names the backend path. A single request asks for up to 200
        // brands and no further pages are requested.
        param.put("CONDITION", new CBrandParamVO().setCLASS(-1).setPAGE_INDEX(1).setPAGE_SIZE(200)); // 一次请求200条

        params.put("url", "Brand/GetListByCondition");
        params.put("param", JsonUtils.toJson(param));

        new OkHttpRequest.Builder()
                .params(params)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .tag("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback(mActivity, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(4, this));
    }

    @Override
    public void sendProductSeriesCacheRequest(String id) {
        // An empty brand id sends nothing, so no id 5 response arrives.
        if (checkObject(id)) return;
        Map<String, String> params = new HashMap<>();
        params.put("brand_id", id);

        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(params)
                .url("https://www.shop.example/api/product/getSeries")
                .postJson(new IResultCallback(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(5, this));
    }

    @Override
    public void sendAdvertisementTopRequest() {
        Map<String, String> params = new HashMap<>();
        Map<String, Object> searchParams = new HashMap<>();
        params.put("theClient", "3");
        searchParams.put("productType", 1);
        searchParams.put("position", 78);
        // The search parameters are serialized to JSON and sent as one form field.
        params.put("searchParam", JsonUtils.toJson(searchParams));

        new OkHttpRequest.Builder()
                .url("https://www.shop.example/news/Api/Advertisement/getRecommedAdsBySearch")
                .params(params)
                .postValiForm(new IResultCallback(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE).setResultCallbackListener(6, this));
    }

    @Override
    public void onResponse(int id, String result) {
        if (id == 1) { // 广告活动
            // Its size is also used by getExitItemCount when working out the next page.
            mHAdvertisementVOs = JsonUtils.toObject(result, new TypeToken<List<HAdvertisementVO>>() {
            }.getType());
            // 请求全部分类数据
            sendAllTypeRequest();
        } else if (id == 2) { // 商品列表
            mCacheProductListVO = JsonUtils.toObject(result, CacheProductListVO.class);
            if (mCacheProductListVO != null && mCacheProductListVO.getProduct_list() != null && mCacheProductListVO.getProduct_list().getProduct_type() != null) {
                // When the list spans exactly one product type, the filter button is shown as
                // selected.
                if (mCacheProductListVO.getProduct_list().getProduct_type().size() == 1) {
                    setFilterViewState(true);
                }
            }
            // The presenter reads the parsed data back through getProductListData.
            mPresenter.setProductListData();
            mPresenter.initTypeFilterViewState();
        } else if (id == 3) { // 精准筛选 -- 所有分类筛选
            mFilterProductAttrVOs = JsonUtils.toObject(result, CacheProductFilterVO.class);
            mPresenter.setFilterProductAttrData();
            mPresenter.initExtensionFilterViewState();
            // Brands are requested only after the filter options have arrived (on success or
            // error), so the extension rows exist when setFilterProductBrandAllData takes its
            // baseline.
            sendGetProductFilterAllBrandRequest();   // 请求品牌
        } else if (id == 4) { // 精准筛选 -- 所有品牌
            mFilterProductBrandAllVOs = JsonUtils.toObject(result, CBrandListVO.class).getBRAND_LIST();
            mPresenter.setFilterProductBrandAllData();
            mPresenter.initBrandAllFilterViewState();
        } else if (id == 5) { // 精准筛选 -- 分类下所有系列
            mFilterProductSeriesVOs = JsonUtils.toList(result, CacheSeriesFilterVO.class);
            mPresenter.setFilterProductSeriesData();
            mPresenter.initSeriesFilterViewState();
        } else if (id == 6) { // 广告Banner
            mBannerVOs = JsonUtils.toObject(result, new TypeToken<List<HAdvertisementVO>>() {
            }.getType());
            // With no banner ads nothing more happens, and the banner stays in its initial state.
            if (checkObject(mBannerVOs)) return;

            // Only the first ad image is loaded, to measure the banner's aspect ratio.
            GlideManage.displayImage(mActivity, mBannerVOs.get(0).getImgPath(), new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams();
                    // Height = screen width × image height / image width; a 750 x 300 image on a
                    // 1080 px screen gives 1080 × 300 / 750 = 432 px. The multiplication comes
                    // before the integer division.
                    params.height = ScreenUtils.getScreenWidth(mContext) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                    // The pages are filled only after the image has loaded, so the banner is shown
                    // already at its final height.
                    setBannerData();
                }
            });
        } else if (id == 7) { // 商品分类
            CacheProductListVO vo = JsonUtils.toObject(result, CacheProductListVO.class);
            // The type list is cached through SPManage, and then the product list request
            // continues the chain.
            SPManage.getInstance(this).setCacheProductTypes(vo);
            // 请求商品列表
            sendProductListCacheRequest();
        }
    }

    @Override
    public void onError(int id, XaResult<String> result, Request request, Exception e) {
        // Only ids 1, 2, 3 and 7 have extra handling; errors on 4, 5 and 6 get only the base
        // handling.
        super.onError(id, result, request, e);
        if (id == 1) { // 广告活动
            // 请求全部分类数据
            sendAllTypeRequest();
        } else if (id == 2) { // 商品列表
            // With no result object, state 2 shows the loading view; with a result, state 3 shows
            // the no-data screen without a reload button. Both apply only on page 1.
            if (checkObject(result)) {
                updateViewState(2);
            } else {
                updateViewState(3);
            }
        } else if (id == 3) { // 精准筛选 -- 所有分类筛选
            // When the server did answer, an empty filter object is handed to the presenter; in
            // either case the chain goes on to the brand request.
            if (!checkObject(result)) {
                mFilterProductAttrVOs = new CacheProductFilterVO();
                mPresenter.setFilterProductAttrData();
            }
            sendGetProductFilterAllBrandRequest();   // 请求品牌
        } else if (id == 7) {
            // The type caching step is skipped, but the product list is still requested.
            sendProductListCacheRequest();
        }
    }

    @Override
    public void onAfter(int id) {
        // Only the product list request (id 2) reaches the base onAfter; completions of the other
        // ids do nothing here.
        if (id == 2) {
            super.onAfter(id);
        }
    }

    @Override
    public void setRequestParams(CacheProductParamVO params) {
        // An empty or null value keeps the current parameters.
        if (!checkObject(params)) {
            mCProductParamVO = params;
        }
    }

    @Override
    public void setSearchHintText(String message) {
        setSearchText(message);
    }

    @Override
    public void setFilterViewState(boolean selected) {
        mTvWatchFilter.setSelected(selected);
    }

    @Override
    public void setFilterCommonLargeViewState() {
        // One name is shown as it is; several are joined with " ,", and the last comma is then
        // deleted. For example, A and B become "A ,B " (the trailing space stays). An empty list
        // clears the title.
        if (mFilterCommonConditionList.size() == 1) {
            mTvProductFilterBaseTitle.setText(mFilterCommonConditionList.get(0));
        } else if (mFilterCommonConditionList.size() > 1) {
            StringBuilder sb = new StringBuilder();
            for (String str : mFilterCommonConditionList) {
                sb.append(str).append(" ,");
            }
            sb.deleteCharAt(sb.length() - 1);
            mTvProductFilterBaseTitle.setText(sb.toString());
        } else {
            mTvProductFilterBaseTitle.setText("");
        }
    }

    @Override
    public void setFilterCommonSmallViewState() {
        mProductFilterCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFilterPriceViewState(String low_price, String hight_price) {
        // The first values seen become the baseline that resetAll restores; later calls only
        // update the fields.
        if (isPriceFirst) { // 备份价格信息
            isPriceFirst = false;
            clone_low_price = BeanCloneUtil.cloneTo(low_price, low_price.getClass());
            clone_high_price = BeanCloneUtil.cloneTo(hight_price, hight_price.getClass());
        }
        mEtProductFilterMinPrice.setText(low_price);
        mEtProductFilterMaxPrice.setText(hight_price);
    }

    @Override
    public void setFilterTypeLargeViewState() {
        if (!checkObject(mFilterProductTypeVO)) {
            mLlProductFilterType.setVisibility(View.VISIBLE);
            // With nothing selected, the label shows the "All" text unselected; otherwise it shows
            // the selected option name and is selected.
            if (checkObject(mFilterProductTypeVO.getSelectAttributeName())) {
                mTvProductFilterTypeSelectName.setSelected(false);
                mTvProductFilterTypeSelectName.setText(mContext.getResources().getString(R.string.productFilter_selectName_All));
            } else {
                mTvProductFilterTypeSelectName.setSelected(true);
                mTvProductFilterTypeSelectName.setText(mFilterProductTypeVO.getSelectAttributeName());
            }
            // The arrow's selected state follows the expanded flag that the expand/collapse click
            // toggles.
            mIvProductFilterTypeArrow.setSelected(mFilterProductTypeVO.isExpanded()); // 若展开，则设置选中箭头样式
        } else {
            mLlProductFilterType.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFilterExtensionViewState() {
        mProductFilterExtensionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFilterBrandAllViewState(CacheAttrOptionsFilterVO entity) {
        // The brand list is refreshed first; when an option is passed, it is wrapped as a single
        // CBrandVO (id to PKID, code, name) and sent through ProductFilterManage so that observers
        // can mark that brand as chosen.
        mProductFilterBrandAllAdapter.notifyDataSetChanged();

        if (!checkObject(entity)) {
            List<CBrandVO> data = new ArrayList<>();
            data.add(new CBrandVO().setPKID(entity.getId()).setCODE(entity.getCode()).setNAME(entity.getName()));
            ProductFilterManage.getInstance().notifyInitBrandDataSetChanged(data);
        }
    }

    @Override
    public void setProductListData(List<CacheProductVO> data) {
        // Page 1 replaces the grid contents; later pages are appended.
        if (mPageIndex == 1) mAdapter.clear();
        int itemCount = mAdapter.getItemCount();
        mAdapter.addAll(data);
        // Only the new range is announced: with 20 items already shown and 20 added, this is
        // notifyItemRangeInserted(20, 20).
        mAdapter.notifyItemRangeInserted(itemCount, mAdapter.getItemCount() - itemCount);
        updateViewState(1);
        // With 3 or 4 items, a 400 px bottom padding is added to the grid; the padding is not
        // changed for other counts here.
        if (!checkObject(mAdapter.getData()) && mAdapter.getData().size() < 5 && mAdapter.getData().size() > 2) {
            mRvWatch.setPadding(0, 0, 0, 400);
        }
    }

    @Override
    public void setProductListTotalNumber(int total) {
        mTotal = total;
    }

    @Override
    public void setFilterProductTypeData(CacheAttrsFilterVO entity) {
        mFilterProductTypeVO = entity;

        mProductFilterTypeAdapter.clear();
        // The options are read only when both the type object and its options are present;
        // otherwise the adapter is left empty.
        if (!checkObject(mFilterProductTypeVO) && !checkObject(entity.getAttr_options())) {
            mProductFilterTypeAdapter.addAll(mFilterProductTypeVO.getAttr_options()); // 设置分类数据
        }
        mProductFilterTypeAdapter.notifyDataSetChanged();

        if (isTypeFirst < 2) {// 备份存在数据源
            isTypeFirst++;
            // Copies the current type object as the baseline that resetAll restores.
            clonecacheAttrOptionsFilterVOS = BeanCloneUtil.cloneTo(mFilterProductTypeVO, mFilterProductTypeVO.getClass());
        }
    }

    @Override
    public void setFilterProductAttrData(List<CacheAttrsFilterVO> data) {
        // Replaces the extension rows.
        mProductFilterExtensionAdapter.clear();
        mProductFilterExtensionAdapter.addAll(data);
        mProductFilterExtensionAdapter.notifyDataSetChanged();

        // On the first non-empty load, the presenter prepares its own copy of the rows and the
        // rows are stored as the reset baseline through BeanCloneUtil.stringToArray.
        if (ismProductFilterExtensionAdapterFirst < 1 && !checkObject(mProductFilterExtensionAdapter.getData())) {// 备份存在数据源
            ismProductFilterExtensionAdapterFirst++;
            mPresenter.getCacheAttrsFilterVOData(mProductFilterExtensionAdapter.getData());
            clonemProductFilterExtensionAdapter = BeanCloneUtil.stringToArray(mProductFilterExtensionAdapter.getData(), CacheAttrsFilterVO[].class);
        }
    }

    @Override
    public void setFilterProductSeriesData(CacheAttrsFilterVO data) {
        // 判断是否已经存在系列
        if (mProductFilterExtensionAdapter != null && mProductFilterExtensionAdapter.getData() != null) {
            // The series row always goes at index 1. When the list has at least two rows and row 1
            // already has the series_code key, nothing is added, so repeated brand changes never
            // stack series rows.
            if (1 <= (mProductFilterExtensionAdapter.getData().size() - 1)) {
                if (mProductFilterExtensionAdapter.get(1).getProduct_attr_key().equals("series_code")) {
                    return;
                }
            }
        }
        mProductFilterExtensionAdapter.add(1, data);
        mProductFilterExtensionAdapter.notifyItemInserted(1);
    }

    @Override
    public void removeFilterProductAttrData(int index) {
        mProductFilterExtensionAdapter.remove(index);
        mProductFilterExtensionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFilterProductBrandAllData(List<CBrandVO> data) {
        // Appends without clearing, so calling this twice lists the brands twice.
        mProductFilterBrandAllAdapter.addAll(data);
        mProductFilterBrandAllAdapter.notifyDataSetChanged();

        // On the first call with non-empty extension rows, the presenter's brand reset runs and
        // the extension baseline is stored again, replacing the one taken in
        // setFilterProductAttrData.
        if (mProductFilterBrandAllAdapterFirst < 1 && !checkObject(mProductFilterExtensionAdapter.getData())) {// 备份存在数据源
            mProductFilterBrandAllAdapterFirst++;
            mPresenter.initBrandAllReset(mProductFilterExtensionAdapter.getData());
            clonemProductFilterExtensionAdapter = BeanCloneUtil.stringToArray(mProductFilterExtensionAdapter.getData(), CacheAttrsFilterVO[].class);
        }
    }

    @Override
    public void setBannerData() {
        mCBannerWatch.setVisibility(View.VISIBLE);
        // The pages come from mBannerVOs; a tap passes the matching ad to
        // handlerAdvertisementRoute, which can ignore some jump types.
        mCBannerWatch
                // 设置图片加载器
                .setPages(new BannerViewHolder(), mBannerVOs)
                .setPageIndicator(new int[]{R.drawable.ic_point_unselected, R.drawable.ic_point_selected})
                .setPageTransformer(new DefaultTransformer())
                // 设置点击监听
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        handlerAdvertisementRoute(mBannerVOs.get(position));
                    }
                })
                .setcurrentitem(0);
    }

    /**
     * These getters give the presenter the activity's state; the ones ending in ByAdapter return
     * the adapters' current data rather than the last parsed response.
     */
    @Override
    public Bundle getBundleParams() {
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

    @Override
    public CacheProductFilterVO getFilterProductAttrData() {
        return mFilterProductAttrVOs;
    }

    @Override
    public List<CacheSeriesFilterVO> getFilterProductSeriesData() {
        return mFilterProductSeriesVOs;
    }

    @Override
    public int getFilterItemCount() {
        return mProductFilterExtensionAdapter.getItemCount();
    }

    @Override
    public CacheAttrsFilterVO getFilterItemData(int index) {
        return mProductFilterExtensionAdapter.get(index);
    }

    @Override
    public List<CBrandVO> getFilterProductBrandAllData() {
        return mFilterProductBrandAllVOs;
    }

    @Override
    public String[] getFilterProductBrandIndexData() {
        return mProductFilterBrandIndexs;
    }

    @Override
    public List<CacheAttrOptionsFilterVO> getFilterProductCommonDataByAdapter() {
        return mProductFilterCommonAdapter.getData();
    }

    @Override
    public String getFilterProductMinPriceData() {
        // The trimmed field text; it is empty when the field is blank, which is the case the price
        // checks skip.
        return mEtProductFilterMinPrice.getText().toString().trim();
    }

    @Override
    public String getFilterProductMaxPriceData() {
        return mEtProductFilterMaxPrice.getText().toString().trim();
    }

    @Override
    public CacheAttrsFilterVO getFilterProductTypeLargeData() {
        return mFilterProductTypeVO;
    }

    @Override
    public List<CacheAttrsFilterVO> getFilterProductExtensionDataByAdapter() {
        return mProductFilterExtensionAdapter.getData();
    }

    @Override
    public List<CBrandVO> getFilterProductBrandAllDataByAdapter() {
        return mProductFilterBrandAllAdapter.getData();
    }


    @Override
    public void buildTopFilterCondition() {
        CacheProductSortParamVO paramVO = new CacheProductSortParamVO(); // 设置综合排序条件
        if (mSortListConditionType == 1) { // 综合
            // Composite sort sends a null order_by, so no order is requested.
            paramVO = null;
        } else if (mSortListConditionType == 2) { // 最新
            paramVO.setBy("is_new");
        } else if (mSortListConditionType == 3) { // 评分
            paramVO.setBy("rating");
        }

        // Sales sort sets only the field name and no direction.
        if (mSaleNumberConditionType != 0) {
            if (mSaleNumberConditionType == 4) { // 销量从高到低
                paramVO.setBy("sales_volume");
            }
        }

        if (mPriceSortConditionType != 0) {
            if (mPriceSortConditionType == 5) { // 价格从低到高
                // For example, the second tap on the price sort sets type 6, which gives by =
                // price and direct = desc.
                paramVO.setBy("price").setDirect("asc");
            } else if (mPriceSortConditionType == 6) { // 价格从高到低
                paramVO.setBy("price").setDirect("desc");
            }
        }

        mCProductParamVO.setOrder_by(paramVO);
    }

    @Override
    public void resetPageAndSendRequest(boolean isResume) {
        mPageIndex = 1;
        mPageSize = 20;
        // The list is cleared and the footer hidden before the request; the running call is then
        // cancelled so that a late response for an older page is not added to the new list.
        mAdapter.clearAndNotifyDataSetChanged();
        showProgressDialog(null);
        updateViewState(6);
        cancelRequest();
        sendProductListCacheRequest();
    }

    @Override
    public void setTopFilterViewState() {
        // Type 0 means sales or price sort is active: the label goes unselected with the black
        // arrow, and the popup's selection is cleared.
        if (mSortListConditionType == 0) {
            mTvCompositeSort.setSelected(false);
            // Both arrows mirror whether the popup is open, so they flip when it opens and again
            // in onDismiss.
            mIvCompositeSortBlack.setSelected(isSortPopupWindowVisible); // 设置SortPopup切换后的状态
            mIvCompositeSortBlack.setVisibility(View.VISIBLE);
            mIvCompositeSortGold.setVisibility(View.GONE);
            if (mSortPopupWindow != null) {
                mSortPopupWindow.clearSortSelectStatus();
            }
        } else if (mSortListConditionType == 1) {
            mTvCompositeSort.setSelected(true);
            mIvCompositeSortGold.setSelected(isSortPopupWindowVisible); // 设置SortPopup切换后的状态
            mIvCompositeSortBlack.setVisibility(View.GONE);
            mIvCompositeSortGold.setVisibility(View.VISIBLE);
            if (mSortPopupWindow != null) {
                // For types 1 to 3, the label shows the popup's currently selected item text.
                mTvCompositeSort.setText(mSortPopupWindow.getSelectItem()); // 文字设置为Popup选择Item
            }
        } else if (mSortListConditionType == 2) {
            mTvCompositeSort.setSelected(true);
            mIvCompositeSortGold.setSelected(isSortPopupWindowVisible); // 设置SortPopup切换后的状态
            mIvCompositeSortBlack.setVisibility(View.GONE);
            mIvCompositeSortGold.setVisibility(View.VISIBLE);
            if (mSortPopupWindow != null) {
                mTvCompositeSort.setText(mSortPopupWindow.getSelectItem()); // 文字设置为Popup选择Item
            }
        } else if (mSortListConditionType == 3) {
            mTvCompositeSort.setSelected(true);
            mIvCompositeSortGold.setSelected(isSortPopupWindowVisible); // 设置SortPopup切换后的状态
            mIvCompositeSortBlack.setVisibility(View.GONE);
            mIvCompositeSortGold.setVisibility(View.VISIBLE);
            if (mSortPopupWindow != null) {
                mTvCompositeSort.setText(mSortPopupWindow.getSelectItem()); // 文字设置为Popup选择Item
            }
        }

        // The sales and price indicators follow their condition values; any other value leaves the
        // views unchanged.
        if (mSaleNumberConditionType == 0) {
            mTvSaleNumber.setSelected(false);
        } else if (mSaleNumberConditionType == 4) {
            mTvSaleNumber.setSelected(true);
        }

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

    @Override
    public void resetTopFilterViewState() {
        // Restores the defaults and the views only; the request parameters change only when
        // buildTopFilterCondition runs again.
        mSortListConditionType = 1; // 默认综合排序条件
        mSortTopConditionType = 1; // 综合Top默认条件
        mSaleNumberConditionType = 0; // 销量类型条件
        mPriceSortConditionType = 0; // 价格排序类型条件

        mTvCompositeSort.setText(getResources().getString(R.string.watch_sort));
        if (mSortPopupWindow != null) {
            mSortPopupWindow.resetSortSelectStatus(); // 恢复综合排序重置状态
        }
        mTvSaleNumber.setSelected(false);
        mTvSaleNumber.setBackgroundResource(R.color.c_FFFFFF);
        mTvPriceSort.setSelected(false);
        mIvPriceSortUp.setSelected(false);
        mIvPriceSortDown.setSelected(false);

    }

    @Override
    public void resetFilterCommonViewState() {
        // Clearing the names also resets the title text through setFilterCommonLargeViewState.
        mFilterCommonConditionList.clear();
        setFilterCommonLargeViewState();
    }

    @Override
    public void resetFilterPriceViewState() {
        mEtProductFilterMinPrice.setText("");
        mEtProductFilterMaxPrice.setText("");
    }

    /**
     * Precondition: setFilterProductTypeData must have run at least once, because the type
     * baseline's getClass() is called on it. The type options, extension rows and prices are
     * restored from the baselines, the presenter's copies are rebuilt, and the result is applied
     * through toOk(false), which leaves the drawer open.
     */
    @Override
    public void resetAll() {
        mFilterProductTypeVO = BeanCloneUtil.cloneTo(clonecacheAttrOptionsFilterVOS, clonecacheAttrOptionsFilterVOS.getClass());
        mProductFilterTypeAdapter.clear();
        mProductFilterTypeAdapter.addAll(mFilterProductTypeVO.getAttr_options()); // 设置分类数据
        mProductFilterTypeAdapter.notifyDataSetChanged();

        mProductFilterExtensionAdapter.clear();
        // Each BeanCloneUtil.stringToArray call gets its own result, so the adapter and the two
        // presenter calls do not receive the same list object from this method.
        mProductFilterExtensionAdapter.addAll(BeanCloneUtil.stringToArray(clonemProductFilterExtensionAdapter, CacheAttrsFilterVO[].class));
        mProductFilterExtensionAdapter.notifyDataSetChanged();
        mPresenter.getCacheAttrsFilterVOData(BeanCloneUtil.stringToArray(clonemProductFilterExtensionAdapter, CacheAttrsFilterVO[].class));
        mPresenter.initBrandAllReset(BeanCloneUtil.stringToArray(clonemProductFilterExtensionAdapter, CacheAttrsFilterVO[].class));
        mEtProductFilterMinPrice.setText(clone_low_price);
        mEtProductFilterMaxPrice.setText(clone_high_price);
        toOk(false);
    }

    @Override
    public void onClickRightImg() {
        // Opens the URL configuration screen, passing the value 1.
        openActivity(UrlConfigurationActivity.class, 1);
    }

    @Override
    public void onClickSearch() {
        openActivity(HSearchActivity.class, mToolEtSearch.getText().toString().trim());
    }

    @OnClick({R.id.fl_watchFilter, R.id.ll_compositeSort, R.id.fl_saleNumber, R.id.ll_priceSort, R.id.ll_productFilterTypeSelectTitle, R.id.tv_productCommit, R.id.iv_productFilterBrandBack, R.id.tv_productFilterBrandSubmit, R.id.tv_productReset})
    public void onClick(View view) {
        switch (view.getId()) {
            // The open sort popup is dismissed first, and the drawer is opened in code because
            // swiping is locked.
            case R.id.fl_watchFilter: // 精准筛选
                if (isSortPopupWindowVisible) { // SortPopup存在，关闭它
                    mSortPopupWindow.dismiss();
                }
                mDrawerLayoutProduct.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_compositeSort: // 综合排序
                // The dimmed background is shown on every tap; when the tap closes the popup,
                // onDismiss hides it again.
                mViewWatchSortBg.setVisibility(View.VISIBLE);
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                } else {
                    isSortPopupWindowVisible = true;
                    setTopFilterViewState(); // 设置Top样式
                    mSortPopupWindow.showAsDropDown(mLlWatchSort, new SortPopupWindow.onItemClickListener<TagVO>() {
                        @Override
                        public void onItemClick(BaseRvViewHolder viewHolder, int position, TagVO entity) {
                            // Row 0 selects composite (1), row 1 newest (2), and any other row
                            // rating (3); sales and price sort are then turned off, so only the
                            // popup condition is active.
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
                            mSortTopConditionType = mSortListConditionType; // 备份排序类型
                            mSaleNumberConditionType = 0; // 销量类型条件
                            mPriceSortConditionType = 0; // 价格排序类型条件
                            mPresenter.setFilterTopViewState();
                        }
                    });
                }
                break;
            case R.id.fl_saleNumber: // 销量
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                }
                // The tap acts only while sales sort is off; tapping again while it is on changes
                // nothing.
                if (mSaleNumberConditionType == 0) { // 从无到有 - 销量
                    mTvSaleNumber.setSelected(true);
                    mSaleNumberConditionType = 4;
                    mSortListConditionType = 0; // 排序类型Popup
                    mPriceSortConditionType = 0; // 价格排序类型条件
                    mPresenter.setFilterTopViewState();
                }
                break;
            case R.id.ll_priceSort: // 价格排序
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                }
                // Toggles the direction: off or 6 becomes 5 (ascending), and 5 becomes 6. A
                // sequence of taps gives 5, 6, 5, …
                if (mPriceSortConditionType != 0 && mPriceSortConditionType != 6) { // 切换为从高到低
                    mPriceSortConditionType = 6;
                } else { // 从低到高
                    mPriceSortConditionType = 5;
                }
                mSortListConditionType = 0; // 排序类型Popup
                mSaleNumberConditionType = 0; // 销量类型条件
                mPresenter.setFilterTopViewState();
                break;
            case R.id.ll_productFilterTypeSelectTitle: // 分类展开/收起
                if (!checkObject(mFilterProductTypeVO)) {
                    List<CacheAttrOptionsFilterVO> data = mProductFilterTypeAdapter.getData();
                    // The grid has three columns, so more than 9 items means more than three rows.
                    // Items from index 9 up get show = !expanded (the value before the flip): with
                    // 12 items, indexes 9, 10 and 11 are shown or hidden together.
                    if (!checkObject(data) && data.size() > 9) { // 大于默认展示三行GridView
                        for (int i = data.size() - 1; i > 8; i--) {// data.size() - 1 索引计算
                            data.get(i).setShow(!mFilterProductTypeVO.isExpanded());
                        }
                        mProductFilterTypeAdapter.notifyDataSetChanged();
                    }
                    // The flag is flipped after the items are updated, because the loop above
                    // reads the old value.
                    mFilterProductTypeVO.setExpanded(!mFilterProductTypeVO.isExpanded()); // 切换展开状态
                    setFilterTypeLargeViewState();
                }
                break;
            case R.id.tv_productCommit: // 确认
                // Checked only when both prices are filled in; for example, a minimum of 5000 and
                // a maximum of 3000 shows a toast and keeps the drawer open.
                if (!checkObject(getFilterProductMinPriceData()) && !checkObject(getFilterProductMaxPriceData())) { // 数据有效判断
                    if (str2Int(getFilterProductMinPriceData()) > str2Int(getFilterProductMaxPriceData())) { // 最低价不能高于最高价
                        showToast("最低价不能高于最高价");
                        return;
                    }
                }

                closeDrawerLayout(1);
                mPresenter.setFilterCondition();
                break;
            case R.id.iv_productFilterBrandBack: // 品牌Back返回箭头
                // The back arrow discards the brand choices made since the drawer opened, then
                // closes the brand drawer.
                mProductFilterBrandAllAdapter.notifyCancelDataSetChanged();
                closeDrawerLayout(2);
                break;
            case R.id.tv_productFilterBrandSubmit: // 品牌Submit
                // When checkSubmitData returns true, the brand drawer stays open.
                if (mProductFilterBrandAllAdapter.checkSubmitData()) return;

                closeDrawerLayout(2);
                // The adapter is told of the submit 300 ms later, through handler message 3, after
                // the drawer has started closing.
                mHandler.sendEmptyMessageDelayed(3, 300); // 延迟通知品牌提交
                break;
            case R.id.tv_productReset: // 重置
                // Resets the presenter's slide filter state and the brand adapter's selection
                // together.
                mPresenter.resetFilterSlideViewState();
                mProductFilterBrandAllAdapter.notifyResetDataSetChanged();
                break;
        }
    }

    /**
     * Runs the same price check as the confirm button; isClose decides whether the filter drawer
     * closes before the presenter applies the filter.
     */
    private void toOk(boolean isClose) {
        if (!checkObject(getFilterProductMinPriceData()) && !checkObject(getFilterProductMaxPriceData())) { // 数据有效判断
            if (str2Int(getFilterProductMinPriceData()) > str2Int(getFilterProductMaxPriceData())) { // 最低价不能高于最高价
                showToast("最低价不能高于最高价");
                return;
            }
        }

        if (isClose) closeDrawerLayout(1);
        mPresenter.setFilterCondition();
    }

    private void handlerClick() {
        mQibProductFilterBrandIndex.setIndexChangedListener(new QuickIndexBar.IndexChangedListener() {
            @Override
            public void indexChanged(String currentNumber) {
                // Entry 0 scrolls to the top. Other letters scroll to the first brand, starting
                // from index 1, whose ENG_NAME starts with that letter in either case; when no
                // brand matches, the list does not move.
                if (!currentNumber.equals(mProductFilterBrandIndexs[0])) {
                    List<CBrandVO> data = mProductFilterBrandAllAdapter.getData();
                    for (int i = 1; i < data.size(); i++) {
                        String name = data.get(i).getENG_NAME();
                        if (!checkObject(name)) {
                            if (currentNumber.equalsIgnoreCase(String.valueOf(name.charAt(0)))) {
                                mRvProductFilterBrand.scrollToPosition(i);// 定位到数据
                                return;
                            }
                        }
                    }
                } else {
                    mRvProductFilterBrand.scrollToPosition(0);
                }
            }
        });

        mProductFilterCommonAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheAttrOptionsFilterVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder viewHolder, int position, CacheAttrOptionsFilterVO entity) {
                // Option 0 toggles on its own; its name is added to or removed from the condition
                // list.
                if (position == 0) {
                    if (entity.isChecked()) {
                        mFilterCommonConditionList.remove(entity.getName());
                        entity.setChecked(false);
                    } else {
                        mFilterCommonConditionList.add(entity.getName());
                        entity.setChecked(true);
                    }
                } else if (position == 1) {
                    // Options 1 and 2 exclude each other: when 1 is checked while 2 is checked, 2
                    // is unchecked and its name removed. For example, the list [name2] becomes
                    // [name1].
                    CacheAttrOptionsFilterVO filterVO = mProductFilterCommonAdapter.get(2);
                    if (entity.isChecked()) {
                        mFilterCommonConditionList.remove(entity.getName());
                        entity.setChecked(false);
                    } else {
                        mFilterCommonConditionList.add(entity.getName());
                        entity.setChecked(true);
                        if (!checkObject(filterVO) && filterVO.isChecked()) {
                            filterVO.setChecked(false);
                            mFilterCommonConditionList.remove(filterVO.getName());
                        }
                    }
                } else if (position == 2) {
                    // The same exclusion in the other direction: checking option 2 clears option
                    // 1.
                    CacheAttrOptionsFilterVO filterVO = mProductFilterCommonAdapter.get(1);
                    if (entity.isChecked()) {
                        mFilterCommonConditionList.remove(entity.getName());
                        entity.setChecked(false);
                    } else {
                        mFilterCommonConditionList.add(entity.getName());
                        entity.setChecked(true);
                        if (!checkObject(filterVO) && filterVO.isChecked()) {
                            filterVO.setChecked(false);
                            mFilterCommonConditionList.remove(filterVO.getName());
                        }
                    }
                }
                // The grid and the title are refreshed after every tap, whichever branch ran.
                mProductFilterCommonAdapter.notifyDataSetChanged();
                setFilterCommonLargeViewState();
            }
        });


        mProductFilterTypeAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheAttrOptionsFilterVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder viewHolder, int position, CacheAttrOptionsFilterVO entity) {
                if (mProductFilterTypeAdapter.getItemCount() <= 1) {
                    // 只有一项且已选中时不可取消
                    if (entity.isChecked()) return;
                }

                // The type filter is single-select: tapping the item already checked does nothing,
                // and with no type object loaded no tap does anything.
                if (!checkObject(mFilterProductTypeVO)) {
                    if (entity.isChecked()) {
                        return;
                    }

                    for (CacheAttrOptionsFilterVO vo : mProductFilterTypeAdapter.getData()) {
                        vo.setChecked(false);
                    }
                    entity.setChecked(true);

                    List<CacheAttrOptionsFilterVO> list = new ArrayList<>();
                    list.add(entity);

                    // Choosing a new type drops the brand, series and attribute conditions and the
                    // filter data loaded for them, because they belong to the previous type. The
                    // presenter then rebuilds the extension conditions.
                    mCProductParamVO.setBrand_code(new ArrayList<>());
                    mCProductParamVO.setProduct_type_options(new HashMap<>());
                    mCProductParamVO.setSub_series1_id("");
                    mCProductParamVO.setSub_series_id("");
                    mCProductParamVO.setSeries_id(new ArrayList<>());
                    mFilterProductAttrVOs = null;
                    mFilterProductSeriesVOs = null;
                    mFilterProductBrandAllVOs = null;
                    mFilterProductTypeVO.setSelectAttrOptions(list);
                    setFilterTypeLargeViewState();
                    mProductFilterTypeAdapter.notifyDataSetChanged();
                    mPresenter.setTypeFilterExtensionAttrCondition();
                }
            }
        });

        // throttleFirst lets the first tap in each 500 ms window through and ignores the others,
        // so repeated taps do not restart the scroll.
        RxView.clicks(mIvProductSlideTop).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ViewsUtils.smoothScrollToTop(mNestedScrollView.getRefreshableView());
            }
        });
    }

    @Override
    public void onItemCLick(BaseRvViewHolder viewHolder, int position, CacheProductVO entity) {
        // While the sort popup is open, a tap on the grid only closes it.
        if (isSortPopupWindowVisible) {
            mSortPopupWindow.dismiss();
        } else {
            if (entity != null) {
                // Grid items that carry an ad go through the ad routing; other items open the
                // detail screen with their code and channel, stored under the ProductDetailRouteVO
                // simple class name.
                if (!checkObject(entity.getAdvertisement())) { // 广告
                    handlerAdvertisementRoute(entity.getAdvertisement());
                } else { // 商品详情
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), new ProductDetailRouteVO().setCode(entity.getCode()).setChannelId(entity.getChannel_id()));
                    openActivity(ProductsDetailActivity.class, bundle);
                }
            }
        }
    }

    private void handlerAdvertisementRoute(HAdvertisementVO entity) {
        if (!checkObject(mCProductParamVO)) {
            // 频道一致时，部分跳转类型不处理
            if ("2".equals(mCProductParamVO.getChannel_id()) && "2".equals(checkStr(entity.getChannel_id())) || !"2".equals(mCProductParamVO.getChannel_id()) && !"2".equals(checkStr(entity.getChannel_id()))) {
                if ("3".equals(entity.getJumpType())
                        || "6".equals(entity.getJumpType())
                        || "8".equals(entity.getJumpType())) {
                    return;
                }
            }
        }
        ProductDataManage.handlerAdvertisementRoute(this, entity);
    }

    @Override
    public void initFilterBrandData(List<CBrandVO> lists) {

    }

    @Override
    public void updateFilterAttributeData(CacheAttrOptionsFilterVO entity) {
        // Only changes to the brand_code attribute trigger a new series lookup.
        if ("brand_code".equals(entity.getAttr_key())) {
            mPresenter.handlerFilterProductSeriesRequest();
        }
    }

    @Override
    public void updateFilterBrandData(List<CBrandVO> lists) {
        // 选择一个或多个品牌之后，请求该品牌下所有系列
        mPresenter.handlerFilterProductSeriesRequest();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
        // Nothing loads before a total has arrived, or while the last list request is still
        // running.
        if (mTotal == 0) return;
        if (mOkHttpRequest != null && mOkHttpRequest.exitRunningCall()) return;
        if (getExitItemCount() < mTotal) {
            // The next page comes from the count of loaded products: 40 products with 20 per page
            // give 40 / 20 = 2, so page 3 is requested; 45 products also give page 3 because of
            // the integer division.
            mPageIndex = (getExitItemCount() / mPageSize);
            mPageIndex++;
            sendProductListCacheRequest();
        } else {
            // When every product has been loaded, the no-more-data footer is shown.
            updateViewState(5);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!checkObject(mBannerVOs)) {
            // Positive values are downward scrolls. A move of more than 20 px down while the
            // banner is shown starts hiding it at a margin of -20; a move of more than 20 px up
            // while it is hidden starts showing it at -height + 20.
            int height = scrollY - oldScrollY;
            // No new animation starts while step messages 4 or 5, or the 100 ms cooldown message
            // 6, are still queued.
            if (height > mBannerTopMargin && mIsShowBanner && !mHandler.hasMessages(4) && !mHandler.hasMessages(5) && !mHandler.hasMessages(6)) {
                mIsShowBanner = false;
                sendHandlerMessageDelayed(4, -mBannerTopMargin);
            } else if (height < -mBannerTopMargin && !mIsShowBanner && !mHandler.hasMessages(4) && !mHandler.hasMessages(5) && !mHandler.hasMessages(6)) {
                mIsShowBanner = true;
                sendHandlerMessageDelayed(5, -mCBannerWatch.getHeight() + mBannerTopMargin);
            }
        }

        // The back-to-top button appears once the scroll position passes one screen height.
        if (scrollY > ScreenUtils.getScreenHeight(mContext)) {
            mIvProductSlideTop.setVisibility(View.VISIBLE);
        } else {
            mIvProductSlideTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {
        // Hides the dimmed background and refreshes the top bar so that the arrows show the popup
        // as closed.
        mViewWatchSortBg.setVisibility(View.GONE);
        isSortPopupWindowVisible = false;
        setTopFilterViewState();
    }

    @Override
    public void onClickReloading() {
        super.onClickReloading();
        // Restarts the ads chain, which goes on to the types and then page 1 of the list, and the
        // banner; the filter options chain is not restarted.
        sendAdvertisementAndActivityRequest();

        // 广告Header
        sendAdvertisementTopRequest();
    }

    @Override
    protected void updateViewState(int state) {
        // State 1 is a loaded page, 2 and 3 are errors, 5 is the end of the list and 6 comes
        // before a fresh load; any other value does nothing.
        if (state == 1) {
            setLoadingVisibility(View.GONE);
            mNestedScrollView.onPullUpRefreshComplete();
            mNestedScrollView.setPullLoadEnabled(true);
        } else if (state == 2) { // 第一页错误
            // Errors change the screen only on page 1, so a failed later page keeps the items
            // already shown.
            if (mPageIndex == 1) {
                mAdapter.clearAndNotifyDataSetChanged();
                setLoadingVisibility(View.VISIBLE);
                mNestedScrollView.setPullLoadEnabled(false);
            }
        } else if (state == 3) { // 第一页错误
            if (mPageIndex == 1) {
                mAdapter.clearAndNotifyDataSetChanged();
                setLoadingIcon(R.drawable.ic_loading_failure);
                setLoadingVisibility(View.VISIBLE);
                setLoadingReloadingVisibility(View.GONE);
                setLoadingTitle(getResources().getString(R.string.product_noData));
                mNestedScrollView.setPullLoadEnabled(false);
            }
        } else if (state == 5) {
            // Ends the pull-up gesture and shows the end-of-list footer.
            mNestedScrollView.onPullUpLoadComplete();
            mNestedScrollView.onPullUpRefreshComplete();
            mLlNoMoreData.setVisibility(View.VISIBLE);
        } else if (state == 6) {
            mLlNoMoreData.setVisibility(View.GONE);
            mNestedScrollView.setPullLoadEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the main filter drawer first; only when it is closed does back leave the
        // screen.
        if (mDrawerLayoutProduct.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayoutProduct.closeDrawer(Gravity.RIGHT);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns the number of loaded products without counting ads: the adapter count minus the
     * smaller of mPageIndex - 1 and the ad count. For example, 42 items on page 3 with 5 ads give
     * 42 - 2 = 40; with 1 ad they give 41.
     */
    public int getExitItemCount() {
        int bannerSize = checkObject(mHAdvertisementVOs) ? 0 : mHAdvertisementVOs.size();
        int pageIndex = mPageIndex - 1 <= bannerSize ? mPageIndex - 1 : bannerSize;
        return mAdapter.getItemCount() - pageIndex;
    }

    /*================ Handler Banner ===================*/
    private void sendHandlerMessageDelayed(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        mHandler.sendMessageDelayed(message, 1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 3 is the delayed brand submit posted by the brand submit button.
        if (msg.what == 3) {
            mProductFilterBrandAllAdapter.notifySubmitDataSetChanged();
        } else if (msg.what == 4) {
            int margin = (int) msg.obj;
            // Hiding steps the margin down by 20 while it is still above -height, then sets it to
            // exactly -height. For a 100 px banner: -20, -40, -60, -80, then -100.
            if (margin > -mCBannerWatch.getHeight()) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams();
                lp.topMargin = margin;
                mCBannerWatch.requestLayout();
                sendHandlerMessageDelayed(msg.what, margin - mBannerTopMargin);
            } else { // 完全隐藏
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams();
                lp.topMargin = -mCBannerWatch.getHeight();
                mCBannerWatch.requestLayout();
                // Message 6 has no handler of its own; it only has to sit in the queue for 100 ms,
                // which blocks new animations in onScrollChange.
                mHandler.sendEmptyMessageDelayed(6, 100);
            }
        } else if (msg.what == 5) {
            int margin = (int) msg.obj;
            // Showing steps the margin up by 20 while it is between -height and 0, then sets it to
            // exactly 0. For a 100 px banner starting at -80: -80, -60, -40, -20, then 0.
            if (margin > -mCBannerWatch.getHeight() && margin < 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams();
                lp.topMargin = margin;
                mCBannerWatch.requestLayout();
                sendHandlerMessageDelayed(msg.what, margin + mBannerTopMargin);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams();
                lp.topMargin = 0;
                mCBannerWatch.requestLayout();
                mHandler.sendEmptyMessageDelayed(6, 100);
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner turns automatically only while the screen is in the foreground and stops in
        // onPause.
        mCBannerWatch.startTurning(mAutoTurnTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        mCBannerWatch.stopTurning();
    }

    @Override
    protected void onDestroy() {
        // Observers are removed before super.onDestroy, so that ProductFilterManage and the
        // adapters' own observers stop calling back into the closing activity.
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
