/*
 * Lists stores in a paged two-column grid, filtered by an optional search name from the arguments,
 * the device location, and province and city ids. A load starts with requestLocationPermission and
 * then startLocation. A location fix posts message 2, which starts the base pull-down refresh. A
 * failure posts that message and also calls sendRequest directly. sendRequest posts the filters as
 * JSON under request type 1. onResponse appends each page and shows the empty tip when nothing
 * comes back. StoreEB events from EventBus set the province and city and restart paging from page
 * one.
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
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment;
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

public class RepairStoreFragment extends BaseLazyNestedSvRefreshFragment<WRetailStoreVO> {
    /**
     * Assigned only in startLocation, so onDestroyView has a manager to release only after
     * location was started.
     */
    private BaiduMapManage mBaiduMapManage = null;
    /**
     * Last accepted location. onSuccess stores a fix only while checkObject reports this field as
     * empty, and pull-down refresh clears it so the next fix replaces it.
     */
    private BDLocation mBDLocation = null;
    private LocalHistorySearchVO mLocalHistorySearchVO = null;
    /**
     * Zero means no filter. sendRequest leaves out a zero id, and onSuccess sets the city name
     * only while both ids are zero.
     */
    private int mProvinceId, mCityId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView= super.onCreateView(inflater, container, savedInstanceState);
        // EventBus is registered right after inflation so StoreEB filter events reach update.
        // initView needs mRecyclerView to exist by this point.
        initEventBus();
        initRxPermission();
        initView();
        // initData reads the search VO that sendRequest later sends as StoreName.
        initData();
        setZhuGePoint(1);
        return mView;
    }

    @Override
    public void initView() {
        mRecyclerView.setBackgroundResource(R.color.c_EFEFEF);
        // setPadding takes raw pixels, so these 16s do not scale with screen density.
        mRecyclerView.setPadding(16, 16, 16, 16);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(6);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        // Arguments are optional. The search VO is read under its class's simple name only when
        // checkObject reports the bundle as present.
        if (!checkObject(bundle))
            mLocalHistorySearchVO = bundle.getParcelable(LocalHistorySearchVO.class.getSimpleName());
    }

    @Override
    protected void sendRequestData() {
        requestLocationPermission();
    }

    @Override
    public void requestLocationPermission() {
        // Whatever the Permission result, the callback goes on to startLocation, and a failed fix
        // is handled through onFailure.
        requestPermission(4, new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                startLocation();
            }
        });
    }

    @Override
    public void startLocation() {
        mBaiduMapManage = BaiduMapManage.getInstance();
        mBaiduMapManage.startLoc(new LoctionResultListener() {
            @Override
            public void onSuccess(BDLocation bdLocation) {
                // Only the first fix after mBDLocation was cleared is taken, so repeated location
                // callbacks do not start repeated refreshes.
                if (checkObject(mBDLocation)) {
                    mBDLocation = bdLocation;
                    // With no province or city filter, the located city is shown in the host
                    // activity. The cast throws ClassCastException unless that activity is a
                    // RetailStoreActivity.
                    if (mProvinceId == 0 && mCityId == 0) {
                        String province = checkStr(mBDLocation.getProvince()).replace("市", "").replace("省", "");
                        String city = checkStr(mBDLocation.getCity()).replace("市", "");
                        ((RetailStoreActivity) mActivity).setCityName(city);
                    }
                    // handleMessage handles message 2 by running the base pull-down refresh on
                    // mPullToRefreshNestedScrollView.
                    mHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFailure(BDLocation bdLocation) {
                onPermissionOrLocationServiceFailed();
            }
        });
    }

    @Override
    public void onPermissionOrLocationServiceFailed() {
        // The list still loads without a location. The refresh message is posted, and a request
        // without LocalX and LocalY goes out at once.
        mHandler.sendEmptyMessage(2);
        sendRequest();
    }

    @Override
    protected void sendRequest() {
        Map<String, String> map = new HashMap<>();
        Map<String, Object> refreshMap = new HashMap<>();
        refreshMap.put("StoreType", 2);
        // Each optional key is added only when its value is present or nonzero, so an unused
        // filter is left out rather than sent as null or 0.
        if (!checkObject(mLocalHistorySearchVO)) {
            refreshMap.put("StoreName", mLocalHistorySearchVO.getName());
        }
        if (!checkObject(mBDLocation)) {
            // LocalX carries longitude and LocalY latitude.
            refreshMap.put("LocalX", mBDLocation.getLongitude());
            refreshMap.put("LocalY", mBDLocation.getLatitude());
        }
        if (mProvinceId != 0)
            refreshMap.put("ProvinceID", mProvinceId);
        if (mCityId != 0)
            refreshMap.put("CityID", mCityId);
        // pageIndex and pageSize come from the base class. resetPageAndSendRequest sets pageIndex
        // to 1 before a filtered reload.
        refreshMap.put("PAGE_INDEX", pageIndex);
        refreshMap.put("PAGE_SIZE", pageSize);
        // The API path and the JSON-encoded filter travel as two form fields to one proxy
        // endpoint.
        map.put("url", "Common/GetStoreList");
        map.put("param", JsonUtils.toJson(refreshMap));
        IResultCallback<String> jsonResultCallback = new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE);
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // Request type 1 tags this call, so only replies marked 1 are handled by onResponse and
        // onError, with this fragment as listener.
        builder.params(map).url("https://app.shop.example/app/api/callApi/sendPost").postValiForm(jsonResultCallback.setResultCallbackListener(1, this));

    }

    @Override
    public void onResponse(int requestType, String content) {
        if (requestType == 1) {
            WRetailStoreListVO entity = JsonUtils.toObject(content, WRetailStoreListVO.class);
            // A reply that parses to nothing goes to state 3, which updateViewState pairs with the
            // empty-store tip.
            if (checkObject(entity)) {
                updateViewState(3);
                return;
            }
            List<WRetailStoreVO> list = entity.getSTORE_LIST();
            // mTotal is updated before the empty-list check, so an empty page still resets the
            // total.
            mTotal = entity.getPAGE().getTOTAL_NUMBER();
            if (checkObject(list)) {
                updateViewState(3);
                // With no filter, or a province only, there is nothing more to try. With both set,
                // the city is dropped and the search runs again at province level. If that is also
                // empty, the province-only branch ends it, so the retry happens at most once.
                if (mProvinceId == 0 && mCityId == 0) {
                    updateViewState(3);
                } else if (mProvinceId != 0 && mCityId == 0) {
                    updateViewState(3);
                } else if (mProvinceId != 0 && mCityId != 0) {//省、市均已筛选但无数据时，去掉城市条件重新请求
                    mCityId = 0;
                    resetPageAndSendRequest();
                }
                return;
            }
            // Page 1 replaces the list and later pages append. For example, with 10 items shown
            // and a new page of 10, curSize is 10 and rows 10 to 19 are announced as inserted.
            if (pageIndex == 1)
                mAdapter.clear();
            int curSize = mAdapter.getItemCount();
            mAdapter.addAll(list);
            mAdapter.notifyItemRangeInserted(curSize, list.size());
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestType, XaResult<String> status, Request request, Exception e) {
        // Base error handling runs first. A failed store request then shows state 2 when
        // checkObject reports status as empty, and state 3 otherwise.
        super.onError(requestType, status, request, e);
        if (requestType == 1) {
            if (checkObject(status)) {
                updateViewState(2);
            } else {
                updateViewState(3);
            }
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
        // Stores are laid out two per row.
        return new NoGridLayoutManager(mContext, 2);
    }

    //==============================================下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing the last location lets the next onSuccess accept a fresh fix. With location
        // service on, the refresh goes through permission and location; otherwise it goes straight
        // to the base refresh without coordinates.
        mBDLocation = null;
        if (checkLocationService()) {//如果打开位置服务
            requestLocationPermission();
        } else {
            super.onPullDownToRefresh(refreshView);
        }
    }
    //==============================================点击列表

    /***
     * 列表条目点击事件
     *
     * @param holder
     * @param position
     * @param entity
     */
    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, WRetailStoreVO entity) {
        super.onItemCLick(holder, position, entity);
        Bundle bundle = new Bundle();
        // The store is passed under its class's simple name, the same keying that initData uses
        // for the search VO.
        bundle.putParcelable(WRetailStoreVO.class.getSimpleName(), entity);
        openActivity(StoreDetailActivity.class, bundle);
    }

    /**
     * 重置页面标志位并且请求数据
     */
    private void resetPageAndSendRequest() {
        // Resetting to page 1 makes onResponse clear rather than append. The adapter is also
        // emptied now so old rows don't show while the request runs.
        pageIndex = 1;
        mAdapter.clearAndNotifyDataSetChanged();
        showProgressDialog(null);
        updateViewState(4);
        sendRequest();
    }
    //===============处理消息

    /**
     * 处理消息
     *
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Message 2, posted after a location result or failure, starts the base pull-down refresh.
        // Every message, handled here or not, still goes on to super.handleMessage.
        switch (msg.what) {
            case 2:
                super.onPullDownToRefresh(mPullToRefreshNestedScrollView);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void updateViewState(int choice) {
        // State 3 on page 1 also empties the list. On later pages the loaded rows stay and only
        // the tip text is set.
        super.updateViewState(choice);
        switch (choice) {
            case 3:
                if (pageIndex == 1)
                    mAdapter.clearAndNotifyDataSetChanged();
                mTvLoadingTitle.setText(getResources().getString(R.string.retailstore_empty_tip));
                break;
        }
    }
    //**************************************************门店筛选

    /***
     * 接收省、市筛选事件
     * threadMode = ThreadMode.MAIN 安卓主线程
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(StoreEB entity) {
        // Only events with requestCode1 apply. Both ids are taken as sent, so a zero city id means
        // province only, and paging restarts from page 1.
        if (entity.getStatus() == StoreEB.requestCode1) {
            mProvinceId = entity.getProvinceId();
            mCityId = entity.getCityId();
            resetPageAndSendRequest();
        }
    }
    //==============================================刚进入界面的数据统计

    /***
     * 用户进入页面
     */
    @Override
    public void setZhuGePoint(int status) {
        // Status 1, passed from onCreateView, records the point_repairstore event. Other values do
        // nothing.
        switch (status) {
            case 1:
                ZhugePointManage.getInstance(mContext).point_repairstore();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map manager exists only if startLocation ran, which is why it is checked for null
        // before it is released.
        if (mBaiduMapManage != null)
            mBaiduMapManage.onDestroy(null);
    }
}
