/*
 * Shows a paged list of retail stores, filtered by the current location, an optional search name
 * and a province or city chosen elsewhere. Each load asks for location permission and starts a
 * Baidu location fix. Success or failure posts message 2, and handleMessage then enters the base
 * pull-down refresh. sendRequest posts the filters to the store-list gateway with request code 1.
 * onResponse appends each page or, when a city has no stores, drops the city and reloads by
 * province. A StoreEB event replaces the province and city and restarts from page one.
 */
package com.example.appshell.fragment.home;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.example.appshell.R;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.adapter.home.RetailStoreAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.fragment.BaseLazyNestedSvRefreshFragment;
import com.example.appshell.entity.LocalHistorySearchVO;
import com.example.appshell.entity.WRetailStoreListVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.eventbusentity.StoreEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.ttpapi.map.BaiduMapManage;
import com.example.appshell.ttpapi.map.callback.LoctionResultListener;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.decoration.DividerItemDecoration;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions.Permission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class RetailStoreFragment extends BaseLazyNestedSvRefreshFragment<WRetailStoreVO> {

    /**
     * 百度地图管理
     */
    private BaiduMapManage mBaiduMapManage = null;
    /**
     * 百度地图定位对象
     */
    private BDLocation mBDLocation = null;

    /**
     * 本地历史搜索VO
     */
    private LocalHistorySearchVO mLocalHistorySearchVO = null;

    /**
     * 省级ID
     */
    private int mProvinceId;

    /**
     * 城市ID
     */
    private int mCityId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // initEventBus lets update() receive StoreEB filter changes, and initData reads the
        // optional search VO that sendRequest sends as StoreName.
        initEventBus();
        initRxPermission();
        initView();
        initData();
        setZhuGePoint(1);
        return mView;
    }

    @Override
    public void initView() {
        mRecyclerView.setBackgroundResource(R.color.c_EFEFEF);
        // Padding values are in pixels, giving the list an inset on all four sides over the grey
        // background.
        mRecyclerView.setPadding(16, 16, 16, 16);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(6));
    }

    @Override
    public void initData() {
        Bundle arguments = getBundle();
        // Arguments are optional: the search VO is read under its class simple name and stays null
        // when absent, so no StoreName filter is sent.
        if (!checkObject(arguments)) {
            mLocalHistorySearchVO = arguments.getParcelable(LocalHistorySearchVO.class.getSimpleName());
        }
    }

    @Override
    protected void sendRequestData() {
        requestLocationPermission();
    }

    @Override
    public void requestLocationPermission() {
        requestPermission(4, new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                // startLocation runs whatever permission result arrives; if locating then fails,
                // onFailure still loads the list, only without coordinates.
                startLocation();
            }
        });
    }

    @Override
    public void startLocation() {
        mBaiduMapManage = BaiduMapManage.getInstance();
        mBaiduMapManage.startLoc(new LoctionResultListener() {
            @Override
            public void onSuccess(BDLocation location) {
                // A fix is kept only while no location is stored, so later callbacks are ignored
                // and message 2 is posted once per location cycle.
                if (checkObject(mBDLocation)) {
                    mBDLocation = location;
                    // The located city, with 市 removed, is shown in the host activity only while
                    // no province or city has been chosen, so a manual choice is not overwritten;
                    // the host must be a RetailStoreActivity for the cast.
                    if (mProvinceId == 0 && mCityId == 0) {
                        String province = checkStr(mBDLocation.getProvince());
                        province = province.replace("市", "").replace("省", "");
                        String city = checkStr(mBDLocation.getCity());
                        city = city.replace("市", "");
                        ((RetailStoreActivity) mActivity).setCityName(city);
                    }
                    // The refresh itself runs from handleMessage rather than inside the location
                    // callback.
                    mHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFailure(BDLocation location) {
                onPermissionOrLocationServiceFailed();
            }
        });
    }

    @Override
    public void onPermissionOrLocationServiceFailed() {
        // Failure also posts message 2, so the list still loads, just without LocalX and LocalY.
        mHandler.sendEmptyMessage(2);
    }

    /**
     * 联网获取数据
     */
    @Override
    protected void sendRequest() {
        // The gateway takes two form fields: url names the backend method and param carries
        // dataMap encoded as JSON.
        Map<String, String> params = new HashMap<>();

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("StoreType", 1);

        if (!checkObject(mLocalHistorySearchVO)) {
            dataMap.put("StoreName", mLocalHistorySearchVO.getName());
        }

        if (!checkObject(mBDLocation)) {
            // Coordinates go out as LocalX = longitude and LocalY = latitude, and only once a fix
            // has been stored.
            dataMap.put("LocalX", mBDLocation.getLongitude());
            dataMap.put("LocalY", mBDLocation.getLatitude());
        }

        // Zero means no selection, so ProvinceID and CityID are left out rather than sent as 0.
        if (mProvinceId != 0) {
            dataMap.put("ProvinceID", mProvinceId);
        }

        if (mCityId != 0) {
            dataMap.put("CityID", mCityId);
        }

        dataMap.put("PAGE_INDEX", pageIndex);
        dataMap.put("PAGE_SIZE", pageSize);

        params.put("url", "Common/GetStoreList");
        params.put("param", JsonUtils.toJson(dataMap));

        // Request code 1 routes the reply to case 1 of onResponse and onError.
        new OkHttpRequest.Builder().params(params).url("https://app.retailer.example/api/callApi/sendPost").postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String response) {
        switch (requestCode) {
            case 1:
                WRetailStoreListVO wRetailStoreListVO = JsonUtils.toObject(response, WRetailStoreListVO.class);
                // A body that does not parse is treated like an empty result.
                if (checkObject(wRetailStoreListVO)) {
                    updateViewState(3);
                } else {
                    List<WRetailStoreVO> dataList = wRetailStoreListVO.getSTORE_LIST();
                    mTotal = wRetailStoreListVO.getPAGE().getTOTAL_NUMBER();

                    if (checkObject(dataList)) {
                        // With both IDs set, an empty result drops the city and re-requests page
                        // one by province; with only a province or no ID, the empty tip shows.
                        // Example: province 5 and city 12 return no stores, so mCityId becomes 0
                        // and the next request carries only ProvinceID 5; if that is empty too,
                        // the second branch shows the tip.
                        if (mProvinceId == 0 && mCityId == 0) {
                            updateViewState(3);
                        } else if (mProvinceId != 0 && mCityId == 0) {
                            updateViewState(3);
                        } else if (mProvinceId != 0 && mCityId != 0) {
                            // 该城市无门店时，改为按省份查询
                            mCityId = 0;
                            resetPageAndSendRequest();
                        }
                    } else {
                        // Page one replaces the list; later pages append.
                        if (pageIndex == 1) {
                            mAdapter.clear();
                        }
                        // The inserted range starts at the old count: with 20 stores shown and 10
                        // received, positions 20 to 29 are announced.
                        int itemStart = mAdapter.getItemCount();
                        mAdapter.addAll(dataList);
                        mAdapter.notifyItemRangeInserted(itemStart, dataList.size());
                        updateViewState(1);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        switch (requestCode) {
            case 1:
                // When a server result exists, state 2 is shown; a failure without one falls back
                // to the empty state 3 and its tip.
                if (checkObject(result)) {
                    updateViewState(2);
                } else {
                    updateViewState(3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseRvAdapter<WRetailStoreVO> getAdapter() {
        return new RetailStoreAdapter(mFragment);
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new NoGridLayoutManager(mContext, 2);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing the stored location lets the next onSuccess accept a fresh fix.
        mBDLocation = null;
        // With location service available the whole permission-and-locate cycle repeats; otherwise
        // the base refresh runs at once without coordinates.
        if (checkLocationService()) {
            requestLocationPermission();
        } else {
            super.onPullDownToRefresh(refreshView);
        }
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, WRetailStoreVO wRetailStoreVO) {
        super.onItemCLick(holder, position, wRetailStoreVO);
        Bundle bundle = new Bundle();
        // The tapped store is passed to StoreDetailActivity under its class simple name.
        bundle.putParcelable(WRetailStoreVO.class.getSimpleName(), wRetailStoreVO);
        openActivity(StoreDetailActivity.class, bundle);
    }

    /**
     * 重置页面并发起请求
     */
    private void resetPageAndSendRequest() {
        // With pageIndex back at 1, onResponse treats the reply as the first page; the list is
        // cleared now so old stores are not shown during the progress dialog and state 4.
        pageIndex = 1;
        mAdapter.clearAndNotifyDataSetChanged();
        showProgressDialog(null);
        updateViewState(4);
        sendRequest();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                super.onPullDownToRefresh(mPullToRefreshNestedScrollView);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void updateViewState(int state) {
        super.updateViewState(state);
        switch (state) {
            case 3:
                // State 3 clears the list only on page one, so an empty later page keeps the
                // stores already loaded; the title shows the store-specific empty tip.
                if (pageIndex == 1) {
                    mAdapter.clearAndNotifyDataSetChanged();
                }
                mTvLoadingTitle.setText(getResources().getString(R.string.retailstore_empty_tip));
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(StoreEB storeEB) {
        // Only status requestCode1 changes the filter; both IDs are replaced, zeros included, and
        // the list reloads from page one.
        if (storeEB.getStatus() == StoreEB.requestCode1) {
            mProvinceId = storeEB.getProvinceId();
            mCityId = storeEB.getCityId();
            resetPageAndSendRequest();
        }
    }

    @Override
    public void setZhuGePoint(int type) {
        if (type == 1) {
            ZhugePointManage.getInstance(mContext).point_retailstore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mBaiduMapManage is only set once startLocation has run, hence the check before releasing
        // it.
        if (mBaiduMapManage != null) {
            mBaiduMapManage.onDestroy(null);
        }
    }
}
