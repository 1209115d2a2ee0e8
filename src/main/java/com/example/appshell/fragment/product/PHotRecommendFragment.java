/*
 * Builds a recommendation page with a banner image and three grids: watches, styles and jewelry.
 * The two style entries are filled locally from app resources. The banner and the watch grid are
 * filled from two POST requests, tagged 1 and 2, which onResponse parses separately. Taps on the
 * banner or a watch are passed to ProductDataManage with this fragment, and a tap on a style entry
 * opens ProductsActivity with that entry in a Bundle. When the fragment is shown again, it reloads
 * only if either network result is still missing.
 */
package com.example.appshell.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.adapter.products.HRHotJewelryAdapter;
import com.example.appshell.adapter.products.HRHotStyleAdapter;
import com.example.appshell.adapter.products.HRHotWatchAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.fragment.BaseSvFragment;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.HWatchListVO;
import com.example.appshell.entity.HWatchVO;
import com.example.appshell.entity.LocalProductImgVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.decoration.DividerItemDecoration;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * 潮品--->热门推荐Fragment
 */

public class PHotRecommendFragment extends BaseSvFragment {
    /*************************** View *****************************/
    @BindView(R.id.iv_hotImg)
    ImageView mIvHotImg;
    @BindView(R.id.rv_hotWatch)
    RecyclerView mRvHotWatch;
    @BindView(R.id.rv_hotStyle)
    RecyclerView mRvHotStyle;
    @BindView(R.id.rv_jewelryStyle)
    RecyclerView mRvJewelryStyle;
    /*************************** Adapter *****************************/
    private HRHotWatchAdapter mHotWatchAdapter = null;
    private HRHotStyleAdapter mHotStyleAdapter = null;
    private HRHotJewelryAdapter mHotJewelryAdapter = null;
    /*************************** Data *****************************/
    private HAdvertisementVO mAdvertisementVO = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        mView = super.onCreateView(inflater, container, bundle);
        // initView must run before initData, because initData adds items to mHotStyleAdapter,
        // which initView creates; in the other order the adapter would still be null.
        initView();
        initData();
        return mView;
    }

    @Override
    public void initView() {
        /*************************** HHotWatch *****************************/
        mHotWatchAdapter = new HRHotWatchAdapter(mFragment);
        // The watch grid passes 3 to its layout manager and 10 to its divider, and each tapped
        // HWatchVO goes to handlerProductRoute.
        mRvHotWatch.setLayoutManager(new NoGridLayoutManager(mContext, 3));
        mRvHotWatch.addItemDecoration(new DividerItemDecoration(10));
        mRvHotWatch.setAdapter(mHotWatchAdapter);
        mHotWatchAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<HWatchVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, HWatchVO vo) {
                handlerProductRoute(vo);
            }
        });
        /*************************** HHotStyle *****************************/
        mHotStyleAdapter = new HRHotStyleAdapter(mFragment);
        // The style grid passes 2 to its layout manager and holds only the two local entries added
        // in initData.
        mRvHotStyle.setLayoutManager(new NoGridLayoutManager(mContext, 2));
        mRvHotStyle.addItemDecoration(new DividerItemDecoration(20));
        mRvHotStyle.setAdapter(mHotStyleAdapter);
        mHotStyleAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<LocalProductImgVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, LocalProductImgVO vo) {
                handlerHotStyleRoute(vo);
            }
        });
        /*************************** HHotJewelry *****************************/
        mHotJewelryAdapter = new HRHotJewelryAdapter(mFragment);
        mRvJewelryStyle.setLayoutManager(new NoGridLayoutManager(mContext, 3));
        mRvJewelryStyle.addItemDecoration(new DividerItemDecoration(20));
        mRvJewelryStyle.setAdapter(mHotJewelryAdapter);
        // Jewelry taps are received, but the listener body does nothing, so no route is opened.
        mHotJewelryAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<HWatchVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, HWatchVO vo) {
            }
        });
    }

    @Override
    public void initData() {
        /*************************** HHotStyle *****************************/
        mHotStyleAdapter.add(new LocalProductImgVO().setImageResourceId(R.drawable.ic_phot_men).setName(mContext.getResources().getString(R.string.recommend_hotMen)).setHot(true).setAttr_key("style").setId(1).setHot(true));
        mHotStyleAdapter.add(new LocalProductImgVO().setImageResourceId(R.drawable.ic_phot_women).setName(mContext.getResources().getString(R.string.recommend_hotWomen)).setHot(true).setAttr_key("style").setId(2).setHot(true));
        // The refresh is sent once, after both adds, so the grid redraws a single time.
        mHotStyleAdapter.notifyDataSetChanged();
    }

    /**
     * 潮品--->热门推荐--->活动和广告的网络请求
     */
    private void sendAdvertisementAndActivityRequest() {
        // Map
        HashMap<String, String> map = new HashMap<>();
        // nextPage
        map.put("nextPage", "0");
        // pageSize
        map.put("pageSize", "100");
        // theClient
        map.put("theClient", "3");
        // type
        map.put("type", "");
        // position
        map.put("position", object2Str(55));
        // OkHttpUtils
        new OkHttpRequest.Builder()
                .params(map)// Map
                .url("https://www.shop.example/news/Api/Advertisement/findAdvertisementList")// URL
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.EXCEPTION).setResultCallbackListener(1, this));
    }

    /**
     * 潮品--->热门推荐--->手表的网络请求
     */
    private void sendWatchRequest() {
        // Map
        HashMap<String, String> map = new HashMap<>();
        // nextPage
        map.put("nextPage", "0");
        // pageSize
        map.put("pageSize", "100");
        // theClient
        map.put("theClient", "3");
        // isRelation
        map.put("isRelation", "0");
        // brandRecommendId
        map.put("brandRecommendId", "");
        // position
        map.put("position", object2Str(60));
        // OkHttpUtils
        new OkHttpRequest.Builder()
                .params(map)// Map
                .url("https://www.shop.example/news/Api/Watchesrecommend/findWatchesRecommendList")// URL
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.EXCEPTION).setResultCallbackListener(2, this));
    }

    @Override
    protected RequestType getRequestType() {
        // SCROLLVIEW tells the base class which kind of loading this page uses; the three
        // deprecated fragments here use the pull-to-refresh variant instead.
        return RequestType.SCROLLVIEW;
    }

    @Override
    protected void sendRequest() {
        // Both requests go out together and may answer in either order; onResponse tells them
        // apart by the codes 1 and 2 given to setResultCallbackListener.
        sendAdvertisementAndActivityRequest();
        sendWatchRequest();
    }

    @Override
    protected int getLayoutItemResourceId() {
        return R.layout.fragment_photrecommend;
    }

    @Override
    public void onResponse(int requestCode, String response) {
        // Code 1 carries a JSON array of advertisements, and code 2 carries a watch list object
        // whose content holds the items.
        if (requestCode == 1) {
            // 解析广告
            List<HAdvertisementVO> advertisementVOs = JsonUtils.toObject(response, new TypeToken<List<HAdvertisementVO>>() {
            }.getType());
            // When checkObject returns true for the parsed list, the banner is left as it was, and
            // mAdvertisementVO keeps its previous value.
            if (checkObject(advertisementVOs) == true) {
                return;
            } else {
                // 广告
                mAdvertisementVO = advertisementVOs.get(0);
                if (checkObject(mAdvertisementVO) == true) {
                    return;
                } else {
                    displayImage(mAdvertisementVO.getImgPath(), mIvHotImg);
                }
            }
        } else if (requestCode == 2) {
            // 解析Watch
            HWatchListVO watchListVO = JsonUtils.toObject(response, HWatchListVO.class);
            if (checkObject(watchListVO) == true) {
                return;
            } else {
                // 解析HotWatch
                List<HWatchVO> hotWatchVOs = watchListVO.getContent();
                if (checkObject(hotWatchVOs) == true) {
                    return;
                } else {
                    // 赋值HotWatch
                    mHotWatchAdapter.clear();
                    mHotWatchAdapter.addAll(hotWatchVOs);
                    mHotWatchAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick(R.id.iv_hotImg)
    public void onAdvertisementClick() {
        // A tap before the advertisement has been parsed is ignored.
        if (checkObject(mAdvertisementVO) == true) {
            return;
        } else {
            handlerAdvertisementRoute(mAdvertisementVO);
        }
    }

    /**
     * 路由 ---> 处理广告路由中转
     *
     * @param vo
     */
    private void handlerAdvertisementRoute(HAdvertisementVO vo) {
        ProductDataManage.handlerAdvertisementRoute(this, vo);
    }

    /**
     * 路由 ---> 处理商品路由中转
     *
     * @param vo
     */
    public void handlerProductRoute(HWatchVO vo) {
        ProductDataManage.handlerProductRoute(this, vo);
    }

    /**
     * 路由 ---> 处理HotStyle路由中转
     *
     * @param vo
     */
    private void handlerHotStyleRoute(LocalProductImgVO vo) {
        Bundle bundle = new Bundle();
        // The key is the class's simple name, so ProductsActivity must read the parcelable with
        // that same key.
        bundle.putParcelable(LocalProductImgVO.class.getSimpleName(), vo);
        openActivity(ProductsActivity.class, bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            // Showing the fragment reloads when the advertisement is missing or the watch grid is
            // empty; once both have loaded, a hide-then-show cycle sends no request.
            if (checkObject(mAdvertisementVO) == true || mHotWatchAdapter.getItemCount() == 0) {
                sendRequestData();
            }
        }
    }
}
