/*
 * Shows a paged, pull-to-refresh grid of stores (StoreType 1, IsAppointment 1) and hands the store
 * the user taps back to the calling activity through setResult. On create it loads province and
 * city lists for a two-level picker and then asks for location permission. The first location fix
 * shows the located city and triggers a refresh through handler message 2; a failure refreshes
 * without coordinates. sendRequest builds the query from the shared fields mBDLocation,
 * mProvinceId and mCityId and from the base paging counters. onResponse appends the results or,
 * when a province-plus-city query comes back empty, widens it to the whole province, and picking
 * an area resets paging and queries again.
 */
package com.example.appshell.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.appshell.R;
import com.example.appshell.adapter.home.RetailStoreAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.activity.BaseTbRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CityVO;
import com.example.appshell.entity.ProvinceVO;
import com.example.appshell.entity.WRetailStoreListVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.IResultCallbackListenerIml;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.ttpapi.map.BaiduMapManage;
import com.example.appshell.ttpapi.map.callback.LoctionResultListener;
import com.example.appshell.utils.AreaUtils;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.decoration.DividerItemDecoration;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * @desc : 选择门店
 */
public class RetailStoreChoiceActivity extends BaseTbRvRefreshActivity<WRetailStoreVO> implements View.OnClickListener {

    /**
     * Created only by startLocation, so onDestroy releases it only when location was started.
     */
    private BaiduMapManage mBaiduMapManage = null;
    /**
     * Null means no fix has been kept for the current refresh; onSuccess keeps only the first fix,
     * and onPullDownToRefresh sets this back to null so the next fix is used again.
     */
    private BDLocation mBDLocation = null;//百度定位

    /**
     * Zero means no province filter: sendRequest adds ProvinceID only when nonzero, and the
     * located-city label is shown only while both ids are zero.
     */
    private int mProvinceId;//省ID
    /**
     * Zero also means the whole province: onResponse sets it back to 0 to widen an empty city
     * query, and the picker sets 0 for province names containing 市.
     */
    private int mCityId;//市ID
    private String mProvinceName;//省名称
    private String mCityName;//市名称

    /**
     * Filled by AreaUtils; the picker's first index is used directly in this list and in mCityVOs,
     * so both must stay in step with mLinkProvinces and mLinkCitys.
     */
    private List<ProvinceVO> mProvinceVOs = null;//省数据集合
    private List<List<CityVO>> mCityVOs = null;//市数据集合
    private ArrayList<String> mLinkProvinces = null;//链接选择：省
    private ArrayList<ArrayList<String>> mLinkCitys = null;//链接选择：市
    private TextView mTvRsCityName;//省市

    /**
     * Last picked indexes, passed back to the picker so it reopens on the previous choice.
     */
    private int mProvinceOption = 0;//省当前选项
    private int mCityOption = 0;//市当前选项

    //请求接口
    private static final int REQUEST_CODE = 1;//门店列表

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(getResources().getString(R.string.OrderChoice_Title));

        initRxPermission();

        // initView runs first so mTvRsCityName exists before any location message 3 can set its
        // text.
        initView();
        initData();
        // Page-open tracking point; point 2 is sent later, after an area is picked.
        setZhuGePoint(1);

        //----------定位

