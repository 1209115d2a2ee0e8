/*
 * A point-mall product list screen with a two-column product grid, a sort bar, a category popup, a
 * slide-out filter drawer with a nested brand drawer, and a collapsible top banner. Each server
 * call passes a numeric request code to onResponse/onError, which parse the JSON into fields and
 * then call the presenter. The presenter reads those fields through the getters here and drives
 * the matching setters. Start-up runs the all-type request (code 9), then the product list (code
 * 2). Filter state is snapshotted the first time or two it arrives, so resetAll can restore it.
 * Banner collapse and expand run as a chain of handler messages 4 and 5, closed off by message 6.
 */
package com.example.appshell.fragment;

import android.os.Bundle;
import android.os.Message;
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
import android.view.ViewGroup;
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
import com.example.appshell.activity.home.HPointSearchActivity;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.point.PointMallActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.adapter.home.BannerViewHolder;
import com.example.appshell.adapter.products.PointMallAdapter;
import com.example.appshell.adapter.products.ProductFilterBrandAdapter;
import com.example.appshell.adapter.products.ProductFilterTypeAdapter;
import com.example.appshell.adapter.products.ProductFilterTypeAttributeAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.callback.ProductFilterManage;
import com.example.appshell.base.callback.ProductFilterObserverListener;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.dialog.PointMallTypePopupWindow;
import com.example.appshell.dialog.SortPopupWindow;
import com.example.appshell.entity.CBrandListVO;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CVipPointVO;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;
import com.example.appshell.entity.CacheAttrsFilterVO;
import com.example.appshell.entity.CacheProductCategoryObjVO;
import com.example.appshell.entity.CacheProductChannelCategoryListVO;
import com.example.appshell.entity.CacheProductFilterVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.CacheProductSortParamVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.CacheSeriesFilterVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.TagVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.request.CBrandParamVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.eventbusentity.MainBackEB;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.example.appshell.eventbusentity.UserVipPointInfoEB;
import com.example.appshell.mvp.presenter.PointMallPresenter;
import com.example.appshell.mvp.presenter.iml.PointMallPresenterIml;
import com.example.appshell.mvp.view.PointMallView;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshNestedScrollView;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the presenter's view and as listener for product clicks, popup dismissal, scroll and
 * pull-up paging. It also observes ProductFilterManage, registered in initView and unregistered in
 * onDestroyView.
 */
