/*
 * Loads and shows a scrolling home screen made of a top banner, a paged shortcut menu and several
 * RecyclerView sections, each filled by its own HTTP form post. initView sets up layout managers,
 * adapters and click routing. initData sends nine requests, each tagged with a request code from 1
 * to 9, and onResponse parses the matching JSON string and refills the matching adapter. Clicks
 * navigate through ProductDataManage, and some are first logged through setZhuGePoint. The bottom
 * watch grid is the only section whose page index this class advances: pull-down resets it to page
 * 0 and reloads everything, and reaching the end of the scroll view appends the next page until
 * the server total is reached.
 */
package com.example.appshell.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutTranformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.home.TableRecommendActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.activity.repair.RepairActivity;
import com.example.appshell.adapter.home.BannerViewHolder;
import com.example.appshell.adapter.home.HActivityAdapter;
import com.example.appshell.adapter.home.HBottomWatchAdapter;
import com.example.appshell.adapter.home.HBrandRecommendAdapter;
import com.example.appshell.adapter.home.HClassifyAdapter;
import com.example.appshell.adapter.home.HHotBrandAdapter;
import com.example.appshell.adapter.home.HHotNewsAdapter;
import com.example.appshell.adapter.home.HTopWatchAdapter;
import com.example.appshell.adapter.home.MenuViewHolder;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment;
import com.example.appshell.entity.CSNewsItemListVO;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.HBrandVO;
import com.example.appshell.entity.HClassifyVO;
import com.example.appshell.entity.HWatchListVO;
import com.example.appshell.entity.HWatchVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.eventbusentity.ProductsFragmentPositionEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.RecyclerViewInViewPager;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.google.gson.reflect.TypeToken;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePageFragment extends BaseLazyNestedSvFragment {

    @BindView(R.id.homes_cbanner)
    ConvenientBanner mHomesCBanner;
    @BindView(R.id.homes_maintenance_appointment)
    ImageView mHomesMaintenanceAppointment;
    @BindView(R.id.homes_activity_rv)
    RecyclerView mHomesActivityRv;
    @BindView(R.id.homes_recommend_rv)
    RecyclerViewInViewPager mHomesRecommendRv;
    @BindView(R.id.homes_news_rv)
    RecyclerView mHomesNewsRv;
    @BindView(R.id.homes_brandWatch_rv)
    RecyclerView mHomesBrandWatchRv;
    @BindView(R.id.homes_classify_rv)
    RecyclerView mHomesClassifyRv;
    @BindView(R.id.homes_hotbrand_rv)
    RecyclerViewInViewPager mHomesHotBrandRv;
    @BindView(R.id.homes_watch_rv)
    RecyclerView mHomesWatchRv;
    @BindView(R.id.ll_homes)
    LinearLayout mllHomes;
    @BindView(R.id.homes_menu_cbanner)
    ConvenientBanner mHomesMenuCBanner;
    @BindView(R.id.ll_homeHotNews)
    LinearLayout mLlHomeHotNews;
    @BindView(R.id.ll_homeHotBrand)
    LinearLayout mLlHomeHotBrand;
    @BindView(R.id.tv_homeTopBrandMore)
    TextView mTvHomeTopBrandMore;

    /**
     * One adapter per section. initView creates each one, and onResponse fills it with clear,
     * addAll and notifyDataSetChanged, except the bottom grid, which may append.
     */
    private HTopWatchAdapter mHTopWatchAdapter;
    private HActivityAdapter mHActivityAdapter;
    private HHotNewsAdapter mHHotNewsAdapter;
    private HBrandRecommendAdapter mHBrandRecommendAdapter;
    private HClassifyAdapter mHClassifyAdapter;
    private HHotBrandAdapter mHHotBrandAdapter;
    private HBottomWatchAdapter mHBottomWatchAdapter;

    /**
     * Zero-based page number for the bottom watch grid, sent as nextPage. It is reset to 0 on
     * pull-down and raised by one on each pull-up.
     */
    private int pageBottomIndex = 0;
    /**
     * Page size for the bottom grid. With 6 per page, page 2 brings items 13 to 18.
     */
    private int pageBottomSize = 6;
    /**
     * Milliseconds. This value sets the banner auto-turn interval in onResume and the delay before
     * the zoom transformer is restored after a touch.
     */
    private static final int mAutoTurnTime = 5000;

    /**
     * Kept after case 1 so that the banner click listener can look up the clicked item by
     * position, and so that onResume can rebind the banner.
     */
    private List<HAdvertisementVO> mBannerVOs = null;
    /**
     * Last bottom-page response. onScrolledLastItem compares its getTotal against the number of
     * loaded items to decide whether to page further.
     */
    private HWatchListVO mHBottomWatchListVO = null;
    /**
     * Shortcut menu items, split into pages of at most six. Each inner list becomes one page of
     * the menu banner.
     */
    private List<List<HAdvertisementVO>> mHMenuVOS = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is stored in mView, so the base class and ButterKnife bindings can
        // work with the same view.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getLayoutItemResourceId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    public void initView() {
        mHomesMaintenanceAppointment.setImageResource(R.drawable.ic_repairappoint_bg);
        // Touch listener on the banner's inner ViewPager. It switches the page animation between
        // manual drags and automatic turns.
        mHomesCBanner.getViewPager().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Manual drags use the plain transformer, so the zoom effect is seen only
                        // on automatic turns.
                        mHomesCBanner.setPageTransformer(new DefaultTransformer());
                        break;
                    case MotionEvent.ACTION_UP:
                        // Posts message 1, which mBannerHandler handles by putting the
                        // ZoomOutTranformer back after 4999 ms (5000 - 1). Any pending message is
                        // removed in onDestroyView.
                        mBannerHandler.sendEmptyMessageDelayed(1, mAutoTurnTime - 1);
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still receives it
                // and swiping keeps working.
                return false;
            }
        });
        mHActivityAdapter = new HActivityAdapter(mFragment);
        mHomesActivityRv.setLayoutManager(new NoLinearLayoutManager(mContext));
        mHomesActivityRv.setAdapter(mHActivityAdapter);
        mHActivityAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<HAdvertisementVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position,
                    HAdvertisementVO mHActivityVO) {
                // Analytics keys follow setZhuGePoint: "0" holds the type tag ("3" for activity
                // clicks), "1" the id and "2" the title. Concatenating with "" turns a null id or
                // title into the text "null".
                HashMap<String, String> map = new HashMap<>();
                map.put("0","3");
                map.put("1", mHActivityVO.getId() + "");
                map.put("2", mHActivityVO.getTitle() + "");
                setZhuGePoint(1, map);
                handlerAdvertisementRoute(mHActivityVO);
            }
        });
        mHTopWatchAdapter = new HTopWatchAdapter(mFragment);
        // A single horizontal row of recommended watches.
        mHomesRecommendRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mHomesRecommendRv.setAdapter(mHTopWatchAdapter);
        mHTopWatchAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<HWatchVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, HWatchVO mHTopWatchVO) {
                handlerProductRoute(mHTopWatchVO);
            }
        });
        mHHotNewsAdapter = new HHotNewsAdapter(mFragment);
        mHomesNewsRv.setLayoutManager(new NoLinearLayoutManager(mContext));
        mHomesNewsRv.setAdapter(mHHotNewsAdapter);
        mHHotNewsAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CSNewsItemVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, CSNewsItemVO cSNewsItemVO) {
                handlerHotNewsRoute(cSNewsItemVO);
            }
        });
        //区主推品牌和品牌相关手表
        mHBrandRecommendAdapter = new HBrandRecommendAdapter(mFragment);
        mHomesBrandWatchRv.setLayoutManager(new NoLinearLayoutManager(mContext));
        mHomesBrandWatchRv.setAdapter(mHBrandRecommendAdapter);
        mHBrandRecommendAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<HBrandVO>() {

            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, HBrandVO mHBrandVO) {
                HashMap<String, String> map = new HashMap<>();
                map.put("0","4");
                map.put("1", mHBrandVO.getId() + "");
                map.put("2", mHBrandVO.getBrandTitle() + "");
                setZhuGePoint(1, map);
                // Sets the product type code on the clicked item itself, before routing, so
                // ProductDataManage receives it. The same item in the adapter keeps this value
                // afterwards.
                mHBrandVO.setProduct_type_code("wa"); //手表
                handlerBrandRoute(mHBrandVO);
            }
        });
        //类目
        mHClassifyAdapter = new HClassifyAdapter(mFragment);
        mHomesClassifyRv.setLayoutManager(new NoGridLayoutManager(mContext, 2));
        mHomesClassifyRv.setAdapter(mHClassifyAdapter);
        mHClassifyAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<HClassifyVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, HClassifyVO theData) {
                handlerClassifyRoute(theData);
            }
        });
        //HOT品牌区
        mHHotBrandAdapter = new HHotBrandAdapter(mFragment);
        // A horizontal GridLayoutManager with span count 2 lays the hot brands out in two rows
        // that scroll sideways.
        mHomesHotBrandRv.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));
        mHomesHotBrandRv.setAdapter(mHHotBrandAdapter);
        mHHotBrandAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<HBrandVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, HBrandVO mHBrandVO) {
                mHBrandVO.setProduct_type_code("wa");  //手表
                handlerBrandRoute(mHBrandVO);
            }
        });
        //底部手表适配器
        mHBottomWatchAdapter = new HBottomWatchAdapter(mFragment);
        mHomesWatchRv.setLayoutManager(new NoGridLayoutManager(mContext, 2));
        mHomesWatchRv.setAdapter(mHBottomWatchAdapter);
        mHBottomWatchAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<HWatchVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, HWatchVO mHWatchVO) {
                handlerProductRoute(mHWatchVO);
            }
        });
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    public void initData() {
        // Each call passes its own request code (1 to 9, in this order). onResponse uses that code
        // to route the reply, so every section fills on its own whenever its response arrives.
        sendHomeAdRequest();            //头部广告
        sendHomesAcRequest();           //网页活动
        sendHomesProductsRequest();     //推荐手表
        sendHomesHotNewsRequest();      //热点资讯
        sendHomesBrandWithProductsRequest();//主推品牌和品牌相关手表
        sendHomesTypeRequest();         //类目
        sendHomesHotBrandRequest();     //hot品牌数据
        sendHomesBottomProductsRequest(); //底部推荐手表
        sendGetHomeMenuRequest();      // 快捷头部按钮数据
    }

    //region 广告和活动
    private void sendAdvertisementAndActivityRequest(int position, int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // nextPage is the inherited pageIndex minus one. With pageSize 100, the whole list is
        // fetched as a single page.
        params.put("nextPage", object2Str((pageIndex - 1)));
        params.put("pageSize", "100");
        params.put("theClient", "3");
        params.put("type", "");
        params.put("position", object2Str(position));
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // Posts the parameters as a form. The callback hands the body to this fragment's
        // onResponse together with requestCode, and uses ErrorType.EXCEPTION.
        builder.params(params).url("https://www.shop.example/news/Api/Advertisement/findAdvertisementList").postValiForm(new IResultCallback<>
                (mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.EXCEPTION)
                .setResultCallbackListener(requestCode, this));
    }

    //endregion

    //region 品牌
    private void sendBrandRequest(int isRelation, int position, int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nextPage", object2Str((pageIndex - 1)));
        params.put("pageSize", "100");
        params.put("theClient", "3");
        // isRelation is 1 for the featured brands (request code 5) and 0 for the hot brands
        // (request code 7).
        params.put("isRelation", object2Str(isRelation));
        params.put("position", object2Str(position));
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.params(params).url("https://www.shop.example/news/Api/Brandrecommend/findBrandRecommendList").postValiForm(new IResultCallback<>
                (mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.EXCEPTION)
                .setResultCallbackListener(requestCode, this));
    }
    //endregion

    //region 手表
    private void sendWatchRequest(int pageIndex, int pageSize, String isRelation,
            String brandRecommendId, int position, int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // The pageIndex parameter shadows the inherited field, so the caller's value is sent
        // unchanged, without the minus-one applied in the other builders.
        params.put("nextPage", object2Str(pageIndex));
        params.put("pageSize", object2Str(pageSize));
        params.put("theClient", "3");
        params.put("isRelation", isRelation);
        params.put("brandRecommendId", brandRecommendId);
        params.put("position", object2Str(position));
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.params(params).url("https://www.shop.example/news/Api/Watchesrecommend/findWatchesRecommendList").postValiForm(new IResultCallback<>
                (mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.EXCEPTION)
                .setResultCallbackListener(requestCode, this));
    }
    //endregion

    //region 类目
    private void sendClassify(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // Uses the same inherited pageIndex minus one as the other builders, but with a page size
        // of 20.
        params.put("nextPage", object2Str((pageIndex - 1)));
        params.put("pageSize", "20");
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.params(params).url("https://www.shop.example/news/Api/Indexclassify/findIndexClassifyList").postValiForm(new IResultCallback<>
                (mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.EXCEPTION)
                .setResultCallbackListener(requestCode, this));
    }

    //endregion

    //region 1.首页头部广告
    private void sendHomeAdRequest() {
        sendAdvertisementAndActivityRequest(54, 1);

    }
    //endregion

    //region 2.网页活动
    private void sendHomesAcRequest() {
        sendAdvertisementAndActivityRequest(64, 2);
    }
    //endregion

    //region 3.推荐手表
    private void sendHomesProductsRequest() {
        // Recommended watches: page 0, up to 100 items, with isRelation and brandRecommendId both
        // sent empty.
        sendWatchRequest(0, 100, "", "", 57, 3);
    }
    //endregion

    //region 4. 热点资讯
    private void sendHomesHotNewsRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("num", "2");
        params.put("type", "1");
        params.put("category", "");
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // Unlike the shared builders, this request uses APIType.CMS and ErrorType.NONE, and its
        // reply is parsed in case 4 as a CSNewsItemListVO.
        builder.params(params).url("https://www.shop.example/news/Api/news/getAppIndex").postValiForm(new IResultCallback<CSNewsItemListVO>(mActivity, ResultCallback.APIType.CMS, ResultCallback.ErrorType.NONE).setResultCallbackListener(4, this));

    }
    //endregion

    //region 5.主推品牌和品牌相关手表
    private void sendHomesBrandWithProductsRequest() {
        sendBrandRequest(1, 62, 5);
    }

    //endregion


    //region 6.类目
    private void sendHomesTypeRequest() {
        sendClassify(6);
    }
    //endregion

    //region 7.hot品牌数据
    private void sendHomesHotBrandRequest() {
        sendBrandRequest(0, 61, 7);
    }
    //endregion


    //region 8.底部推荐手表
    private void sendHomesBottomProductsRequest() {
        // Reads the paging fields, so the same method serves the first load, pull-up and the end
        // of scroll. For example, pageBottomIndex 2 requests items 13 to 18.
        sendWatchRequest(pageBottomIndex, pageBottomSize, "0", "", 59, 8);
    }
    //endregion


    //region 9.点击快捷按钮
    private void sendGetHomeMenuRequest() {
        // Raw HashMaps let pramHashMap hold the integer 77. It is serialised to JSON and sent as a
        // single searchParam string, in the form {"position":77}.
        HashMap params = new HashMap();
        HashMap pramHashMap = new HashMap();
        params.put("theClient", "3");
        pramHashMap.put("position", 77);
        params.put("searchParam", JsonUtils.toJson(pramHashMap));

        // Uses ErrorType.NONE, like the news request, and routes the reply to case 9.
        new OkHttpRequest.Builder().params(params).url("https://www.shop.example/news/Api/Advertisement/getIndexMenu").postValiForm(new IResultCallback<List<HAdvertisementVO>>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE).setResultCallbackListener(9, this));

    }
    //endregion

    @Override
    public void onResponse(int requestCode, String response) {
        // The base class handles the response first; then the request code selects which section
        // to parse and refill.
        super.onResponse(requestCode, response);
        switch (requestCode) {
            case 1:
                // A TypeToken is needed because a generic List type cannot be passed as a plain
                // class to the JSON parser.
                mBannerVOs = JsonUtils.toObject(response, new TypeToken<List<HAdvertisementVO>>() {
                }.getType());
                // When checkObject rejects the parsed list, the method returns early and the
                // banner keeps whatever pages it already had.
                if (checkObject(mBannerVOs))
                    return;
                setBannerData();
                break;
            case 2:
                List<HAdvertisementVO> mHActivityVOs = JsonUtils.toObject(response, new TypeToken<List<HAdvertisementVO>>() {
                }.getType());
                if (checkObject(mHActivityVOs))
                    return;
                // Clearing before addAll replaces the section's contents, so repeated pull-downs
                // do not duplicate the items.
                mHActivityAdapter.clear();
                mHActivityAdapter.addAll(mHActivityVOs);
                mHActivityAdapter.notifyDataSetChanged();
                break;
            case 3:
                // The watch reply is a wrapper object; its items come from getContent. The wrapper
                // and the list are checked separately.
                HWatchListVO mHTopWatchListVO = JsonUtils.toObject(response, HWatchListVO.class);
                if (checkObject(mHTopWatchListVO))
                    return;
                List<HWatchVO> mHTopWatchVOs = mHTopWatchListVO.getContent();
                if (checkObject(mHTopWatchVOs))
                    return;
                mHTopWatchAdapter.clear();
                mHTopWatchAdapter.addAll(mHTopWatchVOs);
                mHTopWatchAdapter.notifyDataSetChanged();
                break;
            case 4:
                CSNewsItemListVO mCSNewsItemListVO = JsonUtils.toObject(response, CSNewsItemListVO.class);
                if (checkObject(mCSNewsItemListVO))
                    return;
                List<CSNewsItemVO> mCSNewsItemVOS = mCSNewsItemListVO.getList();
                if (checkObject(mCSNewsItemVOS))
                    return;
                mHHotNewsAdapter.clear();
                mHHotNewsAdapter.addAll(mCSNewsItemVOS);
                mHHotNewsAdapter.notifyDataSetChanged();
                // The news block is made visible only after a list has passed both checks.
                mLlHomeHotNews.setVisibility(View.VISIBLE);
                break;
            case 5:
                List<HBrandVO> mhHBrandVOs = JsonUtils.toObject(response, new TypeToken<List<HBrandVO>>() {
                }.getType());
                if (checkObject(mhHBrandVOs))
                    return;
                // Keeps only the brands whose getWatchesRecommendVos list passes checkObject. For
                // example, with three brands of which one has a rejected watch list, two rows are
                // shown.
                List<HBrandVO> dataV=new ArrayList<>();
                for (HBrandVO g:mhHBrandVOs) {
                    if(!checkObject(g.getWatchesRecommendVos())){
                        dataV.add(g);
                    }
                }
                mHBrandRecommendAdapter.clear();
                mHBrandRecommendAdapter.addAll(dataV);
                mHBrandRecommendAdapter.notifyDataSetChanged();
                break;
            case 6:
                List<HClassifyVO> mHClassifyVOs = JsonUtils.toObject(response, new TypeToken<List<HClassifyVO>>() {
                }.getType());
                if (checkObject(mHClassifyVOs))
                    return;
                mHClassifyAdapter.clear();
                mHClassifyAdapter.addAll(mHClassifyVOs);
                mHClassifyAdapter.notifyDataSetChanged();
                break;
            case 7:
                List<HBrandVO> mHHotBrandVOs = JsonUtils.toObject(response, new TypeToken<List<HBrandVO>>() {
                }.getType());
                if (checkObject(mHHotBrandVOs))
                    return;
                mHHotBrandAdapter.clear();
                mHHotBrandAdapter.addAll(mHHotBrandVOs);
                mHHotBrandAdapter.notifyDataSetChanged();
                // Both the hot brand block and its "more" label become visible only once brand
                // data has arrived.
                mLlHomeHotBrand.setVisibility(View.VISIBLE);
                mTvHomeTopBrandMore.setVisibility(View.VISIBLE);
                break;
            case 8:
                mHBottomWatchListVO = JsonUtils.toObject(response, HWatchListVO.class);
                if (checkObject(mHBottomWatchListVO))
                    return;
                List<HWatchVO> mHBottomWatchVOs = mHBottomWatchListVO.getContent();
                if (checkObject(mHBottomWatchVOs))
                    return;
                // Page 0 replaces the grid and later pages append to it. After a pull-down, the
                // index is 0 again, so the old items are cleared.
                if (pageBottomIndex == 0)
                    mHBottomWatchAdapter.clear();
                mHBottomWatchAdapter.addAll(mHBottomWatchVOs);
                mHBottomWatchAdapter.notifyDataSetChanged();
                break;
            case 9:

                // The menu reply is parsed with JsonUtils.toList instead of a TypeToken.
                List<HAdvertisementVO> mHAdvertisementVOS = JsonUtils.toList(response, HAdvertisementVO.class);
                if (checkObject(mHAdvertisementVOS))
                    return;
                // A fresh page list is built on each response, so the menu is rebuilt rather than
                // extended.
                mHMenuVOS = new ArrayList<>();
                List<HAdvertisementVO> mHAdvs1, mHAdvs2, mHAdvs3;
                // The items are split into pages of six, with the remainder on a last, shorter
                // page. For example, 14 items give pages of 6, 6 and 2, and 20 items give 6, 6, 6
                // and 2. The pages are subList views of the parsed list.
                if (mHAdvertisementVOS.size() <= 6) {
                    mHAdvs1 = mHAdvertisementVOS;
                    mHMenuVOS.add(mHAdvs1);
                } else if (mHAdvertisementVOS.size() <= 12) {
                    mHAdvs1 = mHAdvertisementVOS.subList(0, 6);
                    mHAdvs2 = mHAdvertisementVOS.subList(6, mHAdvertisementVOS.size());
                    mHMenuVOS.add(mHAdvs1);
                    mHMenuVOS.add(mHAdvs2);
                } else if (mHAdvertisementVOS.size() <= 18) {
                    mHAdvs1 = mHAdvertisementVOS.subList(0, 6);
                    mHAdvs2 = mHAdvertisementVOS.subList(6, 12);
                    mHAdvs3 = mHAdvertisementVOS.subList(12, mHAdvertisementVOS.size());
                    mHMenuVOS.add(mHAdvs1);
                    mHMenuVOS.add(mHAdvs2);
                    mHMenuVOS.add(mHAdvs3);
                } else {
                    // For more than 18 items, the same pages of six are cut in a loop, and
                    // Math.min keeps the last page inside the list's bounds.
                    for (int i = 0; i < mHAdvertisementVOS.size(); i += 6) {
                        mHMenuVOS.add(mHAdvertisementVOS.subList(i, Math.min(i + 6, mHAdvertisementVOS.size())));
                    }
                }
                // The menu banner is bound only after the pages are ready.
                setMenuData();
                break;
        }
    }

    private void setBannerData() {
        if (checkObject(mBannerVOs))
            return;
        // Returns early if checkObject rejects the banner view itself; otherwise the banner is
        // rebound from mBannerVOs.
        if (checkObject(mHomesCBanner))
            return;
        // Remembers the current page before setPages rebinds the banner and restores it at the
        // end, so the banner does not jump back to the first page each time it is rebound in
        // onResume.
        int item = mHomesCBanner.getCurrentItem();
        mHomesCBanner.setPages(new BannerViewHolder(), mBannerVOs)
                .setPageIndicator(new int[]{R.drawable.ic_point_unselected, R.drawable.ic_point_selected})
                .setPageTransformer(new ZoomOutTranformer())
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Banner clicks are tagged type "1". The position supplied by the banner
                        // indexes into mBannerVOs, the list that was bound to it.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("0","1");
                        map.put("1", mBannerVOs.get(position).getId() + "");
                        map.put("2", mBannerVOs.get(position).getTitle() + "");
                        setZhuGePoint(1, map);
                        handlerAdvertisementRoute(mBannerVOs.get(position));
                    }
                })
                .setcurrentitem(item);

    }

    /**
     * 首页埋点。
     * map 中 "0" 为类型，"1" 为 id，"2" 为标题
     */
    @Override
    public void setZhuGePoint(int Type, HashMap<String, String> array) {
        // Only Type 1 is handled; any other type does nothing. A null or empty map sends three
        // empty strings. A map that lacks a key sends null for that field, because HashMap.get
        // returns null.
        switch (Type) {
            case 1: {
                String type = "";
                String id = "";
                String Title = "";
                if (array != null && array.size() > 0) {
                    type = array.get("0");
                    id = array.get("1");
                    Title = array.get("2");
                }
                ZhugePointManage.getInstance(mContext).point_home_banner(type, id, Title);
                break;
            }
        }
    }

    private void setMenuData() {
        // The menu banner is made visible only once menu data has been parsed.
        mHomesMenuCBanner.setVisibility(View.VISIBLE);
        // setCanLoop(false) stops the menu pages from wrapping around from the last page back to
        // the first.
        mHomesMenuCBanner.setPages(new MenuViewHolder(mFragment), mHMenuVOS)
                .setPageIndicator(new int[]{R.drawable.ic_menu_unselected, R.drawable.ic_menu_selected})
                .setCanLoop(false);
    }

    /**
     * 广告跳转
     *
     * @param mHAdvertisementVOs 广告数据
     */
    private void handlerAdvertisementRoute(HAdvertisementVO mHAdvertisementVOs) {
        // This helper and the four route helpers below all pass this fragment and the clicked item
        // to the matching ProductDataManage method, which carries out the navigation.
        ProductDataManage.handlerAdvertisementRoute(this, mHAdvertisementVOs);
    }

    /**
     * 手表跳转
     *
     * @param mHBottomWatchVO 手表数据
     */
    public void handlerProductRoute(HWatchVO mHBottomWatchVO) {
        ProductDataManage.handlerProductRoute(this, mHBottomWatchVO);
    }

    /**
     * 热点资讯数据跳转
     *
     * @param cSNewsItemVO 热点资讯数据
     */
    private void handlerHotNewsRoute(CSNewsItemVO cSNewsItemVO) {
        ProductDataManage.handlerHotNewsRoute(this, cSNewsItemVO);
    }

    /**
     * 点击品牌
     *
     * @param theBrandVO 对应的品牌
     */
    private void handlerBrandRoute(HBrandVO theBrandVO) {
        ProductDataManage.handlerBrandRoute(this, theBrandVO);
    }

    /**
     * 跳转相对应的商品类目
     *
     * @param theClassifyVO 选中的类目
     */
    private void handlerClassifyRoute(HClassifyVO theClassifyVO) {
        ProductDataManage.handlerClassifyRoute(this, theClassifyVO);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // The index is reset before initData, so request 8 asks for page 0 and case 8 clears the
        // old grid instead of appending to it.
        pageBottomIndex = 0;
        initData();
        // Removes the no-more-data footer and resets it, so it can be created again when the end
        // of the list is reached after the refresh.
        if (getNoMoreDataView() != null) {
            mllHomes.removeView(getNoMoreDataView());
            resetNoMoreDataView();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        // The index is raised before the request is sent, so the request fetches the page after
        // the last one loaded.
        pageBottomIndex += 1;
        sendHomesBottomProductsRequest();
    }

    @Override
    public void onScrolledLastItem(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Continues only when showNoNetMsg() returns true.
        if (!showNoNetMsg())
            return;
        // Does nothing until the first bottom page has arrived, because the total comes from that
        // response.
        if (checkObject(mHBottomWatchListVO))
            return;
        // For example, with a total of 20 and 18 items loaded, another page is requested. Once 20
        // are loaded, the footer is shown instead.
        if (mHBottomWatchAdapter.getData().size() < mHBottomWatchListVO.getTotal()) {
            onPullUpToRefresh(mPullToRefreshNestedScrollView);
        } else {
            // The null check means the footer is added only once, however often the end of the
            // scroll is reached.
            if (getNoMoreDataView() == null) {
                createNoMoreDataView();
                mllHomes.addView(getNoMoreDataView());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning restarts at the 5000 ms interval, pairing with stopTurning in onPause. The
        // banner is then rebound from the data kept from case 1.
        mHomesCBanner.startTurning(mAutoTurnTime);
        setBannerData();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHomesCBanner.stopTurning();
        // Releases all JCVideoPlayer videos when the fragment is paused.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        // Removes the pending transformer message, so the handler does not touch the banner after
        // the fragment's view is gone.
        if (mBannerHandler != null && mBannerHandler.hasMessages(1)) {
            mBannerHandler.removeMessages(1);
        }
        super.onDestroyView();
    }

    @OnClick({R.id.homes_maintenance_appointment, R.id.tv_homeTopBrandMore,
            R.id.ll_home_Outlets, R.id.ll_home_retailStore, R.id.ll_home_tableRecommend,
            R.id.ll_home_watchCustomize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homes_maintenance_appointment:
                //维修预约
                openActivity(RepairActivity.class);
                break;
            case R.id.tv_homeTopBrandMore:
                ((MainActivity) mActivity).selectTab(1);
                EventBus.getDefault().post(new ProductsFragmentPositionEB(17));
                break;
            case R.id.ll_home_watchCustomize:
                //手表定制
                CacheProductParamVO mWatchACacheProductParamVO = new CacheProductParamVO().setChannel_id("1").setProduct_type_code("wa");
                Bundle mWatchABundle = new Bundle();
                mWatchABundle.putParcelable(CacheProductParamVO.class.getSimpleName(), mWatchACacheProductParamVO);
                openActivity(ProductsActivity.class, mWatchABundle);
                break;
            case R.id.ll_home_tableRecommend:
                //名品推荐
                openActivity(TableRecommendActivity.class);
                break;
            case R.id.ll_home_retailStore:
                //零售
                openActivity(RetailStoreActivity.class,1);
                break;
            case R.id.ll_home_Outlets:
                //奥莱
                CacheProductParamVO mCacheProductParamVO = new CacheProductParamVO().setChannel_id("3").setProduct_type_code("wa").setCategory_code("outlets");
                Bundle mBundle = new Bundle();
                mBundle.putParcelable(CacheProductParamVO.class.getName(), mCacheProductParamVO);
                openActivity(ProductsActivity.class, mBundle);
                break;
        }
    }

    /**
     * Handles the delayed message posted from the banner's touch listener. Only message 1 acts,
     * and it restores the zoom transformer. Returning false leaves the message unmarked as
     * handled.
     */
    private Handler mBannerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mHomesCBanner.setPageTransformer(new ZoomOutTranformer());
                    break;
                default:
                    break;
            }
            return false;
        }
    });
}
