/*
 * Drives the repair landing screen. It sizes a header, fetches the nearest store for the current
 * location and one news item from a chosen category, and sends taps to store, map, news, call and
 * service-info screens. Two request chains start in onCreateView: location permission leads to a
 * location fix and then the store request, while the news-type request leads, when a category
 * matches, to the news-list request. Each request is tagged with a numeric code that onResponse
 * switches on, and the fields it fills are later read by the click handlers. Pulling down clears
 * the stored location and repeats only the location-and-store chain.
 */
package com.example.appshell.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.activity.home.NewsActivity;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.repair.MapActivity;
import com.example.appshell.activity.repair.RepairActivity;
import com.example.appshell.activity.repair.RepairAppointStep1Activity;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.adapter.repair.RepairMasterAdapter;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.common.SPManage;
import com.example.appshell.dialog.RepairFlowDialog;
import com.example.appshell.entity.CSNewsItemListVO;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.CSNewsTypeVO;
import com.example.appshell.entity.WNewsListVO;
import com.example.appshell.entity.WRepairMasterListVO;
import com.example.appshell.entity.WRepairMasterVO;
import com.example.appshell.entity.WRetailStoreListVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.entity.request.WebSiteParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshNestedScrollView;
import com.example.appshell.ttpapi.map.BaiduMapManage;
import com.example.appshell.ttpapi.map.callback.LoctionResultListener;
import com.example.appshell.utils.IntentUtils;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.StatusBarUtils;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.Permission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Also the refresh listener for its own pull-to-refresh view, so a pull-down gesture arrives in
 * onPullDownToRefresh.
 */
public class RepairFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {


    @BindView(R.id.tv_repair_address)
    TextView mTvRepairAddress;
    @BindView(R.id.tv_repair_trName)
    TextView mTvRepairTrName;
    @BindView(R.id.rv_repairMaster)
    RecyclerView mRvRepairMaster;
    @BindView(R.id.iv_repairAd)
    ImageView mIvRepairAd;
    @BindView(R.id.ll_cleanMaintenance)
    LinearLayout mLlCleanMaintenance;
    @BindView(R.id.ll_replacePart)
    LinearLayout mLlReplacePart;
    @BindView(R.id.ll_appearanceFinishing)
    LinearLayout mLlAppearanceFinishing;
    @BindView(R.id.ll_travelTrouble)
    LinearLayout mLlTravelTrouble;
    @BindView(R.id.ll_quickService)
    LinearLayout mLlQuickService;
    @BindView(R.id.ll_specialService)
    LinearLayout mLlSpecialService;
    @BindView(R.id.tv_repairDiscount)
    TextView mTvRepairDiscount;
    @BindView(R.id.ll_repairMaster)
    LinearLayout mLlRepairMaster;
    @BindView(R.id.tv_repairQuestion)
    TextView mTvRepairQuestion;
    @BindView(R.id.tv_repairQuestionTitle)
    TextView mTvRepairQuestionTitle;
    @BindView(R.id.rl_question)
    RelativeLayout mRlQuestion;
    @BindView(R.id.fl_repair)
    FrameLayout mFlRepair;
    @BindView(R.id.rl_repairStore)
    RelativeLayout mRlRepairStore;
    /**
     * Inner scroll view taken from the pull-to-refresh wrapper; scrollToTop and initView work on
     * it.
     */
    private NestedScrollView mNestedScrollView = null;
    private PullToRefreshNestedScrollView mPtfNsvRepair = null;
    /**
     * Location manager obtained in startLocation; onDestroyView releases it.
     */
    private BaiduMapManage mBaiduMapManage = null;
    /**
     * Last accepted location fix. It stays null until onSuccess stores one, and
     * onPullDownToRefresh resets it to null so the next fix is accepted again.
     */
    private BDLocation mBDLocation = null;