        requestLocationPermission();
    }

    /*-------------------2.0.初始化布局--------------------*/
    @Override
    public void initView() {
        // Inflated without a parent and then added to mFlRight, so the layout's root becomes the
        // clickable area.
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_repairstore, null, false);
        mFlRight.addView(view);
        // Looked up through the activity after addView, because before that the inflated view is
        // not in the window's hierarchy.
        mTvRsCityName = findViewById(R.id.tv_rsCityName);
        // A click anywhere on the inflated view goes to onClick, which opens the province and city
        // picker.
        view.setOnClickListener(this);

        //1.RecyclerView
        mRecyclerView.setBackgroundResource(R.color.c_EFEFEF);
        // View.setPadding takes raw pixels, so this padding does not scale with screen density.
        mRecyclerView.setPadding(16, 16, 16, 16);
        DividerItemDecoration decoration = new DividerItemDecoration(6);
        mRecyclerView.addItemDecoration(decoration);

    }

    /*-------------------3.0.初始化数据--------------------*/
    @Override
    public void initData() {
        // Fresh lists are made here because AreaUtils fills the lists passed to it.
        mProvinceVOs = new ArrayList<>();
        mCityVOs = new ArrayList<>();
        mLinkProvinces = new ArrayList<>();
        mLinkCitys = new ArrayList<>();
        //加载本地省市区数据集合
        AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, null, mLinkProvinces, mLinkCitys, null);

        //从接口获取省市区信息
        if (checkObject(mProvinceVOs)) {
            // Runs only when the local data gave no provinces; after the server reply the same
            // AreaUtils call fills the lists again, so the picker can open once the response has
            // arrived.
            AreaUtils.sendGetProviceCityDistrictRequest(mActivity, new IResultCallbackListenerIml() {
                @Override
                public void onResponse(int requestCode, String response) {
                    super.onResponse(requestCode, response);
                    //加载本地省市区数据集合
                    AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, null, mLinkProvinces, mLinkCitys, null);
                }
            });
        }
    }

    /*-------------------4.2.余下Handler消息--------------------*/
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // Calls the parent's refresh directly and skips this class's override, which would clear
        // the location and ask for permission again, starting yet another fix.
        if (msg.what == 2) {//刷新列表
            super.onPullDownToRefresh(mPullToRefreshScrollView);

        } else if (msg.what == 3) {//显示定位城市
            // Message 3 carries the located city name, with 市 already removed, for the header
            // label.
            mTvRsCityName.setText(msg.obj.toString());
        }
        return false;
    }


    /*-------------------5.0.执行请求--------------------*/
    //是否有定位权限
    @Override
    public void requestLocationPermission() {
        //有定位权限
        requestPermission(4, new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                // Starts a location fix from the permission callback; both success and failure end
                // in a list refresh.
                startLocation();
            }
        });
    }

    //.获取百度定位信息
    @Override
    public void startLocation() {
        mBaiduMapManage = BaiduMapManage.getInstance();
        mBaiduMapManage.startLoc(new LoctionResultListener() {
            @Override
            public void onSuccess(BDLocation location) {
                // Only the first fix after a reset is used; later callbacks leave mBDLocation and
                // the list unchanged.
                if (checkObject(mBDLocation)) {//尚未定位时记录定位结果
                    mBDLocation = location;

                    // The located city is shown only while the user has not picked an area; the
                    // refresh below runs either way and sends the coordinates.
                    if (mProvinceId == 0 && mCityId == 0) {//默认选择地址为定位地址
                        String provinceName = checkStr(mBDLocation.getProvince()).replace("市", "").replace("省", "");
                        // Removes 市, so a city name such as X市 shows as X.
                        String cityName = checkStr(mBDLocation.getCity()).replace("市", "");

                        Message message = new Message();
                        message.what = 3;
                        message.obj = cityName;
                        mHandler.sendMessage(message);
                    }

                    // Message 2 makes handleMessage call the parent's pull-down refresh with the
                    // fix now stored.
                    mHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFailure(BDLocation location) {
                // After a failure mBDLocation stays null, so the request carries no coordinates.
                onPermissionOrLocationServiceFailed();//定位不成功
            }
        });
    }


    //获取定位或权限失败
    @Override
    public void onPermissionOrLocationServiceFailed() {
        //获取定位不成功，请求数据
        mHandler.sendEmptyMessage(2);
        sendRequest();
    }

    /*-------------------5.2.拼装参数（请求接口）--------------------*/

    @Override
    protected void sendRequest() {
        // The gateway reads the endpoint path from "url" and the query itself as a JSON string
        // from "param".
        HashMap<String, String> mapSendPost = new HashMap<>();

        HashMap<String, Object> param = new HashMap<>();

        param.put("StoreType", 1);

        // Coordinates are sent only after a fix: LocalX is the longitude and LocalY the latitude.
        if (!checkObject(mBDLocation)) {
            param.put("LocalX", mBDLocation.getLongitude());
            param.put("LocalY", mBDLocation.getLatitude());
        }

        // A zero id is left out, so for example province 5 with city 0 sends only ProvinceID and
        // the server does not filter by city.
        if (mProvinceId != 0) {
            param.put("ProvinceID", mProvinceId);
        }
        if (mCityId != 0) {
            param.put("CityID", mCityId);
        }

        param.put("IsAppointment", 1);
        // pageIndex and pageSize come from the base class; resetPageAndSendRequest sets pageIndex
        // back to 1.
        param.put("PAGE_INDEX", pageIndex);
        param.put("PAGE_SIZE", pageSize);

        //请求数据
        mapSendPost.put("url", "Common/GetStoreList");
        // The result goes to onResponse or onError with REQUEST_CODE, since this activity is the
        // listener.
        mapSendPost.put("param", JsonUtils.toJson(param));

        //不随时取消
        new OkHttpRequest.Builder().params(mapSendPost).url("https://api.example/app/api/callApi/sendPost")
                .postValiForm(new IResultCallback(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).
                        setResultCallbackListener(REQUEST_CODE, this));

    }


    /*-------------------6.0.请求成功接收数据--------------------*/

    @Override
    public void onResponse(int requestCode, String response) {
        if (requestCode == REQUEST_CODE) {//数据列表
            WRetailStoreListVO wRetailStoreListVO = JsonUtils.toObject(response, WRetailStoreListVO.class);
            // A reply that cannot be parsed into a list object shows the empty state.
            if (checkObject(wRetailStoreListVO)) {
                updateViewState(3);
            } else {
                List<WRetailStoreVO> store_LIST = wRetailStoreListVO.getSTORE_LIST();
                // The total is stored for the base class's paging.
                mTotal = wRetailStoreListVO.getPAGE().getTOTAL_NUMBER();

                if (checkObject(store_LIST)) {//没数据
                    if (mProvinceId == 0 && mCityId == 0) {//当前定位地址无数据
                        updateViewState(3);
                    } else if (mProvinceId != 0 && mCityId == 0) {//全市无数据
                        updateViewState(3);
                    } else if (mProvinceId != 0 && mCityId != 0) {//查询全省门店
                        // Clearing the city makes the retry cover the whole province; the retry
                        // then has a province id and a zero city id, so if it is also empty it
                        // ends in the empty state and does not loop.
                        mCityId = 0;
                        resetPageAndSendRequest();
                    }
                } else {//有数据
                    // Page 1 replaces the list, and later pages append to it.
                    if (pageIndex == 1) {
                        mAdapter.clear();
                    }

                    int count = mAdapter.getItemCount();
                    mAdapter.addAll(store_LIST);
                    // Only the new range is announced: with 10 rows shown and 10 received,
                    // positions 10 to 19 are inserted.
                    mAdapter.notifyItemRangeInserted(count, store_LIST.size());//添加

                    updateViewState(1);
                }
            }

        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> xaResult, Request request, Exception callException) {
        super.onError(requestCode, xaResult, request, callException);
        if (requestCode == REQUEST_CODE) {
            // State 2 is shown when there is no server result, and the empty state 3 when there is
            // one.
            if (checkObject(xaResult)) {
                updateViewState(2);
            } else {
                updateViewState(3);
            }
        }
    }

    @Override
    protected void sendRequestData2() {

    }

    /*-------------------7.0.下拉刷新/上拉加载更多--------------------*/
    @Override
    protected BaseRvAdapter<WRetailStoreVO> getAdapter() {
        // Tapped cells reach onItemCLick with their WRetailStoreVO.
        return new RetailStoreAdapter(mActivity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {//不可以嵌套在ScrollView
        return new NoGridLayoutManager(mContext, 2);
    }

    @Override
    protected BaseTbNestSvActivity.RequestType getRequestType() {
        // Makes the base class use the pull-to-refresh scroll view that message 2 refreshes.
        return BaseTbNestSvActivity.RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    //改写父类的
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {//下拉刷新
        //校验是否打开定位开关.
        mBDLocation = null;
        // With location on, a refresh goes through permission and a new fix, and message 2 then
        // does the actual refresh; with location off it refreshes at once without coordinates.
        if (checkLocationService()) {//校验定位开关.
            requestLocationPermission();

        } else {
            super.onPullDownToRefresh(refreshView);
        }
    }
    /*-------------------7.0.OnClick--------------------*/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rsAddress://门点地址

                // No picker opens until the province names are loaded, which may only happen after
                // the server reply in initData.
                if (checkObject(mLinkProvinces)) {

                    return;
                }

                DialogUtils.showTwoLinkage(mActivity, "", mLinkProvinces, mLinkCitys, mProvinceOption, mCityOption, true, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        try {
                            //返回的分别是三个级别的选中位置
                            mProvinceName = mProvinceVOs.get(options1).getAREA_NAME();
                            // mCityVOs is indexed by province first and then by city, matching
                            // mLinkCitys.
                            mCityName = mCityVOs.get(options1).get(options2).getAREA_NAME();

                            mProvinceId = mProvinceVOs.get(options1).getAREA_ID();
                            // A province name containing 市 gets no city id, so the query covers
                            // that whole area.
                            if (mProvinceName.contains("市")) {
                                mCityId = 0;
                            } else {
                                mCityId = mCityVOs.get(options1).get(options2).getAREA_ID();
                            }

                            //记录位置
                            mProvinceOption = options1;
                            mCityOption = options2;

                            //显示市区
                            mTvRsCityName.setText(mCityName.replace("市", ""));

                            //埋点
                            setZhuGePoint(2);
                            //查信息
                            resetPageAndSendRequest();

                        } catch (Exception e) {
                            // A failed lookup is only printed, and the list is not reloaded.
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /*-------------------8.1.item点击事件--------------------*/

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, WRetailStoreVO resultsVo) {

        Intent intent = new Intent();
        // The chosen store is returned under the key of WRetailStoreVO's simple class name.
        intent.putExtra(WRetailStoreVO.class.getSimpleName(), resultsVo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 重置page和发起请求
     */
    private void resetPageAndSendRequest() {
        // Page 1 makes onResponse clear the adapter before adding rows.
        pageIndex = 1;

        mAdapter.clearAndNotifyDataSetChanged();

        showProgressDialog(null);
        updateViewState(4);

        sendRequest();
    }


    /*-------------------8.2.顶部更改布局--------------------*/
    @Override
    protected void updateViewState(int state) {
        super.updateViewState(state);
        if (state == 3) {//无数据
            // Only page 1 is cleared, so an empty later page keeps the rows already shown.
            if (pageIndex == 1) {
                mAdapter.clearAndNotifyDataSetChanged();
            }
            //空布局提示语
            mTvLoadingTitle.setText(getResources().getString(R.string.retailstore_empty_tip));
        }
    }

    @Override
    public void setZhuGePoint(int i) {

        // 1 is sent when the page opens; 2 is sent after an area pick and carries the picked
        // province and city names.
        if (i == 1) {

            //上传诸葛数据
            ZhugePointManage.getInstance(mContext).point_retailstore();
        } else if (i == 2) {

            //上传诸葛数据
            ZhugePointManage.getInstance(mContext).point_retailstore_search(mProvinceName, mCityName);

        }
    }

    /*-------------------10.0.重写生命周期方法--------------------*/
    @Override
    protected void onDestroy() {
        // Null when location never started, for example if the permission callback never ran.
        if (mBaiduMapManage != null) {
            mBaiduMapManage.onDestroy(null);
        }
        super.onDestroy();
    }
}