public class PointMallFragment extends BaseFragment implements PopupWindow.OnDismissListener, PointMallView, BaseRvAdapter.onItemClickListener<CacheProductVO>, NestedScrollView.OnScrollChangeListener,
        PullToRefreshBase.OnRefreshListener<NestedScrollView>, ProductFilterObserverListener {

    //搜索框左侧图标布局
    @BindView(R.id.iv_home_search_version332)
    ImageView iv_home_search_version332;

    /**
     * The loading layout, with its icon, title and reload button, is shown or hidden only through
     * updateViewState and the protected setLoading* helpers near the end.
     */
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;//加载布局
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_loading_title)
    TextView mTvLoadingTitle;
    @BindView(R.id.tv_loading_reloading)
    TextView mTvLoadingReloading;//重新加载

    /**
     * Hosts the include_product layout that initView inflates into it. Pull-down refresh is
     * disabled and only pull-up paging is enabled.
     */
    @BindView(R.id.nestedSv_product)
    PullToRefreshNestedScrollView mNestedScrollView;
    /**
     * Not bound by ButterKnife; both views are looked up inside the inflated include_product
     * layout in initView.
     */
    LinearLayout mLlNoMoreData;
    RecyclerView mRvWatch;//商品列表布局

    /**
     * The sort bar is the anchor for the sort popup. The composite-sort icon swaps between a black
     * and a gold image depending on whether composite sorting is active.
     */
    @BindView(R.id.ll_watchSort)
    LinearLayout mLlWatchSort;//排序栏
    @BindView(R.id.tv_compositeSort)
    TextView mTvCompositeSort;//综合排序
    @BindView(R.id.iv_compositeSortBlack)
    ImageView mIvCompositeSortBlack;//综合排序图标——灰色
    @BindView(R.id.iv_compositeSortGold)
    ImageView mIvCompositeSortGold;//综合排序图标——黄色
    @BindView(R.id.tv_saleNumber)
    TextView mTvSaleNumber;//销量排序
    @BindView(R.id.tv_priceSort)
    TextView mTvPriceSort;//价格排序
    @BindView(R.id.iv_priceSortUp)
    ImageView mIvPriceSortUp;//价格排序上图标
    @BindView(R.id.iv_priceSortDown)
    ImageView mIvPriceSortDown;//价格排序下图标
    @BindView(R.id.tv_watchFilter)
    TextView mTvWatchFilter;//筛选

    /**
     * Title bar views: the back arrow only appears when hosted by PointMallActivity, and the
     * divider anchors the category popup.
     */
    @BindView(R.id.iv_pointMall_back)
    ImageView mIvPointMallBack;//返回
    @BindView(R.id.tv_pointMall_title)
    TextView mTvPointMallTitle;//标题
    /**
     * Both backgrounds are dimming masks. mViewBg sits behind the category popup and
     * mViewWatchSortBg behind the sort popup; onDismiss hides both.
     */
    @BindView(R.id.divider)
    View mDivider;//分割线
    @BindView(R.id.view_pointMall_bg)
    View mViewBg;//背景
    @BindView(R.id.view_watchSortBg)
    View mViewWatchSortBg;//顶部排序背景图

    /**
     * The right-hand filter drawer is locked closed until opened in code; see initDrawerLayout.
     */
    @BindView(R.id.drawerLayout_product)
    DrawerLayout mDrawerLayoutProduct;
    //常用条件
    @BindView(R.id.tv_productFilterBaseTitle)
    TextView mTvProductFilterBaseTitle;
    /**
     * The fixed common filters are built from this string array in initView, one item per entry
     * with ids 0, 1, 2 and so on. The click handler gives item 0 a plain toggle and item 1 a
     * price-range role.
     */
    @BindView(R.id.common_rv)
    RecyclerView mRvProductCommonFilter;
    @BindArray(R.array.ProductPointFilter_Common)
    String[] mProductFilterCommons;
    //类型筛选条件
    @BindView(R.id.ll_productFilterType)
    LinearLayout mLlProductFilterType;
    /**
     * The type section header shows the selected type name or an "all" string, plus an expand
     * arrow whose selected state follows the type VO's expanded flag.
     */
    @BindView(R.id.tv_productFilterTypeSelectName)
    TextView mTvProductFilterTypeSelectName;
    @BindView(R.id.iv_productFilterTypeArrow)
    ImageView mIvProductFilterTypeArrow;
    @BindView(R.id.rv_productFilterType)
    RecyclerView mRvProductTypeFilter;
    /**
     * Extension filters are further attribute groups, with a series group inserted at index 1 when
     * series data arrives.
     */
    @BindView(R.id.rv_productFilter)
    RecyclerView mRvProductExtensionFilter;
    //价格区间
    @BindView(R.id.et_productFilterMinPrice)
    EditText mEtProductFilterMinPrice;
    @BindView(R.id.et_productFilterMaxPrice)
    EditText mEtProductFilterMaxPrice;
    //选择品牌弹出栏
    @BindView(R.id.drawerLayout_productBrand)
    DrawerLayout mDrawerLayoutProductBrand;
    /**
     * The brand drawer's list is paired with a quick index bar. Its letters come from the
     * brandIndex array, whose first entry means jump to the top.
     */
    @BindView(R.id.rv_productFilterBrand)
    RecyclerView mRvProductFilterBrand;
    @BindView(R.id.qib_productFilterBrandIndex)
    QuickIndexBar mQibProductFilterBrandIndex;
    @BindArray(R.array.brandIndex)
    String[] mProductFilterBrandIndexs;

    //回到顶部
    @BindView(R.id.iv_productSlideTop)
    ImageView mIvProductSlideTop;

    //轮播图
    @BindView(R.id.cbanner_watch)
    ConvenientBanner mCBannerWatch;

    /**
     * Interval in milliseconds passed to startTurning in onResume.
     */
    private static final int mAutoTurnTime = 5000;//轮播图自动翻页间隔
    /**
     * Pixels moved per handler step when the banner slides. With a 300px banner a collapse takes
     * 14 steps of 20px, then a final clamp to -300.
     */
    private static final int mBannerTopMargin = 20;//轮播图收起、展开时每步移动的距离
    /**
     * True while the banner is expanded; onScrollChange flips it before it starts the animation in
     * the opposite direction.
     */
    private boolean mIsShowBanner = true;//控制轮播图是否显示

    /**
     * A 1-based page index, reset to 1 by resetPageAndSendRequest. When it equals 1,
     * setProductListData and updateViewState replace the list instead of appending.
     */
    private int mPageIndex = 1;//页数索引
    private int mPageSize = 20;//每页显示数量
    /**
     * The server total, set through setProductListTotalNumber. While it is 0, onPullUpToRefresh
     * does nothing.
     */
    private int mTotal;//手表总数量

    //排序弹窗
    private SortPopupWindow mSortPopupWindow = null;
    private boolean isSortPopupWindowVisible;//下拉框是否可见
    /**
     * A value of 0 means composite sorting is inactive, which the sales and price buttons set.
     * buildTopFilterCondition sends no order_by for 1.
     */
    private int mSortListConditionType = 1;//综合排序【1为默认，2为新品，3为人气】
    /**
     * Copied from mSortListConditionType whenever a sort popup item is chosen, and reset to 1 with
     * the other sort state.
     */
    private int mSortTopConditionType = 1;//控制综合框item按钮选择与销量、价格排序相互切换的问题
    private int mSaleNumberConditionType = 0;//销量排【0为默认，4为降序】
    /**
     * Pressing the price button repeatedly cycles 0 to 5, then 5 to 6, then 6 to 5. Any other sort
     * choice sets it back to 0.
     */
    private int mPriceSortConditionType = 0;//价格排序【0为默认，5为升序，6为降序】

    //筛选条件
    private List<String> mFilterCommonConditionList = new ArrayList<>();//常用筛选条件集合
    private CacheAttrsFilterVO mFilterProductTypeVO;//手表类型集合
    /**
     * A deep copy of the type filter that resetAll clones back into mFilterProductTypeVO. It is
     * refreshed on the first two calls of setFilterProductTypeData only.
     */
    private CacheAttrsFilterVO clonecacheAttrOptionsFilterVOS;//手表类型集合备份
    /**
     * The price bounds captured on the first setFilterPriceViewState call. resetAll writes them
     * back into the two price fields.
     */
    private String clone_low_price;//最低价备份
    private String clone_high_price;//最高价备份

    //请求参数类
    private CacheProductParamVO mCProductParamVO = null;
    //广告栏列表
    private List<HAdvertisementVO> mHAdvertisementVOs = null;

    //手表列表数据
    private CacheProductListVO mCacheProductListVO = null;
    //适配器
    private PointMallAdapter mAdapter = null;
    //常用适配器
    private ProductFilterTypeAttributeAdapter mProductFilterCommonAdapter = null;
    //类型筛选适配器
    private ProductFilterTypeAttributeAdapter mProductFilterTypeAdapter = null;
    //其余属性筛选适配器
    private ProductFilterTypeAdapter mProductFilterExtensionAdapter = null;
    //品牌筛选项适配器
    private ProductFilterBrandAdapter mProductFilterBrandAllAdapter = null;
    /**
     * Extension and brand snapshots are rebuilt through BeanCloneUtil.stringToArray from the
     * adapter data. resetAll reloads the adapters from fresh copies of them, so later edits never
     * touch the snapshot.
     */
    private List<CacheAttrsFilterVO> clonemProductFilterExtensionAdapter = new ArrayList<>();//其余属性筛选集合备份
    private List<CBrandVO> clonemProductFilterBrandAllAdapter;//品牌集合备份
    private boolean isFirstmProductFilterCommonAdapter = true;
    private boolean isPriceFirst = true;//价格筛选项为第一次才备份
    /**
     * Counts how many snapshots were taken. Type and extension snapshots stop after 2 calls, the
     * brand snapshot after 1, and the price snapshot uses a boolean.
     */
    private int isTypeFirst = 0;//手表类型筛选项前两次才备份
    private int ismProductFilterExtensionAdapterFirst = 0;//其余属性筛选项前两次才备份
    private int mProductFilterBrandAllAdapterFirst = 0;//品牌筛选项为第一次才备份

    //filter属性数据
    private CacheProductFilterVO mFilterProductAttrVOs = null;
    /**
     * Series and brand lists come from request codes 5 and 4. Choosing a new watch type sets both
     * to null along with mFilterProductAttrVOs.
     */
    private List<CacheSeriesFilterVO> mFilterProductSeriesVOs = null;//其余属性——系列
    private List<CBrandVO> mFilterProductBrandAllVOs = null;//品牌筛选项数据

    /**
     * The full category list from request code 6, and the category last picked in the title popup.
     * resetAll clears the pick's CODE and checked flag.
     */
    private CacheProductChannelCategoryListVO mCacheProductChannelCategoryListVO = null;//获取所有的种类
    private CacheProductCategoryObjVO mCacheProductCategoryObjVO = null;//当前选中的种类

    //类型弹窗
    private PointMallTypePopupWindow mPointMallTypePopupWindow = null;
    /**
     * Set when the category popup opens. Only onDismiss clears it, and onDismiss is shared with
     * the sort popup.
     */
    private boolean isPointMallTypePopupWindowVisible;//下拉框是否可见

    private List<HAdvertisementVO> mBannerVOs = null;//轮播图数据
    /**
     * Point balance from request code 8; 0 when the response parses to nothing. A zero balance
     * blocks the common price-range filter.
     */
    private long mUserVipPoint;//用户积分
    private PointMallPresenter mPresenter = null;

    /**
     * The setup order matters. Views must be bound before initView configures them, the presenter
     * is created in initView before initData uses it, and click wiring in handlerClick needs the
     * adapters initView builds.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initButterKnife();
        initEventBus();
        initView();
        initDrawerLayout();
        handlerClick();
        initData();

        setZhuGePoint(1);

        return mView;
    }

    @Override
    public void setZhuGePoint(int requestCode) {
        if(requestCode == 1){
            ZhugePointManage.getInstance(mContext).point_pointhome();//积分首页
        }
    }

    @Override
    public void setStatusBar() {
        if (StatusBarUtils.StatusBarLightMode(mActivity) != 0) {
            StatusBarUtils.StatusBarLightMode(mActivity, StatusBarUtils.StatusBarLightMode(mActivity));
            StatusBarUtils.setColorNoTranslucentForDrawerLayout(mActivity, mDrawerLayoutProduct, ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            StatusBarUtils.setColorNoTranslucentForDrawerLayout(mActivity, mDrawerLayoutProduct, ContextCompat.getColor(mContext, R.color.colorPrimaryGold));
        }
    }

    @Override
    public void initView() {

        if (mActivity instanceof PointMallActivity) {
            mIvPointMallBack.setVisibility(View.VISIBLE);
        }

        // Composite sort starts selected, matching the initial mSortListConditionType of 1.
        mTvCompositeSort.setSelected(true);//综合排序改变颜色
        mIvCompositeSortBlack.setVisibility(View.GONE);
        mIvCompositeSortGold.setVisibility(View.VISIBLE);


        /********************************************************************
         *                     手表列表适配器
         *********************************************************************/
        //排序点击弹窗
        mSortPopupWindow = new SortPopupWindow(mActivity);
        mSortPopupWindow.setOnDismissListener(this);

        //手表列表
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_product, null, false);
        mRvWatch = view.findViewById(R.id.rv_watch);
        mLlNoMoreData = view.findViewById(R.id.ll_noMoreData);
        mNestedScrollView.getRefreshableView().addView(view);
        mNestedScrollView.setPullRefreshEnabled(false);//禁止下拉刷新
        mNestedScrollView.setPullLoadEnabled(true);//上拉加载
        mNestedScrollView.setOnRefreshListener(this, 0);//设置刷新监听器和刷新的类型
        mNestedScrollView.getRefreshableView().setOnScrollChangeListener(this);//滚动监听，主要控制轮播图收起展开和回到顶部按钮

        mCProductParamVO = new CacheProductParamVO();
        mHAdvertisementVOs = new ArrayList<>();
        mAdapter = new PointMallAdapter(mActivity);
        // The No* layout managers are used for lists placed inside the scroll view. The comment on
        // the extension list describes its manager as non-scrolling.
        mRvWatch.setLayoutManager(new NoStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//两列瀑布流
        mRvWatch.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


        /****************************************************************
         *                   用户常用筛选条件适配器
         *****************************************************************/
        mProductFilterCommonAdapter = new ProductFilterTypeAttributeAdapter(mActivity);
        //初始化Item数据
        for (int i = 0; i < mProductFilterCommons.length; i++) {
            CacheAttrOptionsFilterVO vo = new CacheAttrOptionsFilterVO().setId(i).setName(mProductFilterCommons[i]).setShow(true);
            mProductFilterCommonAdapter.add(vo);
        }
        mRvProductCommonFilter.setLayoutManager(new NoGridLayoutManager(mContext, 3));//三列网格
        mRvProductCommonFilter.setAdapter(mProductFilterCommonAdapter);


        /****************************************************************
         *                   手表类型筛选适配器
         ******************************************************************/
        mProductFilterTypeAdapter = new ProductFilterTypeAttributeAdapter(mActivity);
        mRvProductTypeFilter.setLayoutManager(new NoGridLayoutManager(mContext, 3));//三列网格
        mRvProductTypeFilter.setAdapter(mProductFilterTypeAdapter);
        ViewsUtils.cancelAnimations(mRvProductTypeFilter);

        /**********************************************************
         *                 其余属性筛选适配器
         *************************************************************/
        mProductFilterExtensionAdapter = new ProductFilterTypeAdapter(mFragment);
        mRvProductExtensionFilter.setLayoutManager(new NoLinearLayoutManager(mContext));//不可滚动的垂直管理器
        mRvProductExtensionFilter.setAdapter(mProductFilterExtensionAdapter);
        ViewsUtils.cancelAnimations(mRvProductExtensionFilter);

        /**********************************************************
         *                 品牌筛选项适配器
         ***********************************************************/
        mProductFilterBrandAllAdapter = new ProductFilterBrandAdapter(mActivity);
        mRvProductFilterBrand.setLayoutManager(new LinearLayoutManager(mContext));
        mRvProductFilterBrand.setAdapter(mProductFilterBrandAllAdapter);

        //品牌索引栏尺寸
        FrameLayout.LayoutParams layoutParams_productFilterBrandIndex = (FrameLayout.LayoutParams) mQibProductFilterBrandIndex.getLayoutParams();
        // The index bar is sized from the screen: 10% of its width and 60% of its height, for
        // example 108 by 1152 on a 1080 by 1920 screen.
        layoutParams_productFilterBrandIndex.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.1);
        layoutParams_productFilterBrandIndex.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.6);
        mQibProductFilterBrandIndex.setLayoutParams(layoutParams_productFilterBrandIndex);

        mPresenter = new PointMallPresenterIml(this);
        ProductFilterManage.getInstance().registerObserver(this);
        mPointMallTypePopupWindow = new PointMallTypePopupWindow(mFragment);
        mPointMallTypePopupWindow.setOnDismissListener(this);

        ((FrameLayout.LayoutParams) mViewBg.getLayoutParams()).height = ScreenUtils.getScreenHeight(mContext);

        //首页点击进入积分商城判断
        if (!checkObject(getBundleParams())) {
            if (!checkObject(getBundleParams().getString("from_type"))) {
                iv_home_search_version332.setVisibility(View.VISIBLE);
            } else {
                iv_home_search_version332.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void resetAll() {

        isReset = true;

        if (!checkObject(mCacheProductCategoryObjVO)) {
            mCacheProductCategoryObjVO.setCODE(null);
            mCacheProductCategoryObjVO.setChecked(false);
        }//恢复初始化标题栏
        mPresenter.resetCategoryFilterData();
        mPointMallTypePopupWindow.removeAllData();
        mPresenter.resetCategory();
        // Type filters are rebuilt from a clone of the snapshot, so expanding or checking items
        // later cannot change the snapshot itself.
        mFilterProductTypeVO = BeanCloneUtil.cloneTo(clonecacheAttrOptionsFilterVOS, clonecacheAttrOptionsFilterVOS.getClass());//恢复初始化手表类型
        mProductFilterTypeAdapter.clear();
        mProductFilterTypeAdapter.addAll(mFilterProductTypeVO.getAttr_options());
        mProductFilterTypeAdapter.notifyDataSetChanged();
        mProductFilterExtensionAdapter.clear();
        // The extension adapter and the presenter each get their own copy from stringToArray, so
        // the two lists never share item objects.
        mProductFilterExtensionAdapter.addAll(BeanCloneUtil.stringToArray(clonemProductFilterExtensionAdapter, CacheAttrsFilterVO[].class));//恢复初始化条件
        mProductFilterExtensionAdapter.notifyDataSetChanged();
        mPresenter.getCacheAttrsFilterVOData(BeanCloneUtil.stringToArray(clonemProductFilterExtensionAdapter, CacheAttrsFilterVO[].class));
        mEtProductFilterMinPrice.setText(clone_low_price);
        mEtProductFilterMaxPrice.setText(clone_high_price);
        mProductFilterBrandAllAdapter.clear();
        mProductFilterBrandAllAdapter.addAll(clonemProductFilterBrandAllAdapter);//恢复初始化品牌
        mProductFilterBrandAllAdapter.notifyDataSetChanged();
        closeDrawerLayout(1);
        sendAllTypeRequest();

    }

    @Override
    public void initData() {

        mPresenter.initRouteParams();
        showProgressDialog(null);
        sendAllTypeRequest();//动态获取所有的手表类型
        sendGetProductCategoryListRequest();//获取种类
        sendProductAttrOptionsCacheRequest();//动态获取其余筛选项参数
        sendGetProductFilterAllBrandRequest();//获取品牌数据
        sendAdvertisementTopRequest();//获取轮播图
        sendGetUserVipPointRequest();//获取积分

    }

    /**
     * Set only by resetAll. The code 9 response consumes it, so the next type refresh filters
     * instead of reloading the plain list.
     */
    private boolean isReset = false;

    @Override
    public void initDrawerLayout() {
        // The filter drawer cannot be opened by swipe; fl_watchFilter opens it in code.
        mDrawerLayoutProduct.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        mDrawerLayoutProduct.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {//用户触摸拖动手势正在进行
            }

            @Override
            public void onDrawerOpened(View drawerView) {//当前抽屉是完全打开状态
                // Unlocking once fully open lets the user swipe the drawer closed.
                mDrawerLayoutProduct.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {//当前抽屉完全关闭状态
                // The drawer is locked again on close so a swipe cannot reopen it. The keyboard is
                // hidden because the price fields inside the drawer may still hold focus.
                mDrawerLayoutProduct.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                //手表分类筛选抽屉关闭后，关闭小键盘
                KeyBoardUtils.closeSoftKeybord(mActivity);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Override
    public void openDrawerLayout() {
        mDrawerLayoutProductBrand.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void closeDrawerLayout(int position) {

        if (1 == position) {
            mDrawerLayoutProduct.closeDrawer(Gravity.RIGHT);
        } else if (2 == position) {
            mDrawerLayoutProductBrand.closeDrawer(Gravity.RIGHT);
        }
    }

    //网络请求
    @Override
    public void sendAdvertisementAndActivityRequest() {
        final Map<String, String> advertisementParam = new HashMap<>();
        advertisementParam.put("nextPage", "0");
        advertisementParam.put("pageSize", "100");
        advertisementParam.put("theClient", "3");
        advertisementParam.put("type", "");
        advertisementParam.put("position", object2Str(56));

        new OkHttpRequest.Builder()
                .params(advertisementParam)
                .url("https://www.pointmall.example/news/Api/Advertisement/findAdvertisementList")
                .postValiForm(
                        new IResultCallback<>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE)
                                .setResultCallbackListener(1, this));
    }

    @Override
    public void sendProductListCacheRequest() {

        mCProductParamVO.setPage_index(mPageIndex).setPage_size(mPageSize);//加载时，页数的索引和每页数量是根据类变量来的

        //获取商品列表
        mOkHttpRequest = new OkHttpRequest.Builder()
                .object(mCProductParamVO)
                .url("https://www.pointmall.example/api/product/getListByMutiCondition")
                .postJson(
                        new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                                .setResultCallbackListener(2, this));

    }

    @Override
    public void sendAllTypeRequest() {
        CacheProductParamVO mCProductParamVOALLType = new CacheProductParamVO();
        mCProductParamVOALLType.setCategory_code(mCProductParamVO.getCategory_code()).setChannel_id(mCProductParamVO.getChannel_id()).setPage_index(mPageIndex).setPage_size(mPageSize);//加载时，页数的索引和每页数量是根据类变量来的
        mOkHttpRequest = new OkHttpRequest.Builder()
                .object(mCProductParamVOALLType)
                .url("https://www.pointmall.example/api/product/getListByMutiCondition")
                .postJson(
                        new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                                .setResultCallbackListener(9, this));
    }

    @Override
    public void sendProductAttrOptionsCacheRequest() {
        Map<String, Object> map = new HashMap<>();
        if (!checkObject(mCProductParamVO.getProduct_type_code())) {
            List<String> p_code = new ArrayList<>();
            p_code.add(mCProductParamVO.getProduct_type_code());
            map.put("product_type_code", p_code);
        }
        map.put("channel_id", mCProductParamVO.getChannel_id());


        new OkHttpRequest.Builder()
                .params2(map)
                .url("https://www.pointmall.example/api/product/getFilterOptions")
                .postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(3, this));

    }

    @Override
    public void sendProductAttrOptionsCacheRequest(CacheAttrOptionsFilterVO vo) {
        Map<String, Object> map = new HashMap<>();
        if (!checkObject(vo)) {
            List<String> p_code = new ArrayList<>();
            p_code.add(vo.getAttr_key());
            map.put("product_type_code", p_code);
        }
        map.put("channel_id", mCProductParamVO.getChannel_id());

        new OkHttpRequest.Builder()
                .params2(map)
                .url("https://www.pointmall.example/api/product/getFilterOptions")
                .postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(3, this));
    }

    @Override
    public void sendGetProductFilterAllBrandRequest() {
        final Map<String, String> param = new HashMap<>();
        Map<String, Object> brandParamMap = new HashMap<>();
        CBrandParamVO cBrandParamVO = new CBrandParamVO();
        cBrandParamVO.setCLASS(-1).setPAGE_INDEX(1).setPAGE_SIZE(200);
        brandParamMap.put("CONDITION", cBrandParamVO);
        param.put("url", "Brand/GetListByCondition");
        param.put("param", JsonUtils.toJson(brandParamMap));

        new OkHttpRequest.Builder()
                .params(param)
                .url("https://app.pointmall.example/gateway/api/callApi/sendPost")
                .tag("https://app.pointmall.example/gateway/api/callApi/sendPost")
                .postValiForm(
                        new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND)
                                .setResultCallbackListener(4, this));
    }

    @Override
    public void sendProductSeriesCacheRequest(String brandId) {
        if (checkObject(brandId)) {
            return;
        }

        final Map<String, String> param = new HashMap<>();
        param.put("brand_id", brandId);

        //获取商品系列列表
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(param)
                .url("https://www.pointmall.example/api/product/getSeries")
                .postJson(
                        new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                                .setResultCallbackListener(5, this));

    }

    @Override
    public void sendGetProductCategoryListRequest() {

        final Map<String, String> param = new HashMap<>();
        Map<String, Object> hotSearchKeyWordsParamMap = new HashMap<>();
        hotSearchKeyWordsParamMap.put("APP_ID", 1);
        hotSearchKeyWordsParamMap.put("CHANNEL_ID", "2");
        param.put("url", "Category/GetCategoryByAppId");
        param.put("param", JsonUtils.toJson(hotSearchKeyWordsParamMap));

        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(param)
                .url("https://app.pointmall.example/gateway/api/callApi/sendPost")
                .tag("Product/GetHotSearchKeyWords")
                .postValiForm(
                        new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION)
                                .setResultCallbackListener(6, this));

    }

    @Override
    public void sendAdvertisementTopRequest() {
        Map<String, String> advertisementParamMap = new HashMap<>();
        Map<String, Object> searchParam = new HashMap<>();
        advertisementParamMap.put("theClient", "3");
        searchParam.put("productType", 2);
        searchParam.put("position", 78);//广告位置
        advertisementParamMap.put("searchParam", JsonUtils.toJson(searchParam));

        new OkHttpRequest.Builder()
                .params(advertisementParamMap)
                .url("https://www.pointmall.example/news/Api/Advertisement/getRecommedAdsBySearch")
                .postValiForm(
                        new IResultCallback<>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE)
                                .setResultCallbackListener(7, this));
    }

    @Override
    public void sendGetUserVipPointRequest() {
        UserInfoVO infoVO = getUserInfo();
        if (!checkObject(infoVO)) {
            final Map<String, String> vipIntegralParam = new HashMap<>();
            Map<String, Object> vipPointParam = new HashMap<>();
            vipPointParam.put("TOKEN", infoVO.getToken());
            vipIntegralParam.put("url", "Member/GetIntergral");
            vipIntegralParam.put("param", JsonUtils.toJson(vipPointParam));

            new OkHttpRequest.Builder()
                    .params(vipIntegralParam)
                    .url("https://app.pointmall.example/gateway/api/callApi/sendPost")
                    .postValiForm(
                            new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                                    .setResultCallbackListener(8, this));

        }
    }
    private boolean isSaveTypeFirst = true;

    @Override
    public void onResponse(int requestCode, String result) {
        switch (requestCode) {
            case 1:
                mHAdvertisementVOs = JsonUtils.toObject(result, new TypeToken<List<HAdvertisementVO>>() {
                }.getType());
                break;
            case 2://获取商品列表
                mCacheProductListVO = JsonUtils.toObject(result, CacheProductListVO.class);
                if (mCacheProductListVO != null && mCacheProductListVO.getProduct_list() != null) {
                    //手表类型点击条件筛选状态改变
                    if (mCacheProductListVO.getProduct_list().getProduct_type() != null && mCacheProductListVO.getProduct_list().getProduct_type().size() == 1) {
                        setFilterViewState(true);
                    }
                }
                mPresenter.setProductListData();//设置商品列表元素
                mPresenter.initTypeFilterViewState();//设置类型筛选元素
                break;
            case 3: //获取筛选项
                mFilterProductAttrVOs = JsonUtils.toObject(result, CacheProductFilterVO.class);
                mPresenter.setFilterProductAttrData();//设置筛选条件
                mPresenter.initExtensionFilterViewState();
                break;
            case 4://获取商品品牌列表
                mFilterProductBrandAllVOs = JsonUtils.toObject(result, CBrandListVO.class).getBRAND_LIST();
                mPresenter.setFilterProductBrandAllData();//设置品牌筛选条件
                mPresenter.initBrandAllFilterViewState();
                break;
            case 5://获取商品系列列表
                mFilterProductSeriesVOs = JsonUtils.toList(result, CacheSeriesFilterVO.class);
                mPresenter.setFilterProductSeriesData();//设置商品系列列表条件
                mPresenter.initSeriesFilterViewState();
                break;
            case 6:
                mCacheProductChannelCategoryListVO = JsonUtils.toObject(result, CacheProductChannelCategoryListVO.class);
                mPresenter.setProductCategoryListData();
                break;
            case 7:
                mBannerVOs = JsonUtils.toObject(result, new TypeToken<List<HAdvertisementVO>>() {
                }.getType());
                // With no banner data the banner stays in its layout state and scroll-driven
                // collapsing stays off, because onScrollChange checks mBannerVOs.
                if (checkObject(mBannerVOs)) {
                    return;
                }

                // Only the first banner image is loaded, to measure its aspect ratio. The banner
                // height is scaled to screen width, so a 750x300 image on a 1080px screen gives
                // 1080*300/750 = 432px, and the pages are set once it loads.
                GlideManage.displayImage(mActivity, mBannerVOs.get(0).getImgPath(), new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams();
                        params.height = ScreenUtils.getScreenWidth(mContext) * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                        setBannerData();
                    }
                });

                break;
            case 8:
                CVipPointVO cVipPointVO = JsonUtils.toObject(result, CVipPointVO.class);

                // A response that parses to nothing counts as zero points.
                mUserVipPoint = checkObject(cVipPointVO) ? 0 : cVipPointVO.getIntergral();
                break;
            case 9:
                CacheProductListVO mCacheProductListVOALLType = JsonUtils.toObject(result, CacheProductListVO.class);
                // The unfiltered result is stored through SPManage before any branch, so the
                // cached point types update even when the filtered request fails later.
                SPManage.getInstance(mContext).setCachePointTypes(mCacheProductListVOALLType);
                if (isReset) {
                    isReset = false;
                    toOk(false);
                } else {
                    sendProductListCacheRequest();
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> info, Request request, Exception e) {
        super.onError(requestCode, info, request, e);
        switch (requestCode) {
            case 2:
                // Without an XaResult (status 2) the loading layout is shown. With one (status 3)
                // the "no data" failure view replaces the list. Both take effect on page 1 only.
                if (checkObject(info)) {
                    updateViewState(2);
                } else {
                    updateViewState(3);
                }
                break;
            case 3://获取筛选项
                // When the server returned an XaResult for the filter request, an empty filter VO
                // is applied so the drawer is rebuilt from no options.
                if (!checkObject(info)) {
                    mFilterProductAttrVOs = new CacheProductFilterVO();
                    mPresenter.setFilterProductAttrData();//设置筛选条件
                }
                break;
            case 9:
                sendProductListCacheRequest();
                break;
        }
    }

    @Override
    public void onAfter(int requestCode) {
        switch (requestCode) {
            case 2:
                super.onAfter(requestCode);
                break;
        }
    }

    @Override
    public void setRequestParams(CacheProductParamVO cProductParamVO) {
        if (!checkObject(cProductParamVO)) {
            mCProductParamVO = cProductParamVO;
        }
    }

    @Override
    public void setFilterViewState(boolean state) {
        mTvWatchFilter.setSelected(state);
    }

    @Override
    public void setFilterCommonLargeViewState() {//用户常用筛选条件改变状态
        if (mFilterCommonConditionList.size() == 1) {
            mTvProductFilterBaseTitle.setText(mFilterCommonConditionList.get(0));
        } else if (mFilterCommonConditionList.size() > 1) {
            StringBuilder builder = new StringBuilder();
            for (String str : mFilterCommonConditionList) {
                builder.append(str).append(" ,");
            }
            builder.deleteCharAt(builder.length() - 1);
            mTvProductFilterBaseTitle.setText(builder.toString());
        } else {
            mTvProductFilterBaseTitle.setText("");
        }
    }

    @Override
    public void setFilterCommonSmallViewState() {//用户常用筛选条件具体item状态改变
        mProductFilterCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFilterPriceViewState(String minPrice, String maxPrice) {//改变价格的范围
        //加入备份
        if (isPriceFirst) {
            isPriceFirst = false;
            clone_low_price = BeanCloneUtil.cloneTo(minPrice, minPrice.getClass());
            clone_high_price = BeanCloneUtil.cloneTo(maxPrice, maxPrice.getClass());
        }
        mEtProductFilterMinPrice.setText(minPrice);
        mEtProductFilterMaxPrice.setText(maxPrice);
    }

    @Override
    public void setFilterTypeLargeViewState() {//手表类型变化

        if (!checkObject(mFilterProductTypeVO)) {
            mLlProductFilterType.setVisibility(View.VISIBLE);

            if (checkObject(mFilterProductTypeVO.getSelectAttributeName())) {
                mTvProductFilterTypeSelectName.setSelected(false);
                mTvProductFilterTypeSelectName.setText(mContext.getResources().getString(R.string.productFilter_selectName_All));
            } else {
                mTvProductFilterTypeSelectName.setSelected(true);
                mTvProductFilterTypeSelectName.setText(mFilterProductTypeVO.getSelectAttributeName());
            }
            mIvProductFilterTypeArrow.setSelected(mFilterProductTypeVO.isExpanded());
        } else {
            mLlProductFilterType.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFilterExtensionViewState() {
        mProductFilterExtensionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFilterBrandAllViewState(CacheAttrOptionsFilterVO filterVO) {//品牌筛选项适配器
        mProductFilterBrandAllAdapter.notifyDataSetChanged();

        if (!checkObject(filterVO)) {
            List<CBrandVO> cBrandVOs = new ArrayList<>();
            cBrandVOs.add(new CBrandVO().setPKID(filterVO.getId()).setCODE(filterVO.getCode()).setNAME(filterVO.getName()));
            ProductFilterManage.getInstance().notifyInitBrandDataSetChanged(cBrandVOs);
        }
    }

    @Override
    public void setProductListTotalNumber(int total) {
        mTotal = total;
    }

    @Override
    public void setFilterProductTypeData(CacheAttrsFilterVO filterTypeVO) {//设置筛选条件
        mFilterProductTypeVO = filterTypeVO;
        mProductFilterTypeAdapter.clear();
        if (!checkObject(mFilterProductTypeVO)) {
            if (!checkObject(mFilterProductTypeVO.getAttr_options())) {
                mProductFilterTypeAdapter.addAll(mFilterProductTypeVO.getAttr_options());
            }
        }
        mProductFilterTypeAdapter.notifyDataSetChanged();
        if (isTypeFirst < 2) {
            isTypeFirst = isTypeFirst + 1;
            clonecacheAttrOptionsFilterVOS = BeanCloneUtil.cloneTo(mFilterProductTypeVO, mFilterProductTypeVO.getClass());//手表类型筛选
        }


    }

    @Override
    public void removeFilterProductAttrData(int position) {
        mProductFilterExtensionAdapter.remove(position);
        mProductFilterExtensionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBannerData() {
        //设置广告栏数据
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
    public void setProductListData(List<CacheProductVO> data) {
        if (mPageIndex == 1) {
            mAdapter.clear();
            mLlNoMoreData.setVisibility(View.GONE);
            mNestedScrollView.scrollTo(0, 0);
        }

        // Capturing the count before addAll lets exactly the new rows be announced. With 20 rows
        // and 20 more added, the range is positions 20 to 39.
        int positionEnd = mAdapter.getItemCount();
        mAdapter.addAll(data);

        // The inserted range is notified as the items actually added, starting at the previous
        // item count.
        mAdapter.notifyItemRangeInserted(positionEnd, mAdapter.getItemCount() - positionEnd);

        updateViewState(1);
        //数据较少时给列表底部留出空白
        if (!checkObject(mAdapter.getData()))
            if (mAdapter.getData().size() < 5 && mAdapter.getData().size() > 2)
                mRvWatch.setPadding(0, 0, 0, 400);
    }

    @Override
    public CacheProductFilterVO getFilterProductAttrData() {
        return mFilterProductAttrVOs;
    }

    @Override
    public void setFilterProductAttrData(List<CacheAttrsFilterVO> extensionFilterVOs) {
        mProductFilterExtensionAdapter.clear();
        mProductFilterExtensionAdapter.addAll(extensionFilterVOs);
        mProductFilterExtensionAdapter.notifyDataSetChanged();
        if (ismProductFilterExtensionAdapterFirst < 2) {
            ismProductFilterExtensionAdapterFirst = ismProductFilterExtensionAdapterFirst + 1;
            mPresenter.getCacheAttrsFilterVOData(mProductFilterExtensionAdapter.getData());
            clonemProductFilterExtensionAdapter = BeanCloneUtil.stringToArray(mProductFilterExtensionAdapter.getData(), CacheAttrsFilterVO[].class);//其余属性筛选
        }
    }

    @Override
    public List<CacheSeriesFilterVO> getFilterProductSeriesData() {
        return mFilterProductSeriesVOs;
    }

    @Override
    public void setFilterProductSeriesData(CacheAttrsFilterVO filterProductSeriesVO) {
        mProductFilterExtensionAdapter.add(1, filterProductSeriesVO);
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
    public List<CBrandVO> getFilterProductBrandAllData() {
        return mFilterProductBrandAllVOs;
    }

    @Override
    public void setFilterProductBrandAllData(List<CBrandVO> choiceProductBrandVOs) {
        mProductFilterBrandAllAdapter.addAll(choiceProductBrandVOs);
        mProductFilterBrandAllAdapter.notifyDataSetChanged();
        if (mProductFilterBrandAllAdapterFirst < 1) {
            mProductFilterBrandAllAdapterFirst = mProductFilterBrandAllAdapterFirst + 1;
            clonemProductFilterBrandAllAdapter = BeanCloneUtil.stringToArray(mProductFilterBrandAllAdapter.getData(), CBrandVO[].class);
        }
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
        CacheProductSortParamVO mSortParamVO = new CacheProductSortParamVO();
        if (mSortListConditionType == 1) {
            mSortParamVO = null;
        } else if (mSortListConditionType == 2) {
            ((CacheProductSortParamVO) mSortParamVO).setBy("is_new");
        } else if (mSortListConditionType == 3) {
            ((CacheProductSortParamVO) mSortParamVO).setBy("rating");
        }
        if (mSaleNumberConditionType != 0) {
            if (mSaleNumberConditionType == 4) {
                ((CacheProductSortParamVO) mSortParamVO).setBy("sales_volume");
            }
        }
        if (mPriceSortConditionType != 0) {
            if (mPriceSortConditionType == 5) {
                ((CacheProductSortParamVO) mSortParamVO).setBy("price").setDirect("asc");
            } else if (mPriceSortConditionType == 6) {
                ((CacheProductSortParamVO) mSortParamVO).setBy("price").setDirect("desc");
            }
        }//参数设置
        mCProductParamVO.setOrder_by(mSortParamVO);
    }

    @Override
    public void resetPageAndSendRequest(boolean isAllType) {
        mPageIndex = 1;
        mPageSize = 20;
        mAdapter.clearAndNotifyDataSetChanged();
        showProgressDialog(null);
        updateViewState(6);
        cancelRequest();
        if (isAllType) {
            sendAllTypeRequest();
        } else {
            sendProductListCacheRequest();
        }
    }

    @Override
    public void setTopFilterViewState() {
        //根据排序条件更新顶部排序栏的样式和文字
        if (mSortListConditionType == 0) {
            mTvCompositeSort.setSelected(false);//灰色
            mIvCompositeSortBlack.setSelected(isSortPopupWindowVisible);
            mIvCompositeSortBlack.setVisibility(View.VISIBLE);
            mIvCompositeSortGold.setVisibility(View.GONE);
            if (mSortPopupWindow != null) mSortPopupWindow.clearSortSelectStatus();//取消排序弹窗的选中状态
        } else if (mSortListConditionType == 1) {
            mTvCompositeSort.setSelected(true);
            mIvCompositeSortGold.setSelected(isSortPopupWindowVisible);
            mIvCompositeSortBlack.setVisibility(View.GONE);
            mIvCompositeSortGold.setVisibility(View.VISIBLE);
            if (mSortPopupWindow != null) mTvCompositeSort.setText(mSortPopupWindow.getSelectItem());
        } else if (mSortListConditionType == 2) {
            mTvCompositeSort.setSelected(true);
            mIvCompositeSortGold.setSelected(isSortPopupWindowVisible);
            mIvCompositeSortBlack.setVisibility(View.GONE);
            mIvCompositeSortGold.setVisibility(View.VISIBLE);
            if (mSortPopupWindow != null) mTvCompositeSort.setText(mSortPopupWindow.getSelectItem());
        } else if (mSortListConditionType == 3) {
            mTvCompositeSort.setSelected(true);
            mIvCompositeSortGold.setSelected(isSortPopupWindowVisible);
            mIvCompositeSortBlack.setVisibility(View.GONE);
            mIvCompositeSortGold.setVisibility(View.VISIBLE);
            if (mSortPopupWindow != null) mTvCompositeSort.setText(mSortPopupWindow.getSelectItem());
        }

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
        mSortListConditionType = 1;
        mSortTopConditionType = 1;
        mSaleNumberConditionType = 0;
        mPriceSortConditionType = 0;

        mTvCompositeSort.setText(getResources().getString(R.string.watch_sort));
        if (mSortPopupWindow != null)
            mSortPopupWindow.resetSortSelectStatus();
        mTvSaleNumber.setSelected(false);
        mTvSaleNumber.setBackgroundResource(R.color.c_FFFFFF);//销量重置背景
        mTvPriceSort.setSelected(false);
        mIvPriceSortUp.setSelected(false);
        mIvPriceSortDown.setSelected(false);
    }

    @Override
    public void resetFilterCommonViewState() {//常用筛选项重置
        mFilterCommonConditionList.clear();
        setFilterCommonLargeViewState();
    }

    @Override
    public void resetFilterPriceViewState() {//价格筛选项重置
        mEtProductFilterMinPrice.setText("");
        mEtProductFilterMaxPrice.setText("");
    }

    @OnClick({R.id.ll_compositeSort, R.id.fl_saleNumber, R.id.ll_priceSort, R.id.fl_watchFilter,
            R.id.ll_productFilterTypeSelectTitle, R.id.tv_productReset, R.id.tv_productCommit,
            R.id.iv_productFilterBrandBack, R.id.tv_productFilterBrandSubmit})
    public void onClick(View view) {
        // Handles the sort bar, the filter drawer and the brand drawer buttons. Sort changes
        // update the fields, then the presenter's setFilterTopViewState applies them.
        switch (view.getId()) {
            case R.id.ll_compositeSort://综合排序点击
                // The sort mask is shown even when the click is closing the popup; onDismiss hides
                // it again.
                mViewWatchSortBg.setVisibility(View.VISIBLE);//显示背景蒙版

                // The visible flag is set before showing, and onDismiss clears it, so a second
                // click closes the popup.
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                } else {
                    isSortPopupWindowVisible = true;
                    setTopFilterViewState();
                    mSortPopupWindow.showAsDropDown(mLlWatchSort, new SortPopupWindow.onItemClickListener<TagVO>() {
                        @Override
                        public void onItemClick(BaseRvViewHolder holder, int position, TagVO item) {
                            if (position == 0) {
                                // Picking position 0, 1 or 2 sets list type 1, 2 or 3 (any later
                                // position also gives 3) and clears sales and price sorting, so
                                // only one sort kind is active.
                                mSortListConditionType = mSortListConditionType != 1 ? 1 : mSortListConditionType;
                            } else if (position == 1) {
                                mSortListConditionType = mSortListConditionType != 2 ? 2 : mSortListConditionType;
                            } else {
                                mSortListConditionType = mSortListConditionType != 3 ? 3 : mSortListConditionType;
                            }

                            mSortTopConditionType = mSortListConditionType;
                            mSaleNumberConditionType = 0;
                            mPriceSortConditionType = 0;
                            mPresenter.setFilterTopViewState();
                        }
                    });
                }
                // The category popup is closed so that only one popup stays open at a time.
                if (isPointMallTypePopupWindowVisible) {
                    mPointMallTypePopupWindow.dismiss();
                }
                break;
            case R.id.fl_saleNumber://整个销量点击
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                }
                // Sales sort only switches on. Clicking it again while active changes nothing, and
                // it is cleared only by another sort choice or a reset.
                if (mSaleNumberConditionType == 0) {//根据接口参数设置销量状态
                    mTvSaleNumber.setSelected(true);
                    mSaleNumberConditionType = 4;
                    mSortListConditionType = 0;
                    mPriceSortConditionType = 0;
                    mPresenter.setFilterTopViewState();
                }
                break;
            case R.id.ll_priceSort://整个价格点击
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                }
                // Price toggles ascending and descending: an unset or descending price becomes
                // ascending (5), and ascending becomes descending (6).
                if (mPriceSortConditionType == 0 || mPriceSortConditionType == 6) {
                    mPriceSortConditionType = 5;
                } else {
                    mPriceSortConditionType = 6;
                }
                mSortListConditionType = 0;
                mSaleNumberConditionType = 0;
                mPresenter.setFilterTopViewState();
                break;
            case R.id.fl_watchFilter:
                if (isSortPopupWindowVisible) {
                    mSortPopupWindow.dismiss();
                }
                mDrawerLayoutProduct.openDrawer(Gravity.RIGHT);
                break;
            // Expanding or collapsing the type list toggles visibility only for items after the
            // first nine. With 12 options, indices 9 to 11 are hidden or shown, using the inverse
            // of the current expanded flag, before the flag is flipped.
            case R.id.ll_productFilterTypeSelectTitle:
                if (!checkObject(mFilterProductTypeVO)) {
                    List<CacheAttrOptionsFilterVO> mfilter;
                    mfilter = mProductFilterTypeAdapter.getData();
                    if (!checkObject(mfilter) && mfilter.size() > 9) {
                        for (int i = mfilter.size() - 1; i > 8; i--) {
                            {
                                mfilter.get(i).setShow(!mFilterProductTypeVO.isExpanded());
                            }
                        }
                        mProductFilterTypeAdapter.notifyDataSetChanged();
                    }

                    mFilterProductTypeVO.setExpanded(!mFilterProductTypeVO.isExpanded());
                    setFilterTypeLargeViewState();
                }
                break;
            case R.id.tv_productReset:
                mPresenter.resetFilterSlideViewState();
                break;
            case R.id.tv_productCommit:
                // Applies the filters and closes the drawer when the prices are valid.
                toOk(true);

                break;
            case R.id.iv_productFilterBrandBack:
                // Going back from the brand drawer asks the adapter to drop unsubmitted choices.
                mProductFilterBrandAllAdapter.notifyCancelDataSetChanged();
                closeDrawerLayout(2);
                break;
            case R.id.tv_productFilterBrandSubmit:
                // The brand submit goes ahead only when checkSubmitData returns false. Handler
                // message 3 then applies it 300ms after the drawer starts closing.
                if (!mProductFilterBrandAllAdapter.checkSubmitData()) {
                    closeDrawerLayout(2);
                    mHandler.sendEmptyMessageDelayed(3, 300L);
                }
                break;
        }
    }

    /**
     * Rejects a minimum above the maximum, for example 500 and 100, with a toast and keeps the
     * drawer open. Otherwise it closes the drawer when asked and the presenter builds and sends
     * the filter condition.
     */
    private void toOk(boolean isClose) {
        //当两个输入框都有值的情况下
        //判断最低价是否高于最高价
        if (!checkObject(getFilterProductMinPriceData()) && !checkObject(getFilterProductMaxPriceData())) {
            if (str2Int(getFilterProductMinPriceData()) > str2Int(getFilterProductMaxPriceData())) {
                showToast("最低价不能高于最高价");
                return;
            }
        }


        //关闭筛选条件栏
        if (isClose)
            closeDrawerLayout(1);
        //组装条件发送请求
        mPresenter.setFilterCondition();
    }

    /**
     * Wires the brand index bar, the common and type filter clicks, and the throttled back-to-top
     * button.
     */
    private void handlerClick() {

        //侧边栏监听
        mQibProductFilterBrandIndex.setIndexChangedListener(new QuickIndexBar.IndexChangedListener() {
            @Override
            public void indexChanged(String s) {
                // For any letter except the first index entry, the list scrolls to the first
                // brand, from position 1 on, whose English name starts with that letter, ignoring
                // case. The first entry scrolls to the top. A letter with no match does not
                // scroll.
                if (!s.equals(mProductFilterBrandIndexs[0])) {
                    List<CBrandVO> data = mProductFilterBrandAllAdapter.getData();

                    for (int i = 1; i < data.size(); i++) {
                        String pinyin = data.get(i).getENG_NAME();//按品牌英文名首字母匹配
                        if (!checkObject(pinyin)) {
                            if (s.equalsIgnoreCase(String.valueOf(pinyin.charAt(0)))) {
                                //滚动到对应首字母的品牌位置
                                mRvProductFilterBrand.scrollToPosition(i);
                                break;
                            }
                        }
                    }
                } else {
                    mRvProductFilterBrand.scrollToPosition(0);
                }
            }
        });

        //常用侧边栏监听
        mProductFilterCommonAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheAttrOptionsFilterVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, CacheAttrOptionsFilterVO attrOptionsFilterVO) {
                //选择条件
                if (position == 0) {//当在常用筛选时
                    if (attrOptionsFilterVO.isChecked()) {
                        mFilterCommonConditionList.remove(attrOptionsFilterVO.getName());
                        attrOptionsFilterVO.setChecked(false);
                    } else {
                        mFilterCommonConditionList.add(attrOptionsFilterVO.getName());
                        attrOptionsFilterVO.setChecked(true);
                    }
                } else if (position == 1) {//当在价格时
                    // Position 1 sets the price range from 0 to the user's point balance. It is
                    // ignored when logged out or with 0 points, and unchecking it clears both
                    // price fields.
                    UserInfoVO infoVO = getUserInfo();

                    if (checkObject(infoVO)) {//用户未登录，直接返回
                        return;
                    }
                    if (mUserVipPoint == 0){//用户没有积分，直接返回
                        return;
                    }
                    if (attrOptionsFilterVO.isChecked()) {
                        mFilterCommonConditionList.remove(attrOptionsFilterVO.getName());
                        attrOptionsFilterVO.setChecked(false);
                        resetFilterPriceViewState();
                        //重置价格条件状态
                    } else {
                        mFilterCommonConditionList.add(attrOptionsFilterVO.getName());
                        attrOptionsFilterVO.setChecked(true);
                        setFilterPriceViewState("0", object2Str(mUserVipPoint));
                        //更新价格条件状态
                    }
                }
                mProductFilterCommonAdapter.notifyDataSetChanged();
                setFilterCommonLargeViewState();
            }
        });

        //类型侧边栏监听
        mProductFilterTypeAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheAttrOptionsFilterVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, CacheAttrOptionsFilterVO attrOptionsFilterVO) {
                // When only one type exists, clicking it again while checked is ignored.
                if (mProductFilterTypeAdapter.getItemCount() <= 1 && attrOptionsFilterVO.isChecked()) {
                    return;
                }
                //选择条件
                if (!checkObject(mFilterProductTypeVO)) {
                    // Types are single-select. Clicking the already checked type changes nothing;
                    // any other click unchecks all and checks the new one.
                    boolean isClick = true;//点击的item已经选中，不做操作
                    if (attrOptionsFilterVO.isChecked()) {
                        isClick = false;
                    } else {
                        for (CacheAttrOptionsFilterVO attributeFilterVO : mProductFilterTypeAdapter.getData()) {
                            attributeFilterVO.setChecked(false);
                        }
                        attrOptionsFilterVO.setChecked(true);
                    }
                    if (isClick) {
                        List<CacheAttrOptionsFilterVO> cacheAttrOptionsFilterVOs = new ArrayList<>();
                        cacheAttrOptionsFilterVOs.add(attrOptionsFilterVO);
                        //类型变化时重置其余筛选条件
                        mCProductParamVO.setBrand_code(new ArrayList<>());
                        mCProductParamVO.setProduct_type_options(new HashMap<>());
                        mCProductParamVO.setSub_series1_id("");
                        mCProductParamVO.setSub_series_id("");
                        mCProductParamVO.setSeries_id(new ArrayList<>());

                        mFilterProductAttrVOs = null;
                        mFilterProductSeriesVOs = null;
                        mFilterProductBrandAllVOs = null;

                        mFilterProductTypeVO.setSelectAttrOptions(cacheAttrOptionsFilterVOs);
                        setFilterTypeLargeViewState();
                        mProductFilterTypeAdapter.notifyDataSetChanged();
                        mPresenter.setTypeFilterExtensionAttrCondition();
                    }
                }
            }
        });

        // Clicks within 500ms of the last accepted one are dropped, so repeated taps do not
        // restart the smooth scroll.
        RxView
                .clicks(mIvProductSlideTop)
                .throttleFirst(500, TimeUnit.MILLISECONDS)//500毫秒内只执行第一次点击事件
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ViewsUtils.smoothScrollToTop(mNestedScrollView.getRefreshableView());
                    }
                });
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, CacheProductVO cProductVO) {
        if (isSortPopupWindowVisible) {
            mSortPopupWindow.dismiss();
        } else if (isPointMallTypePopupWindowVisible) {
            mPointMallTypePopupWindow.dismiss();
        } else {
            if (!checkObject(cProductVO.getAdvertisement())) {
                handlerAdvertisementRoute(cProductVO.getAdvertisement());
                return;
            }

            Bundle mBundle = new Bundle();
            mBundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(),
                    new ProductDetailRouteVO().setCode(cProductVO.getCode()).setChannelId(cProductVO.getChannel_id()));
            openActivity(ProductsDetailActivity.class, mBundle);
        }
    }

    /**
     * The jump types "3", "6" and "8" are skipped when the current channel and the ad's channel
     * are both "1" or both "3", or are both not "1", or are both not "3". Every other ad goes to
     * ProductDataManage's router.
     */
    private void handlerAdvertisementRoute(HAdvertisementVO advertisementVO) {
        if (!checkObject(mCProductParamVO)) {
            if (("1".equals(mCProductParamVO.getChannel_id()) && "1".equals(checkStr(advertisementVO.getChannel_id())))
                    || ("3".equals(mCProductParamVO.getChannel_id()) && "3".equals(checkStr(advertisementVO.getChannel_id())))
                    || (!"1".equals(mCProductParamVO.getChannel_id()) && !"1".equals(checkStr(advertisementVO.getChannel_id())))
                    || (!"3".equals(mCProductParamVO.getChannel_id()) && !"3".equals(checkStr(advertisementVO.getChannel_id())))) {

                if ("3".equals(advertisementVO.getJumpType())//这些跳转类型在此不处理
                        || "6".equals(advertisementVO.getJumpType())
                        || "8".equals(advertisementVO.getJumpType())) {
                    return;
                }
            }
        }
        ProductDataManage.handlerAdvertisementRoute(this, advertisementVO);
    }

    @Override
    public void updateFilterAttributeData(CacheAttrOptionsFilterVO attributeFilterVO) {
        if ("brand_code".equals(attributeFilterVO.getAttr_key())) {
            mPresenter.handlerFilterProductSeriesRequest();
        }
    }

    @Override
    public void updateFilterBrandData(List<CBrandVO> cBrandVOs) {
        mPresenter.handlerFilterProductSeriesRequest();
    }

    @Override
    public void initFilterBrandData(List<CBrandVO> cBrandVOs) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
        if (mTotal == 0) {//总数尚未获取时不请求
            return;
        }
        if (mOkHttpRequest != null && mOkHttpRequest.exitRunningCall()) {//请求进行中时不重复请求
            return;
        }


        if (getExitItemCount() < mTotal) {
            mPageIndex = getExitItemCount() / mPageSize;
            mPageIndex++;
            sendProductListCacheRequest();
        } else {
            updateViewState(5);
        }
    }

    /**
     * Subtracts the ad rows assumed to be mixed into the grid, at most one per page already loaded
     * and never more than the ad count. On page 3 with 5 ads, 2 rows are subtracted.
     */
    public int getExitItemCount() {
        int bannerCount = checkObject(mHAdvertisementVOs) ? 0 : mHAdvertisementVOs.size();
        bannerCount = mPageIndex - 1 > bannerCount ? bannerCount : mPageIndex - 1;
        return mAdapter.getItemCount() - bannerCount;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!checkObject(mBannerVOs)) {
            if ((scrollY - oldScrollY) > 20 && mIsShowBanner && !mHandler.hasMessages(4) && !mHandler.hasMessages(5) && !mHandler.hasMessages(6)) {
                mIsShowBanner = false;
                sendHandlerMessageDelayed(4, -mBannerTopMargin);
            } else if ((scrollY - oldScrollY) < -20 && !mIsShowBanner && !mHandler.hasMessages(4) && !mHandler.hasMessages(5) && !mHandler.hasMessages(6)) {
                mIsShowBanner = true;
                // Expansion starts one step below fully hidden. With a 300px banner the first step
                // sets the top margin to -280.
                sendHandlerMessageDelayed(5, -mCBannerWatch.getHeight() + mBannerTopMargin);
            }
        }

        if (scrollY > ScreenUtils.getScreenHeight(mContext)) {
            mIvProductSlideTop.setVisibility(View.VISIBLE);
        } else {
            mIvProductSlideTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {
        mViewWatchSortBg.setVisibility(View.GONE);//恢复背景
        mViewBg.setVisibility(View.GONE);
        isSortPopupWindowVisible = false;
        isPointMallTypePopupWindowVisible = false;
        mTvPointMallTitle.setSelected(false);//恢复标题栏颜色
        setTopFilterViewState();
    }

    @Override
    protected void updateViewState(int status) {
        switch (status) {
            case 1:
                setLoadingVisibility(View.GONE);
                mNestedScrollView.setPullLoadEnabled(true);
                mNestedScrollView.onPullUpRefreshComplete();
                break;
            case 2:
                if (mPageIndex == 1) {
                    mAdapter.clearAndNotifyDataSetChanged();
                    mLlNoMoreData.setVisibility(View.GONE);
                    setLoadingVisibility(View.VISIBLE);
                    mNestedScrollView.setPullLoadEnabled(false);
                }
                break;
            case 3:
                if (mPageIndex == 1) {
                    mAdapter.clearAndNotifyDataSetChanged();
                    mLlNoMoreData.setVisibility(View.GONE);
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
    public void setSearchHintText(String text) {

    }

    @Override
    public void setProductCategoryTitle(String name) {
        mTvPointMallTitle.setText(checkObject(name) ? getResources().getString(R.string.pointMall_typeAll) : name);
    }

    @Override
    public void setProductCategoryPopupWindowState() {
        // Marks the popup item matching the current product type code. Its callback updates the
        // title with the item name, or an empty string when the name is null.
        if (mPointMallTypePopupWindow != null) {
            mPointMallTypePopupWindow.checkItem(mCProductParamVO.getProduct_type_code(),
                    new PointMallTypePopupWindow.onItemClickListener<CacheProductCategoryObjVO>() {
                        @Override
                        public void onItemClick(BaseRvViewHolder holder, int position, CacheProductCategoryObjVO item) {
                            setProductCategoryTitle(checkStr(item.getNAME()));
                        }
                    });
        }
    }

    @Override
    public CacheProductChannelCategoryListVO getProductCategoryListData() {
        return mCacheProductChannelCategoryListVO;
    }

    @Override
    public void setProductCategoryListData(List<CacheProductCategoryObjVO> cacheProductCategoryObjVOs) {
        mPointMallTypePopupWindow.setData(cacheProductCategoryObjVOs);
    }

    @Override
    public CacheProductCategoryObjVO getProductCategoryFilterData() {
        return mCacheProductCategoryObjVO;
    }

    @OnClick({R.id.iv_pointMall_back, R.id.tv_pointMall_title, R.id.iv_pointMall_online, R.id.iv_home_search_version332,
            R.id.view_pointMall_bg, R.id.tv_loading_reloading})
    public void onViewClicked(View view) {
        // Handles the title bar, the category mask and the reload button. The reload button
        // resends the list, banner and points requests but not the type or filter requests.
        switch (view.getId()) {
            //搜索框左侧图标
            case R.id.iv_home_search_version332:
                openActivity(HPointSearchActivity.class);
                break;
            case R.id.iv_pointMall_back:
                mActivity.finish();
                break;
            case R.id.iv_pointMall_online:
                openActivity(UrlConfigurationActivity.class, 1);
                break;
            case R.id.tv_pointMall_title://获取类型
                // The category mask is shown before toggling. Choosing an item stores it as the
                // current category and the presenter applies it.
                mViewBg.setVisibility(View.VISIBLE);
                if (isPointMallTypePopupWindowVisible) {//关闭弹窗
                    mPointMallTypePopupWindow.dismiss();

                } else {
                    isPointMallTypePopupWindowVisible = true;
                    mTvPointMallTitle.setSelected(true);
                    mPointMallTypePopupWindow.showAsDropDown(mDivider, new PointMallTypePopupWindow.onItemClickListener<CacheProductCategoryObjVO>() {
                        @Override
                        public void onItemClick(BaseRvViewHolder holder, int position, CacheProductCategoryObjVO item) {
                            mCacheProductCategoryObjVO = item;
                            mPresenter.setProductCategoryFilterData();
                        }
                    });
                }

                if (isSortPopupWindowVisible) {//弹窗同时打开处理
                    mSortPopupWindow.dismiss();
                }
                break;
            case R.id.view_pointMall_bg:
                if (isPointMallTypePopupWindowVisible) {//关闭弹窗
                    mPointMallTypePopupWindow.dismiss();
                }
                break;
            case R.id.tv_loading_reloading:
                sendProductListCacheRequest();
                sendAdvertisementTopRequest();
                sendGetUserVipPointRequest();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackPressed(MainBackEB eb) {
        if (eb.getStatus() == MainBackEB.requestCode1 || eb.getStatus() == MainBackEB.requestCode2) {
            if (mPointMallTypePopupWindow != null)
                mPointMallTypePopupWindow.dismiss();
            if (mSortPopupWindow != null)
                mSortPopupWindow.dismiss();
            if (mDrawerLayoutProductBrand.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayoutProductBrand.closeDrawer(Gravity.RIGHT);
            } else if (mDrawerLayoutProduct.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayoutProduct.closeDrawer(Gravity.RIGHT);
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_pointmall;
    }

    protected void setLoadingVisibility(int visibility) {
        mLlLoading.setVisibility(visibility);
    }

    protected void setLoadingIconVisibility(int visibility) {
        mIvLoading.setVisibility(visibility);
    }

    protected void setLoadingReloadingVisibility(int visibility) {
        mTvLoadingReloading.setVisibility(visibility);
    }

    protected void setLoadingIcon(int drawableId) {
        mIvLoading.setImageResource(drawableId);
    }

    protected void setLoadingTitle(String title) {
        mTvLoadingTitle.setText(title);
    }

    /**
     * True when either popup is flagged visible or either drawer is open, with null-safe checks on
     * both drawers.
     */
    public boolean isShowPopupWindowOrDrawerLayout() {
        return isSortPopupWindowVisible || isPointMallTypePopupWindowVisible
                || (mDrawerLayoutProduct != null && mDrawerLayoutProduct.isDrawerOpen(Gravity.RIGHT))
                || (mDrawerLayoutProductBrand != null && mDrawerLayoutProductBrand.isDrawerOpen(Gravity.RIGHT));
    }

    /**
     * Each banner step is posted 1ms after the previous one. The message carries the next top
     * margin as a boxed Integer, which handleMessage unboxes.
     */
    private void sendHandlerMessageDelayed(int key, Object object) {
        Message message = new Message();
        message.what = key;
        message.obj = object;
        mHandler.sendMessageDelayed(message, 1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 3) {
            mProductFilterBrandAllAdapter.notifySubmitDataSetChanged();
        } else if (msg.what == 4) {
            int topMargin = (int) msg.obj;
            // Steps continue while the margin is still above -height; the final clamp keeps the
            // banner exactly hidden even when the height is not a multiple of 20.
            if (topMargin > -mCBannerWatch.getHeight()) {
                ((RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams()).topMargin = topMargin;
                mCBannerWatch.requestLayout();
                sendHandlerMessageDelayed(msg.what, topMargin - mBannerTopMargin);
            } else {
                ((RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams()).topMargin = -mCBannerWatch.getHeight();
                mCBannerWatch.requestLayout();
                mHandler.sendEmptyMessageDelayed(6, 100);
            }
        } else if (msg.what == 5) {
            int topMargin = (int) msg.obj;
            // The upper bound 0 stops the expansion, and any margin at or beyond either end is
            // clamped to 0, fully shown.
            if (topMargin > -mCBannerWatch.getHeight() && topMargin < 0) {
                ((RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams()).topMargin = topMargin;
                mCBannerWatch.requestLayout();
                sendHandlerMessageDelayed(msg.what, topMargin + mBannerTopMargin);
            } else {
                ((RelativeLayout.LayoutParams) mCBannerWatch.getLayoutParams()).topMargin = 0;
                mCBannerWatch.requestLayout();
                mHandler.sendEmptyMessageDelayed(6, 100);
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVipPoint(UserVipPointInfoEB eb) {
        // Re-fetches points only for requestCode1; other statuses are ignored.
        if (eb.getStatus() == UserVipPointInfoEB.requestCode1) {
            sendGetUserVipPointRequest();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChangeViewState(UserInfoEB eb) {
        // For requestCode2 the last common filter item is unchecked and removed from the header
        // names, and the price fields are cleared.
        if (eb.getStatus() == UserInfoEB.requestCode2) {
            CacheAttrOptionsFilterVO attrOptionsFilterVO = mProductFilterCommonAdapter.get(mProductFilterCommonAdapter.getItemCount() - 1);
            mFilterCommonConditionList.remove(attrOptionsFilterVO.getName());
            attrOptionsFilterVO.setChecked(false);
            resetFilterPriceViewState();
            mProductFilterCommonAdapter.notifyItemChanged(mProductFilterCommonAdapter.getItemCount() - 1);
            setFilterCommonLargeViewState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-turns only while the fragment is resumed and stops in onPause.
        mCBannerWatch.startTurning(mAutoTurnTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        mCBannerWatch.stopTurning();
    }

    @Override
    public void onDestroyView() {
        // Removes the observer registration made in initView and detaches the two adapters' own
        // observers before the views go away.
        ProductFilterManage.getInstance().unregisterObserver(this);
        if (mProductFilterExtensionAdapter != null)
            mProductFilterExtensionAdapter.unregisterObserver();
        if (mProductFilterBrandAllAdapter != null)
            mProductFilterBrandAllAdapter.unregisterObserver();
        super.onDestroyView();
    }
}
