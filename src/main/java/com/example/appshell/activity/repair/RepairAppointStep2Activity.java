/*
 * Shows repair stores for the second appointment step and passes the chosen store on to step
 * three. onCreate sets up the store grid, loads the province and city lists, marks the step
 * indicator, reads the route type and asks for location permission. Either a location fix or a
 * permission or location failure then calls sendRequest. sendRequest posts the coordinates,
 * province and city as request type 1, and onResponse or onError fills or clears the adapter
 * through updateViewState. Picking a city from the header, or pulling down to refresh, runs the
 * request again with the new city or location.
 */
package com.example.appshell.activity.repair;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.adapter.home.RepairStoreAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CityVO;
import com.example.appshell.entity.ProvinceVO;
import com.example.appshell.entity.WRepairStoreListVO;
import com.example.appshell.entity.WRepairStoreVO;
import com.example.appshell.entity.request.WebSiteParamVO;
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
 * 门店选择
 */

public class RepairAppointStep2Activity extends BaseTbNestSvActivity implements BaseRvAdapter.onItemClickListener<WRepairStoreVO>, View.OnClickListener {

    @BindView(R.id.iv_point1)
    ImageView mIvPoint1;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2_left)
    View mView2Left;
    @BindView(R.id.iv_point2)
    ImageView mIvPoint2;
    @BindView(R.id.view2_right)
    View mView2Right;
    @BindView(R.id.view3_left)
    View mView3Left;
    @BindView(R.id.iv_point3)
    ImageView mIvPoint3;
    @BindView(R.id.view3_right)
    View mView3Right;
    @BindView(R.id.view4_left)
    View mView4Left;
    @BindView(R.id.iv_point4)
    ImageView mIvPoint4;
    @BindView(R.id.view4_right)
    View mView4Right;
    @BindView(R.id.view5)
    View mView5;
    @BindView(R.id.iv_point5)
    ImageView mIvPoint5;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    /**
     * Header label showing the current city; it is set from the first location fix or from the
     * picker.
     */
    private TextView mTvRsCityName;//title

    /**
     * The picker returns positions, and onClick uses them directly as indexes into mProvinceVOs
     * and mCityVOs. The label lists must therefore keep the same order as these lists.
     */
    private List<ProvinceVO> mProvinceVOs = null;//所有省市
    private List<List<CityVO>> mCityVOs = null;//所有省市
    private ArrayList<String> mLinkProvinces = null;
    private ArrayList<ArrayList<String>> mLinkCitys = null;

    /**
     * Route type read from getInt(). The value 2 makes onResponse keep only stores whose
     * IsServiceCenter is "0".
     */
    private int mType;

    private RepairStoreAdapter mAdapter = null;

    @Override
    protected int getLayoutItemResourceId() {
        return R.layout.activity_storeall;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("门店选择");
        initRxPermission();//初始化
        initView();
        initData();
        setStepStatus();

        //路由传参
        handlerRouteParams();
        //权限
        requestLocationPermission();
    }

    @Override
    public void initView() {
        // Header view added to the right-hand toolbar slot. A click anywhere on it reaches onClick
        // and opens the city picker.
        View rightView = LayoutInflater.from(mContext).inflate(R.layout.include_repairstore, null, false);
        mFlRight.addView(rightView);
        // The label is looked up after rightView has been added, so the activity-level
        // findViewById can reach it.
        mTvRsCityName = findViewById(R.id.tv_rsCityName);
        rightView.setOnClickListener(this);
        mAdapter = new RepairStoreAdapter(mActivity);

        mRecyclerView.setBackgroundResource(R.color.c_EFEFEF);
        mRecyclerView.setPadding(30, 30, 30, 30);
        mRecyclerView.setLayoutManager(new NoGridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(15));

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mProvinceVOs = new ArrayList<ProvinceVO>();
        mCityVOs = new ArrayList<List<CityVO>>();
        mLinkProvinces = new ArrayList<String>();
        mLinkCitys = new ArrayList<ArrayList<String>>();
        // First fill of all four lists. If the provinces are still empty afterwards, the area data
        // is fetched and the same fill runs again in the callback. The picker only has entries
        // once one of these fills succeeds.
        AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, null, mLinkProvinces, mLinkCitys, null);

        if (checkObject(mProvinceVOs)) {
            AreaUtils.sendGetProviceCityDistrictRequest(mActivity, new IResultCallbackListenerIml() {
                @Override
                public void onResponse(int requestType, String data) {
                    super.onResponse(requestType, data);
                    //省市区
                    AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, null, mLinkProvinces, mLinkCitys, null);
                }
            });
        }
    }

    private void handlerRouteParams() {
        // onItemCLick calls getInt() again rather than reading this field.
        mType = getInt();
    }

    @Override
    public void requestLocationPermission() {
        // Location starts only when the permission callback runs and checkLocationService()
        // passes; otherwise nothing is requested here.
        requestPermission(4, new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                if (checkLocationService()) {
                    startLocation();
                }
            }
        });
    }

    /**
     * 开启定位
     */
    @Override
    public void startLocation() {
        mBaiduMapManage = BaiduMapManage.getInstance();
        mBaiduMapManage.startLoc(new LoctionResultListener() {

            @Override
            public void onSuccess(BDLocation bdLocation) {
                // Used as an emptiness test, as in onResponse. Only the first fix after
                // mBDLocation is cleared is stored; later fixes are ignored until a pull-down
                // refresh resets it to null.
                if (checkObject(mBDLocation)) {
                    mBDLocation = bdLocation;
                    // A city already picked by the user is kept. The location fills province and
                    // city only while both are still empty, and suffixes are stripped, so a name
                    // like "广州市" becomes "广州" to match the picker's names.
                    if (checkObject(mProvinceName) && checkObject(mCityName)) {
                        mProvinceName = checkStr(mBDLocation.getProvince()).replace("市", "").replace("省", "");
                        mCityName = checkStr(mBDLocation.getCity()).replace("市", "");
                        // Message 1 goes to the local handler below, which copies mCityName into
                        // the header label.
                        handler.sendEmptyMessage(1);
                    }
                    mHandler.sendEmptyMessage(2);
                    sendRequest();
                }
            }

            @Override
            public void onFailure(BDLocation bdLocation) {
                onPermissionOrLocationServiceFailed();
            }
        });
    }

    /**
     * Handles only message 1, setting the header label from mCityName; any other message is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mTvRsCityName.setText(mCityName);
                    break;
            }
        }
    };

    /**
     * 权限/定位失败
     */
    @Override
    public void onPermissionOrLocationServiceFailed() {
        // The store list still loads, using 0/0 coordinates when no fix has been stored, plus
        // whatever province and city are already set.
        mHandler.sendEmptyMessage(2);
        sendRequest();
    }

    private String mProvinceName = "";
    private String mCityName = "";
    private BaiduMapManage mBaiduMapManage = null;
    private BDLocation mBDLocation = null;

    @Override
    protected void sendRequestData() {
    }

    @Override
    protected void sendRequest() {
        HashMap<String, Object> hashMapParam = new HashMap<String, Object>();
        hashMapParam.put("StoreName", "");
        // With no fix, 0 is sent for both LbsLat and LbsLng; otherwise the fix's latitude and
        // longitude are sent, e.g. 23.1 and 113.3.
        if (checkObject(mBDLocation)) {//lng=经度；lat值纬度
            hashMapParam.put("LbsLat", 0);
            hashMapParam.put("LbsLng", 0);
        } else {
            hashMapParam.put("LbsLat", mBDLocation.getLatitude());
            hashMapParam.put("LbsLng", mBDLocation.getLongitude());
        }
        hashMapParam.put("AreaProvince", mProvinceName);
        hashMapParam.put("AreaCity", mCityName);
        WebSiteParamVO.SystemParametersVO systemParametersVO = new WebSiteParamVO().new SystemParametersVO();
        systemParametersVO.setApiCode("GetMaintainStoreList");
        WebSiteParamVO webSiteParamVO = new WebSiteParamVO(systemParametersVO, hashMapParam);
        String url = "https://www.shop.example/erp/appapi/request/GetMaintainStoreList";
        new OkHttpRequest.Builder()
                .object(webSiteParamVO)
                .url(url)
                .postJson(new IResultCallback<String>(mActivity, ResultCallback.APIType.WEBSITE, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestType, String data) {
        if (requestType == 1) {
            WRepairStoreListVO vo = JsonUtils.toObject(data, WRepairStoreListVO.class);
            // A reply that does not parse, or that has no store list, shows the empty state 3
            // instead of the grid.
            if (checkObject(vo)) {
                updateViewState(3);
                return;
            }
            List<WRepairStoreVO> repairStoreVOs = vo.getList();
            if (checkObject(repairStoreVOs)) {
                updateViewState(3);
                return;
            }
            // The adapter is cleared first, so a new city or a refresh replaces the stores rather
            // than appending to them.
            mAdapter.clear();
            if (mType == 2) {
                // With mType 2 and stores whose IsServiceCenter values are "0", "1", "0", only the
                // first and third are added.
                for (WRepairStoreVO temp : repairStoreVOs) {
                    if ("0".equals(temp.getIsServiceCenter())) {
                        mAdapter.add(temp);
                    }
                }
            } else {
                mAdapter.addAll(repairStoreVOs);
            }
            mAdapter.notifyDataSetChanged();
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestType, XaResult<String> result, Request request, Exception e) {
        super.onError(requestType, result, request, e);
        if (requestType == 1) {
            // The checkObject result on the server reply chooses the state. State 2 only clears
            // the list, while state 3 also shows the empty-store tip.
            if (checkObject(result)) {
                updateViewState(2);
            } else {
                updateViewState(3);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Returns without showing a picker while the province labels have not loaded.
        if (checkObject(mLinkProvinces)) return;
        DialogUtils.showTwoLinkage(mActivity, "", mLinkProvinces, mLinkCitys, true, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker's positions index the province and city lists directly. Any lookup or
                // rename failure is printed and the selection is dropped without sending a
                // request.
                try {
                    mProvinceName = mProvinceVOs.get(options1).getAREA_NAME().replace("省", "").replace("市", "");
                    mCityName = mCityVOs.get(options1).get(option2).getAREA_NAME().replace("市", "");
                    mTvRsCityName.setText(mCityName);
                    sendRequest();
                    // Type 1 records the repair-store analytics point.
                    setZhuGePoint(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected BaseTbNestSvActivity.RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing the fix lets the next onSuccess be accepted again. Without the location
        // service, the request goes out at once with 0/0 coordinates.
        mBDLocation = null;
        if (checkLocationService()) {
            requestLocationPermission();
        } else {
            sendRequest();
        }
    }

    @Override
    public void onScrolledLastItem(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {

    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, WRepairStoreVO WRepairStoreVO) {
        Bundle bundle = new Bundle();
        // The store is stored under its class's simple name, and "type" is read again from
        // getInt() for step three.
        bundle.putParcelable(WRepairStoreVO.class.getSimpleName(), WRepairStoreVO);
        bundle.putInt("type", getInt());
        openActivity(RepairAppointStep3Activity.class, bundle);
    }

    /**
     * Marks step one as done and step two as current: the first point, its connector and both
     * sides of the second point are set to black.
     */
    private void setStepStatus() {
        mIvPoint1.setImageResource(R.drawable.oval_000000_bg);
        mView1.setBackgroundResource(R.color.black);
        mIvPoint2.setImageResource(R.drawable.oval_000000_15_bg);
        mView2Left.setBackgroundResource(R.color.black);
        mView2Right.setBackgroundResource(R.color.black);
    }

    @Override
    public void onClickRightImg() {
        openActivity(UrlConfigurationActivity.class, 4);
    }

    @Override
    protected void updateViewState(int type) {
        // The base class handles the state first. For states 2 and 3 the adapter is also emptied,
        // and state 3 shows the loading area with the empty-store text and hides the reload
        // control.
        super.updateViewState(type);
        if (type == 2) {
            mAdapter.clearAndNotifyDataSetChanged();
        } else if (type == 3) {
            mAdapter.clearAndNotifyDataSetChanged();
            setLoadingVisibility(View.VISIBLE);
            setLoadingReloadingVisibility(View.GONE);
            mTvLoadingTitle.setText(getResources().getString(R.string.retailstore_empty_tip));
        }
    }

    @Override
    public void setZhuGePoint(int type) {
        if (type == 1) {
            ZhugePointManage.getInstance(mContext).point_repairstore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBaiduMapManage is set only once startLocation has run, so this check skips release when
        // location never started.
        if (mBaiduMapManage != null) {
            mBaiduMapManage.onDestroy(null);
        }
    }
}