    private RepairMasterAdapter mAdapter = null;
    /**
     * Store from the first entry of the store-list response. The phone, address and name taps
     * return early while checkObject reports it unset.
     */
    private WRetailStoreVO mWRetailStoreVO = null;
    /**
     * First news item from the code-3 response; opened by the question tap.
     */
    private CSNewsItemVO mCSNewsItemVO = null;
    /**
     * News category picked in the code-2 response. It supplies the alias for the news-list request
     * and is passed to the news list screen.
     */
    private CSNewsTypeVO mCSNewsTypeVO = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header and other views must exist before binding. initParams and initData both touch
        // bound fields, so they run after initButterKnife. The location and news-type requests
        // start the two async chains last.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        setStatusBar();
        initRxPermission();
        initView();
        initButterKnife();
        initParams();
        initData();
        requestLocationPermission();
        sendGetNewsTypeRequest();
        return mView;
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForImageViewInFragment(mActivity, mIvRepairAd);
    }

    @Override
    public void initView() {
        // The refresh is pull-down only (load-more is disabled). The single child layout is
        // inflated by hand and added as the scroll view's content.
        mPtfNsvRepair = mView.findViewById(R.id
                .ptfNsv_repair);
        mNestedScrollView = mPtfNsvRepair.getRefreshableView();
        mPtfNsvRepair.setPullRefreshEnabled(true);
        mPtfNsvRepair.setPullLoadEnabled(false);
        mPtfNsvRepair.setOnRefreshListener(this, R.id.ptfNsv_repair);


        View mViewChild = LayoutInflater.from(mContext).inflate(R.layout.item_repair, null, false);
        mNestedScrollView.addView(mViewChild);
    }

    @Override
    public void initData() {
        // Masters are shown in a horizontal row; the adapter is filled only by the code-4
        // response.
        mAdapter = new RepairMasterAdapter(mFragment);
        mRvRepairMaster.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                .HORIZONTAL, false));
        mRvRepairMaster.setAdapter(mAdapter);

        mTvRepairDiscount.setText("(8折优惠)");
    }

    private void initParams() {
        LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) mFlRepair
                .getLayoutParams();
        // The header height follows a fixed 460:750 ratio of the screen width. For a 1080 px
        // screen, 1080 * 460 = 496800, which integer division by 750 turns into 662 before the
        // round.
        flParams.height = (int) Math.round((double) (ScreenUtils.getScreenWidth(mContext) * 460 / 750));

        setWidth(mLlCleanMaintenance, mLlReplacePart, mLlAppearanceFinishing, mLlTravelTrouble,
                mLlQuickService, mLlSpecialService);
    }

    /**
     * Gives every passed service tile 29 percent of the screen width. On a 1080 px screen that is
     * 1080 * 0.29 = 313.2, rounded to 313 px. The params object is changed in place, with no new
     * setLayoutParams call.
     */
    private void setWidth(LinearLayout... llParams) {
        for (LinearLayout items : llParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) items.getLayoutParams();
            params.width = (int) Math.round(ScreenUtils.getScreenWidth(mContext) * 0.29);
        }
    }

    public void scrollToTop() {
        // Guarded against the scroll view not having been created yet; a NullPointerException is
        // caught and printed instead of thrown.
        try {
            if (mNestedScrollView != null) {
                mNestedScrollView.scrollTo(0, -mNestedScrollView.getScrollY());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void requestLocationPermission() {
        // The callback calls startLocation on each permission result it receives, without reading
        // permission.granted. Contrast the phone case in onClick, which checks it.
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
                // Takes a fix only while checkObject reports no stored location. Later fixes in
                // the same session are ignored until a pull-down clears mBDLocation. Each accepted
                // fix posts handler message 2 and requests the nearest store.
                if (checkObject(mBDLocation)) {
                    mBDLocation = bdLocation;
                    mHandler.sendEmptyMessage(2);
                    sendRepairStoreRequest();
                }
            }

            // A failed fix does nothing here; the refresh indicator is stopped only through
            // onAfter.
            @Override
            public void onFailure(BDLocation bdLocation) {
            }
        });
    }

    @Override
    public void onPermissionOrLocationServiceFailed() {
        onAfter(1);
    }

    /**
     * 获取距离最近的门店
     */
    private void sendRepairStoreRequest() {
        // The outer map is the form body of the relay call: "url" names the backend API path, and
        // "param" carries the real parameters as one JSON string.
        Map<String, String> map = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("StoreType", 2);
        // Coordinates are sent only when a fix is stored; otherwise the store query goes out
        // without a location.
        if (!checkObject(mBDLocation)) {
            params.put("LocalX", mBDLocation.getLongitude());
            params.put("LocalY", mBDLocation.getLatitude());
        }
        // Page 1 with size 1, so the response holds at most the single store the server ranks
        // first.
        params.put("PAGE_INDEX", 1);
        params.put("PAGE_SIZE", 1);

        map.put("url", "Common/GetStoreList");
        map.put("param", JsonUtils.toJson(params));
        // The result comes back to this fragment's onResponse with code 1, and onAfter also runs
        // for code 1.
        new OkHttpRequest
                .Builder()
                .params(map)
                .url("https://app.watchshop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<WRetailStoreListVO>(mActivity, ResultCallback
                        .APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1,
                                this));
    }

    /**
     * 获取新闻类型
     */
    private void sendGetNewsTypeRequest() {
        Map<String, String> map = new HashMap<>();
        // The type list is requested with an empty "num". Its reply (code 2) picks the category
        // that the news-list request depends on.
        map.put("num", "");
        new OkHttpRequest
                .Builder()
                .params(map)
                .url("https://www.watchshop.example/news/Api/news/catemenu")
                .postValiForm(new IResultCallback<List<CSNewsTypeVO>>(mActivity, ResultCallback
                        .APIType.CMS).setResultCallbackListener(2,
                        this));
    }

    /**
     * 获取新闻列表
     */
    private void sendGetNewsListRequest() {
        Map<String, String> map = new HashMap<>();
        // Asks for one item from page 1. The alias is added only after a category has been chosen;
        // without it, the request is sent with no category filter.
        map.put("page", "1");
        map.put("num", "1");
        map.put("type", "1");
        if (!checkObject(mCSNewsTypeVO)) {
            map.put("alias", mCSNewsTypeVO.getAlias());
        }
        map.put("style", "0");
        new OkHttpRequest
                .Builder()
                .params(map)
                .url("https://www.watchshop.example/news/Api/news/getAppPageIndex")
                .postValiForm(new IResultCallback<CSNewsItemListVO>(mContext, ResultCallback
                        .APIType.CMS).setResultCallbackListener(3,
                        this));
    }

    /**
     * 获取大咖
     */
    @Deprecated
    private void sendMasterRequest() {
        // Builds the website-API envelope: the API code goes in the system parameters and the
        // business fields go beside it. It is posted as JSON, not as a form, and answered with
        // code 4.
        Map<String, Object> params = new HashMap<>();
        params.put("StoreId", "");
        WebSiteParamVO.SystemParametersVO parametersVO = new WebSiteParamVO()
                .new SystemParametersVO().setApiCode("GetMaintainTechnicianList");
        WebSiteParamVO paramVO = new WebSiteParamVO(parametersVO, params);
        new OkHttpRequest
                .Builder()
                .object(paramVO)
                .url("http://stage.watchshop.example/erp/appapi/request/GetMaintainTechnicianList")
                .postJson(new IResultCallback<WRepairMasterListVO>(mActivity, ResultCallback.APIType
                        .WEBSITE, ResultCallback.ErrorType.NONE).setResultCallbackListener
                        (4, this));
    }

    /**
     * 获取热点问题
     */
    @Deprecated
    private void sendGetQuestionRequest() {
        // Same envelope as sendMasterRequest, asking for one item from the first page of category
        // 60; answered with code 5.
        Map<String, Object> params = new HashMap<>();
        params.put("CategoryId", 60);
        params.put("PageSize", 1);
        params.put("Page", 1);
        WebSiteParamVO.SystemParametersVO parametersVO = new WebSiteParamVO()
                .new SystemParametersVO().setApiCode("GetNewsList");
        WebSiteParamVO paramVO = new WebSiteParamVO(parametersVO, params);
        new OkHttpRequest
                .Builder()
                .object(paramVO)
                .url("http://stage.watchshop.example/erp/appapi/request/GetNewsList")
                .postJson(new IResultCallback<WNewsListVO>(mActivity, ResultCallback.APIType
                        .WEBSITE, ResultCallback.ErrorType.NONE).setResultCallbackListener
                        (5, this));
    }

    @Override
    public void onResponse(int requestCode, String response) {
        // Code 1, the store list. Any missing level (parse result or list) leaves the store row
        // hidden. Otherwise the first store is kept and its name and address are shown through
        // checkStr.
        if (requestCode == 1) {
            WRetailStoreListVO storeListVO = JsonUtils.toObject(response, WRetailStoreListVO
                    .class);
            if (checkObject(storeListVO)) return;
            List<WRetailStoreVO> mStores = storeListVO.getSTORE_LIST();
            if (checkObject(mStores)) return;
            mWRetailStoreVO = mStores.get(0);

            mRlRepairStore.setVisibility(View.VISIBLE);
            mTvRepairTrName.setText(checkStr(mWRetailStoreVO.getStoreName()));
            mTvRepairAddress.setText(checkStr(mWRetailStoreVO.getAddress()));
        } else if (requestCode == 2) {
            // Code 2, the news types. A generic TypeToken is needed because the reply is a bare
            // JSON array.
            List<CSNewsTypeVO> typeList = JsonUtils.toObject(response, new TypeToken<List<CSNewsTypeVO>>
                    () {
            }.getType());
            if (checkObject(typeList)) return;
            for (CSNewsTypeVO newWeb : typeList) {
                // The first category whose cat field or title equals the fixed values wins. Only
                // that one triggers the news-list request, and the loop stops, so later matches
                // are ignored.
                if ("25".equals(newWeb.getCat()) || "盛时维修".equals(newWeb.getTitle())) {
                    mCSNewsTypeVO = newWeb;
                    sendGetNewsListRequest();
                    break;
                }
            }
        } else if (requestCode == 3) {
            // Code 3, the news list. The question row becomes visible only when at least one item
            // arrived. Item 0 supplies both the heading (its category) and the text (its title).
            CSNewsItemListVO mCSNewsItemListVO = JsonUtils.toObject(response, CSNewsItemListVO
                    .class);
            if (checkObject(mCSNewsItemListVO)) return;
            List<CSNewsItemVO> mCSNewsItem = mCSNewsItemListVO.getList();
            if (checkObject(mCSNewsItem)) return;
            mRlQuestion.setVisibility(View.VISIBLE);
            mCSNewsItemVO = mCSNewsItem.get(0);
            mTvRepairQuestionTitle.setText(mCSNewsItemVO.getCate());
            mTvRepairQuestion.setText(mCSNewsItemVO.getTitle());
        } else if (requestCode == 4) {
            WRepairMasterListVO masterListVO = JsonUtils.toObject(response,
                    WRepairMasterListVO.class);
            if (checkObject(masterListVO)) return;
            // The master row is shown even when the list is empty. In that case it holds only the
            // trailing blank entry.
            mLlRepairMaster.setVisibility(View.VISIBLE);
            mAdapter.clear();

            List<WRepairMasterVO> masterList = masterListVO.getList();
            int total = masterListVO.getTotal();
            // Adds at most 8 masters and relies on the list holding at least min(total, 8)
            // entries, because the loop is driven by total, not by the list size. For total 12 it
            // adds 8; for total 3 it adds 3. A blank WRepairMasterVO is always appended after
            // them, which gives 9 and 4 items.
            if (!checkObject(masterList)) {
                if (total > 8) {
                    for (int i = 0; i < 8; i++) {
                        mAdapter.add(masterList.get(i));
                    }
                } else {
                    for (int i = 0; i < total; i++) {
                        mAdapter.add(masterList.get(i));
                    }
                }
            }
            mAdapter.add(new WRepairMasterVO());
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == 5) {
            // Code 5 only checks that a non-empty list exists before showing the question row. No
            // text from it is written to the views.
            WNewsListVO listVO = JsonUtils.toObject(response, WNewsListVO.class);
            if (checkObject(listVO)) return;
            if (checkObject(listVO.getList())) return;
            mRlQuestion.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onAfter(int requestCode) {
        // Runs after each tagged request finishes. It is also how a pull-down refresh is ended,
        // whichever request completes.
        super.onAfter(requestCode);
        mPtfNsvRepair.onPullDownRefreshComplete();
    }

    @OnClick({R.id.iv_repair_back, R.id.iv_repair_phone, R.id.tv_repair_address, R.id
            .tv_repair_trName, R.id.ll_repairAppoint, R.id.tv_repairQuestion, R.id.ll_repairQuestion,
            R.id.tv_knowFlow, R.id.iv_repair_online, R.id.tv_scanMore})
    public void onClick(View view) {
        switch (view.getId()) {
            // Goes through checkUser, so a logged-out user reaches the login screen first, and the
            // target class name is passed along.
            case R.id.ll_repairAppoint: //预约维修
                checkUser(RepairAppointStep1Activity.class.getName());
                break;
            case R.id.iv_repair_back:
                getActivity().finish();
                break;
            case R.id.iv_repair_phone:
                // The phone, address and name taps do nothing until a store has been loaded.
                if (checkObject(mWRetailStoreVO)) return;
                // Clearing the dialog reference allows the permission dialog to be created again
                // for this request.
                mPermissionDialog = null;
                requestPermission(3, new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        // A call is offered only when permission is granted and a SIM card is
                        // present; otherwise a toast explains the missing SIM.
                        if (permission.granted) {
                            if (!IntentUtils.exitSimCard(mContext)) {
                                showToast("未插入SIM卡");
                            } else {
                                showCallPhoneDialog();
                            }
                        }
                    }
                });
                break;
            case R.id.tv_repair_address:
                if (checkObject(mWRetailStoreVO)) return;
                Bundle locationBundle = new Bundle();
                // The store travels as a Parcelable keyed by its class's simple name. MapActivity
                // and StoreDetailActivity receive the same key.
                locationBundle.putParcelable(WRetailStoreVO.class.getSimpleName(), mWRetailStoreVO);
                openActivity(MapActivity.class, locationBundle);
                break;
            case R.id.tv_repair_trName:
                if (checkObject(mWRetailStoreVO)) return;
                Bundle storeBundle = new Bundle();
                storeBundle.putParcelable(WRetailStoreVO.class.getSimpleName(), mWRetailStoreVO);
                openActivity(StoreDetailActivity.class, storeBundle);
                break;
            case R.id.ll_repairQuestion: //跳转到资讯页面
                // Unlike the item tap below, this case has no check, so the bundle carries
                // whatever category is stored, including none yet. The type value 1 here and 2
                // below are passed to the two news screens.
                Bundle typeBundle = new Bundle();
                typeBundle.putInt("type", 1);
                typeBundle.putParcelable(CSNewsTypeVO.class.getSimpleName(), mCSNewsTypeVO);
                openActivity(NewsActivity.class, typeBundle);
                break;
            case R.id.tv_repairQuestion:
                if (checkObject(mCSNewsItemVO)) return;
                Bundle itemBundle = new Bundle();
                itemBundle.putInt("type", 2);
                itemBundle.putParcelable(CSNewsItemVO.class.getSimpleName(), mCSNewsItemVO);
                openActivity(NewsDetailActivity.class, itemBundle);
                break;
            case R.id.tv_knowFlow: //弹出窗口
                // The flow dialog is built through the dialog's own factory with argument 0 and
                // shown under the tag "flow".
                RepairFlowDialog mRepairFlowDialog = RepairFlowDialog.newInstance(RepairFlowDialog.class, 0);
                mRepairFlowDialog.show(getFragmentManager(), "flow");
                break;
            case R.id.iv_repair_online:
                openActivity(UrlConfigurationActivity.class, 4);
                break;
            case R.id.tv_scanMore: //跳转门店列表
                openActivity(RetailStoreActivity.class, 2);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_cleanMaintenance, R.id.ll_replacePart, R.id.ll_appearanceFinishing, R.id
            .ll_travelTrouble, R.id.ll_quickService, R.id.ll_specialService})
    public void onServiceClick(View v) {
        // Each service tile shows its own title and content string pair in a single-button alert.
        // All six cases differ only in the resource ids.
        switch (v.getId()) {
            case R.id.ll_cleanMaintenance:
                showAlertDialog(getResources().getString(R.string.repair_cleanMaintenance),
                        getResources().getString(R.string.repair_cleanMaintenanceContent));
                break;
            case R.id.ll_replacePart:
                showAlertDialog(getResources().getString(R.string.repair_replacePart),
                        getResources().getString(R.string.repair_replacePartContent));
                break;
            case R.id.ll_appearanceFinishing:
                showAlertDialog(getResources().getString(R.string.repair_appearanceFinishing),
                        getResources().getString(R.string.repair_appearanceFinishingContent));
                break;
            case R.id.ll_travelTrouble:
                showAlertDialog(getResources().getString(R.string.repair_travelTrouble),
                        getResources().getString(R.string.repair_travelTroubleContent));
                break;
            case R.id.ll_quickService:
                showAlertDialog(getResources().getString(R.string.repair_quickService),
                        getResources().getString(R.string.repair_quickServiceContent));
                break;
            case R.id.ll_specialService:
                showAlertDialog(getResources().getString(R.string.repair_specialService),
                        getResources().getString(R.string.repair_specialServiceContent));
                break;
            default:
                break;
        }
    }

    /**
     * The host activity must be a RepairActivity, or the cast throws. The dialog is stored on that
     * activity's mAlertView field.
     */
    private void showAlertDialog(String title, String content) {
        ((RepairActivity) mActivity).mAlertView = DialogUtils.showAlertDialog(mActivity, title, content, "确定");
    }

    private void showCallPhoneDialog() {
        // Without a phone number no sheet is shown. The sheet's only item is the number itself, so
        // position 0 is the call action.
        if (checkObject(mWRetailStoreVO.getPhone())) return;
        ((RepairActivity) mActivity).mAlertView = DialogUtils.showActionSheetDialog(mActivity,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            IntentUtils.callPhone(mFragment, checkStr(mWRetailStoreVO.getPhone()));
                        }
                    }
                }, checkStr(mWRetailStoreVO.getPhone()));
    }

    /**
     * 检查是否登录，已登录时打开目标页面
     */
    private boolean checkUser(String className) {
        // An empty stored user means not logged in. The login screen then receives the target
        // class name and false is returned. When logged in, the target opens directly (if a name
        // was given) and true is returned.
        if (checkObject(SPManage.getInstance(mContext).getUserInfo())) {
            openActivity(LoginActivity.class, className, null);
            return false;
        } else {
            if (!checkObject(className)) {
                openTargetActivity(null, className);
            }
        }
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting the location lets startLocation accept a fresh fix. Clearing both dialog
        // references lets the permission and location-service prompts appear again. The news data
        // is not refetched.
        mBDLocation = null;
        mPermissionDialog = null;
        mLocationServiceDialog = null;
        requestLocationPermission();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onDestroyView() {
        // Releases the location manager when the view goes away. It is only set once startLocation
        // has run.
        super.onDestroyView();
        if (mBaiduMapManage != null) {
            mBaiduMapManage.onDestroy(null);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // Supplies the base fragment with its layout id.
        return R.layout.fragment_repair;
    }

}
