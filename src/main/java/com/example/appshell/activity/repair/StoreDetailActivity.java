/*
 * Shows the detail page of one store that arrives in the launch bundle, and lets the user
 * favourite, share, call or map it. initData either asks for a location fix first or goes straight
 * to sendRequest, which fires the detail, favourite-status and comment requests. All replies come
 * back through onResponse, onError and onAfter, keyed by request codes 1 to 5. The flags
 * isCollection and isClickCollection are shared by the click handler, the replies and
 * mHandlerCollection, so that a favourite tap made before login is finished after login. The same
 * Handler also restores the banner animation and clears mOkHttpRequest after a delay.
 */
package com.example.appshell.activity.repair;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutTranformer;
import com.baidu.location.BDLocation;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.adapter.repair.StoreBannerViewHolder;
import com.example.appshell.adapter.repair.StoreCommentAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.dialog.ShareDialog;
import com.example.appshell.entity.CCollectionStatusVO;
import com.example.appshell.entity.CStoreCommentListVO;
import com.example.appshell.entity.CStoreCommentVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WRetailStoreDetailVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.eventbusentity.StoreCollectionEB;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.ttpapi.map.BaiduMapManage;
import com.example.appshell.ttpapi.map.callback.LoctionResultListener;
import com.example.appshell.utils.IntentUtils;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions.Permission;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/*********************************************************************************************
 * Activity描述：门店详情取门店列表传过来的门店信息调用门店详情接口
 ********************************************************************************************/
public class StoreDetailActivity extends BaseTbNestSvActivity {

    //无限轮播图时间(毫秒)
    private static final int mAutoTurnTime = 5000;

    @BindView(R.id.cbanner_sd)
    ConvenientBanner mCbannerSd;
    @BindView(R.id.tv_sdName)
    TextView mTvSdName;
    @BindView(R.id.tv_sdDistance)
    TextView mTvSdDistance;
    @BindView(R.id.tv_sdTime)
    TextView mTvSdTime;
    @BindView(R.id.ll_sdTime)
    LinearLayout mLlSdTime;
    @BindView(R.id.tv_sdPhone)
    TextView mTvSdPhone;
    @BindView(R.id.tv_sdAddress)
    TextView mTvSdAddress;
    @BindView(R.id.tv_sdAll)
    TextView mTvSdAll;
    @BindView(R.id.ll_sdComment)
    LinearLayout mLlSdComment;
    @BindView(R.id.ll_sdCommentContent)
    LinearLayout mLlSdCommentContent;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;

    private StoreCommentAdapter mAdapter = null;

    //门店信息类
    private WRetailStoreVO mWRetailStoreVO = null;
    /**
     * Store info taken from STORE_INFO of the detail reply (request code 1). It stays null until
     * that reply parses, which is why the share, phone and address actions check it first.
     */
    private WRetailStoreVO mWRetailStoreDetailVO = null;

    private ImageView mIvSdCollection;
    private ImageView mIvSdShare;

    //地图
    private BaiduMapManage mBaiduMapManage = null;
    private BDLocation mBDLocation = null;

    //是否收藏
    private boolean isCollection;
    //是否手动点击了收藏
    private boolean isClickCollection;

    private AlertView mAlertView = null;

    //分享弹窗
    private ShareDialog mShareDialog = null;

    //处理收藏、Banner滚动动画恢复和请求重置
    private Handler mHandlerCollection = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Message 1 acts only when isClickCollection is still set. Example: a logged-out tap
            // sets the flag, then login triggers a status check. Its reply posts 1, and the tap is
            // retried against the fresh isCollection.
            if (msg.what == 1 && isClickCollection) {
                handlerCollection();
            }

            if (msg.what == 2) {
                mCbannerSd.setPageTransformer(new ZoomOutTranformer());
            }
            else if(msg.what == 3){
                mOkHttpRequest = null;
            }

            return false;
        }
    });

    @Override
    protected int getLayoutItemResourceId() {
        // Content layout inflated into the base activity's scrolling container.
        return R.layout.activity_storedetail;
    }

    @Override
    protected void sendRequestData() {

    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.SCROLLVIEW;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName("门店详情");
        // Permission and event bus setup come before the views that depend on them. Registering
        // with the event bus lets updateUserInfo receive login changes.
        initRxPermission();
        initEventBus();

        //解决atuoPlayBanner和Viewpager Scroller的冲突的问题
        initBannerTouchListener();

        // Must run before handlerClick and initView, because both use mIvSdCollection and
        // mIvSdShare, which exist only after the toolbar layout is inflated here.
        initToolBarView();
        handlerClick();
        initView();
        initData();
    }

    @Override
    public void initView () {

        // The store passed by the caller is stored under the simple class name of WRetailStoreVO.
        // When the bundle or the store is flagged by checkObject, no type-specific setup happens.
        Bundle bundle = getBundle();

        if (!checkObject(bundle)) {
            mWRetailStoreVO = bundle.getParcelable(WRetailStoreVO.class.getSimpleName());

            if (!checkObject(mWRetailStoreVO)) {
                // Store type 1 shows the favourite icon and the comment block. Type 2 hides both.
                // In either case the right icon starts unclickable until later code enables it.
                if (mWRetailStoreVO.getStoreType() == 1) {
                    mIvSdCollection.setVisibility(View.VISIBLE);
                    setCollectionImageResource(R.drawable.ic_collection_unselected);
                    setRightIconClickable(false);//第一次进来先不能点击收藏
                    mLlSdCommentContent.setVisibility(View.VISIBLE);
                } else if (mWRetailStoreVO.getStoreType() == 2) {
                    mIvSdCollection.setVisibility(View.GONE);
                    setRightIconClickable(false);//第一次进来先不能点击收藏
                    mLlSdCommentContent.setVisibility(View.GONE);
                }
            }
        }

        // NoLinearLayoutManager is used because the list sits inside the scroll view of the base
        // layout.
        mAdapter = new StoreCommentAdapter(mActivity);
        mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData () {
        if (!checkObject(mWRetailStoreVO)) {
            // A positive distance in the list entry means the detail should also be sent with
            // coordinates. So the location is fetched first, and sendRequest runs from its
            // callbacks or from onPermissionOrLocationServiceFailed. Otherwise the requests go out
            // at once.
            if (mWRetailStoreVO.getDistance() > 0) {
                //请求定位
                requestLocationPermission();
            } else {
                sendRequest();
            }
        }
    }

    /**
     * 初始化ToolBar添加imageview
     */
    private void initToolBarView () {

        // The toolbar icons come from a separate layout added into the right-hand slot mFlRight
        // rather than from the bound content layout. That is why they are found by hand instead of
        // with @BindView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_storedetail, null, false);
        mIvSdCollection = view.findViewById(R.id.iv_sdCollection);
        mIvSdShare = view.findViewById(R.id.iv_sdShare);
        mFlRight.addView(view);
    }

    /**
     * 设置收藏资源
     */
    private void setCollectionImageResource(@DrawableRes int resId) {

        mIvSdCollection.setImageResource(resId);
    }

    /**
     * 设置Banner Touch事件监听
     */
    private void initBannerTouchListener () {
        // While a finger is down the plain DefaultTransformer is used, so a manual drag does not
        // zoom. On release, message 2 is queued for 5000 - 1 = 4999 ms, which swaps the zoom
        // transformer back just before the next auto turn at 5000 ms. Returning false leaves the
        // touch to the ViewPager.
        mCbannerSd.getViewPager().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mCbannerSd.setPageTransformer(new DefaultTransformer());
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandlerCollection.sendEmptyMessageDelayed(2, mAutoTurnTime - 1);
                        break;
                }

                return false;
            }
        });
    }

    private void handlerClick () {

        // throttleFirst(500 ms) drops repeat taps within half a second, so one burst of taps sends
        // at most one favourite request.
        RxView.clicks(mIvSdCollection)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call (Void aVoid) {

                handlerCollection();
            }
        });

        RxView.clicks(mIvSdShare)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call (Void aVoid) {
                // Sharing needs the loaded detail, which the dialog bundle is built from. Taps
                // before the detail reply are ignored.
                if (mWRetailStoreDetailVO == null)
                    return;

                showShareDialog();
            }
        });
    }

    @Override
    public void requestLocationPermission () {

        // sendRequest is reached only if the location service check passes and a fix arrives, or
        // through onPermissionOrLocationServiceFailed.
        requestPermission(4, new Action1<Permission>() {
            @Override
            public void call (Permission permission) {

                if (checkLocationService()) {
                    //开始定位
                    startLocation();
                }
            }
        });
    }

    /**
     * 开始定位
     */
    @Override
    public void startLocation () {

        mBaiduMapManage = BaiduMapManage.getInstance();
        mBaiduMapManage.startLoc(new LoctionResultListener() {
            @Override
            public void onSuccess (BDLocation bdLocation) {
                // Only the first fix is kept. Later callbacks find mBDLocation already set and do
                // nothing, so the three requests are not sent again on every location update.
                if (checkObject(mBDLocation)) {
                    mBDLocation = bdLocation;
                    mHandler.sendEmptyMessage(2);
                    sendRequest();
                }
            }

            @Override
            public void onFailure (BDLocation bdLocation) {
                // A failed fix still loads the page, just without LbsLat/LbsLng in the detail
                // request.
                sendRequest();
            }
        });
    }

    @Override
    public void onPermissionOrLocationServiceFailed () {

        //权限或定位服务不可用时,继续请求
        sendRequest();
    }

    /**
     * 主要的请求都在这里
     */
    @Override
    protected void sendRequest () {
        // All three requests depend on the store from the bundle. With no store nothing is
        // requested.
        if (!checkObject(mWRetailStoreVO)) {
            sendGetRetailStoreRequest();
            sendCheckCollectionRequest();
            sendGetCommentRequest();
        }
    }

    /**
     * 获取门店详情
     */
    private void sendGetRetailStoreRequest () {

        // map carries the endpoint path and the JSON-encoded paramMap. Both are posted as form
        // fields to a single sendPost gateway, and the reply is routed to onResponse with code 1.
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();

        if (!checkObject(mWRetailStoreVO)) {
            paramMap.put("StoreType", mWRetailStoreVO.getStoreType());
            paramMap.put("StoreId ", mWRetailStoreVO.getStoreId());
            paramMap.put("StoreCode", mWRetailStoreVO.getStoreCode());
        }

        // Coordinates are added only when a fix was taken, so the server can return a distance for
        // the detail.
        if (!checkObject(mBDLocation)) {
            paramMap.put("LbsLat", mBDLocation.getLatitude());
            paramMap.put("LbsLng", mBDLocation.getLongitude());
        }

        map.put("url", "Common/GetStoreDetail");
        map.put("param", JsonUtils.toJson(paramMap));
        new OkHttpRequest.Builder().params(map).url("https://app.shop.example/api/callApi/sendPost").postValiForm(new IResultCallback
                <>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND,
                ResultCallback.ErrorType.NONE).setResultCallbackListener(
                1, this));
    }

    /**
     * 判断是否收藏
     */
    private void sendCheckCollectionRequest () {

        // The favourite status is checked only for a stored user; a logged-out user gets no
        // request and keeps the unselected icon. TYPE 2 is sent the same way by all three
        // favourite calls.
        final UserInfoVO mUserInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (!checkObject(mUserInfoVO)) {
            HashMap<String, String> map = new HashMap<>();
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("Token", mUserInfoVO.getToken());

            if (!checkObject(mWRetailStoreVO)) {
                paramMap.put("CODE", mWRetailStoreVO.getStoreCode());
            }

            paramMap.put("TYPE", 2);
            map.put("url", "Member/CheckCollection");
            map.put("param", JsonUtils.toJson(paramMap));
            new OkHttpRequest.Builder().params(map).url("https://app.shop.example/api/callApi/sendPost").postValiForm(new IResultCallback
                    <>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND,
                    ResultCallback.ErrorType.NONE).setResultCallbackListener(
                    2, this));
        }
    }

    /**
     * 收藏门店
     */
    private void sendDoCollectRequest () {

        // A non-null mOkHttpRequest blocks a new favourite change. It is cleared by message 3,
        // which onAfter queues 800 ms after the unfavourite and comment requests finish.
        if (mOkHttpRequest != null) {
            return;
        }

        final UserInfoVO mUserInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (!checkObject(mUserInfoVO)) {
            HashMap<String, String> map = new HashMap<>();
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("TOKEN", mUserInfoVO.getToken());

            if (!checkObject(mWRetailStoreVO)) {
                paramMap.put("CODE", mWRetailStoreVO.getStoreCode());
            }

            paramMap.put("TYPE", 2);
            // ACTION 1 adds the favourite; sendChannelCollectRequest sends ACTION 2 to the same
            // endpoint to remove it. The reply code is 3 here and 4 there.
            paramMap.put("ACTION", 1);

            map.put("url", "Member/DoCollection");
            map.put("param", JsonUtils.toJson(paramMap));
            new OkHttpRequest.Builder().params(map).url("https://app.shop.example/api/callApi/sendPost").postValiForm(new IResultCallback
                    <>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND,
                    ResultCallback.ErrorType.NONE).setResultCallbackListener(
                    3, this));
        }
    }

    /**
     * 取消收藏
     */
    private void sendChannelCollectRequest () {

        // Same gate as in sendDoCollectRequest, shared through mOkHttpRequest.
        if (mOkHttpRequest != null) {
            return;
        }

        final UserInfoVO mUserInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (!checkObject(mUserInfoVO)) {
            HashMap<String, String> map = new HashMap<>();
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("TOKEN", mUserInfoVO.getToken());
            if (!checkObject(mWRetailStoreVO)) {
                paramMap.put("CODE", mWRetailStoreVO.getStoreCode());
            }

            paramMap.put("TYPE", 2);
            paramMap.put("ACTION", 2);

            map.put("url", "Member/DoCollection");
            map.put("param", JsonUtils.toJson(paramMap));
            new OkHttpRequest.Builder().params(map).url("https://app.shop.example/api/callApi/sendPost").postValiForm(new IResultCallback
                    <>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND,
                    ResultCallback.ErrorType.NONE).setResultCallbackListener(
                    4, this));
        }
    }

    /**
     * 获取门店评论
     */
    private void sendGetCommentRequest () {

        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();

        if (!checkObject(mWRetailStoreVO)) {
            paramMap.put("StoreType", mWRetailStoreVO.getStoreType());
            paramMap.put("StoreId ", mWRetailStoreVO.getStoreId());
            paramMap.put("StoreCode", mWRetailStoreVO.getStoreCode());
        }

        // Only the first page of three comments is loaded as a preview. The full list opens in
        // StoreCommentActivity from tv_sdAll.
        paramMap.put("PageIndex", 1);
        paramMap.put("PageSize", 3);

        map.put("url", "Common/GetStoreComments");
        map.put("param", JsonUtils.toJson(paramMap));
        new OkHttpRequest.Builder().params(map).url("https://app.shop.example/api/callApi/sendPost").postValiForm(new IResultCallback
                <>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND,
                ResultCallback.ErrorType.NONE).setResultCallbackListener(
                5, this));
    }

    @Override
    public void onResponse (int requestCode, String result) {

        if (requestCode == 1) {
            // The local variable shadows the field. The outer reply object is parsed first, then
            // its STORE_INFO is stored in the field, and the field is what the later actions and
            // setZhuGePoint read.
            WRetailStoreDetailVO mWRetailStoreDetailVO = JsonUtils.toObject(result,
                    WRetailStoreDetailVO.class);

            if (checkObject(mWRetailStoreDetailVO)) {
                return;
            }

            this.mWRetailStoreDetailVO = mWRetailStoreDetailVO.getSTORE_INFO();

            if (checkObject(this.mWRetailStoreDetailVO)) {
                return;
            }

            setRetailStoreDetailData(this.mWRetailStoreDetailVO);
        } else if (requestCode == 2) {
            // Favourite state applies only to store type 1. Both branches post message 1, so a
            // pending tap is replayed whatever the state is.
            if (mWRetailStoreVO.getStoreType() == 1) {
                CCollectionStatusVO mCCollectionStatusVO = JsonUtils.toObject(result,
                        CCollectionStatusVO.class);
                if (checkObject(mCCollectionStatusVO)) {
                    return;
                }
                isCollection = mCCollectionStatusVO.isCollection();

                if (isCollection) {
                    setCollectionImageResource(R.drawable.ic_collection_selected);
                    mHandlerCollection.sendEmptyMessage(1);
                } else {
                    setCollectionImageResource(R.drawable.ic_collection_unselected);
                    mHandlerCollection.sendEmptyMessage(1);
                }
            }
        } else if (requestCode == 3) {

            // Success clears isClickCollection so message 1 won't replay the tap. The icon
            // shrinks, is swapped to selected when the shrink ends, and then grows back.
            showToast("收藏成功");
            isCollection = true;
            isClickCollection = false;
            final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_collection_small);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart (Animation animation) {

                }

                @Override
                public void onAnimationEnd (Animation animation) {

                    setCollectionImageResource(R.drawable.ic_collection_selected);
                    mIvSdCollection.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_collection_large));
                }

                @Override
                public void onAnimationRepeat (Animation animation) {

                }
            });

            mIvSdCollection.startAnimation(animation);
            // The same event is posted after both adding and removing a favourite.
            EventBus.getDefault().post(new StoreCollectionEB(StoreCollectionEB.requestCode1));
        } else if (requestCode == 4) {
            showToast("取消收藏成功");
            isCollection = false;
            isClickCollection = false;
            setCollectionImageResource(R.drawable.ic_collection_unselected);
            EventBus.getDefault().post(new StoreCollectionEB(StoreCollectionEB.requestCode1));
        } else if (requestCode == 5) {
            CStoreCommentListVO mCStoreCommentListVO = JsonUtils.toObject(result, CStoreCommentListVO
                    .class);
            // A missing reply or an empty comment list switches to state 2, which shows the
            // no-comment layout and hides the show-all link.
            if (checkObject(mCStoreCommentListVO)) {
                updateViewState(2);
                return;
            }
            List<CStoreCommentVO> comments = mCStoreCommentListVO.getComments();

            if (checkObject(comments)) {
                updateViewState(2);
                return;
            }
            // The adapter is cleared before adding, so a repeated request replaces the preview
            // instead of appending to it.
            mAdapter.clear();
            mAdapter.addAll(comments);
            mAdapter.notifyDataSetChanged();
            updateViewState(1);
        }
    }

    @Override
    public void onError (int requestCode, XaResult<String> result, Request if_request, Exception if_ex) {
        // The base handling runs first. Here only the favourite and comment codes add anything.
        super.onError(requestCode, result, if_request, if_ex);
        if (requestCode == 2) {

        } else if (requestCode == 3) {

            if (checkObject(result)) {
                return;
            }
            // The failure toast appears only when the server result code is "0". Other codes, and
            // errors without a result, show nothing here.
            if ("0".equals(result.getCode())) {
                showToast("收藏失败");
            }
        } else if (requestCode == 4) {
            if (checkObject(result)) {
                return;
            }
            if ("0".equals(result.getCode())) {
                showToast("取消收藏失败");
            }
        } else if (requestCode == 5) {
            // A comment error with no result object leaves the view state unchanged; otherwise the
            // no-comment layout is shown.
            if (checkObject(result)) {
                return;
            }
            updateViewState(2);
        }
    }

    @Override
    public void onAfter (int requestCode) {
        super.onAfter(requestCode);

        // After unfavourite (code 4) or comments (code 5) finish, message 3 clears mOkHttpRequest
        // 800 ms later. The favourite senders can run again only once that happens.
        if (requestCode == 4) {
            //重置请求,以便再次点击
            mHandlerCollection.sendEmptyMessageDelayed(3, 800);
        } else if (requestCode == 5) {
            mHandlerCollection.sendEmptyMessageDelayed(3, 800);
        }
    }

    private void setRetailStoreDetailData (WRetailStoreVO mWRetailStoreVO) {

        //Title
        mTvSdName.setText(checkStr(mWRetailStoreVO.getStoreName()));

        //开门时间和距离的显示
        if (mWRetailStoreVO.getDistance() <= 0 && checkObject(mWRetailStoreVO.getBusinessHour
                ())) {
            //距离消失的时候如果开门时间为空就隐藏布局
            mLlSdTime.setVisibility(View.GONE);
        } else {
            mLlSdTime.setVisibility(View.VISIBLE);
        }

        if (checkObject(mWRetailStoreVO.getBusinessHour())) {
            mTvSdTime.setVisibility(View.GONE);
        } else {
            mTvSdTime.setVisibility(View.VISIBLE);
            mTvSdTime.setText(checkStr(mWRetailStoreVO.getBusinessHour()));
        }

        if (mWRetailStoreVO.getDistance() <= 0) {
            mTvSdDistance.setVisibility(View.GONE);
        } else {
            mTvSdDistance.setVisibility(View.VISIBLE);
            // The distance text comes from NumberUtils.translateDistance, prefixed with the
            // "distance from you" label.
            mTvSdDistance.setText("距离您" + NumberUtils.translateDistance(mWRetailStoreVO.getDistance()));
        }

        //电话
        mTvSdPhone.setText(checkStr(mWRetailStoreVO.getPhone()));

        //地址
        mTvSdAddress.setText(checkStr(mWRetailStoreVO.getAddress()));

        //门店图片
        List<String> mStringList = mWRetailStoreVO.getImage();

        // An empty image list returns before the banner is set up and before the analytics point
        // below is recorded.
        if (checkObject(mStringList)) {
            return;
        }

        // With one image or fewer, looping is turned off so a single page does not cycle.
        if (mStringList.size() <= 1) {
            mCbannerSd.setCanLoop(false);
        }

        mCbannerSd.setPages(
                new StoreBannerViewHolder(), mStringList)
                //设置指示器(参数drawable指定的时候未选中在前,选中在后)
                .setPageIndicator(new int[]{R.drawable.ic_point_unselected, R.drawable
                        .ic_point_selected})
                .setPageTransformer(new ZoomOutTranformer())
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick (int position) {

                    }
                });
        // The analytics event depends on store type. setZhuGePoint reads the field
        // mWRetailStoreDetailVO, which onResponse assigns before calling this method.
        if (mWRetailStoreVO.getStoreType() == 1) {
            setZhuGePoint(1);
        } else if (mWRetailStoreVO.getStoreType() == 2) {
            setZhuGePoint(2);
        }
    }

    @OnClick({R.id.ll_sdPhone, R.id.ll_sdAddress, R.id.tv_sdAll})
    public void onViewClicked (View view) {
        switch (view.getId()) {
            case R.id.ll_sdPhone:
                // Calling needs the loaded detail for the number. After the permission result, the
                // call dialog opens only if the permission is granted and a SIM card is present.
                if (checkObject(mWRetailStoreDetailVO)) {
                    return;
                }
                mPermissionDialog = null;
                requestPermission(3, new Action1<Permission>() {
                    @Override
                    public void call (Permission permission) {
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
            case R.id.ll_sdAddress:
                if (checkObject(mWRetailStoreDetailVO)) {
                    return;
                }
                // The map screen gets the loaded detail under the same bundle key used for the
                // launch store.
                Bundle bundle = new Bundle();
                if (!checkObject(mWRetailStoreDetailVO)) {
                    bundle.putParcelable(WRetailStoreVO.class.getSimpleName(),
                            mWRetailStoreDetailVO);
                }
                openActivity(MapActivity.class, bundle);
                break;
            case R.id.tv_sdAll:
                // Unlike the other two actions, the comment list opens even before the detail has
                // loaded, with an empty bundle in that case.
                Bundle bundle1 = new Bundle();
                if (!checkObject(mWRetailStoreDetailVO)) {
                    bundle1.putParcelable(WRetailStoreVO.class.getSimpleName(), mWRetailStoreDetailVO);
                }
                openActivity(StoreCommentActivity.class, bundle1);
                break;
        }
    }

    /**
     * 处理收藏
     */
    private void handlerCollection () {

        // Stops when showNoNetMsg returns false; isClickCollection is left as it was.
        if (!showNoNetMsg()) {
            return;
        }

        if (!checkObject(mWRetailStoreVO)) {

            // The flag is set before the login check. If checkUserLogin fails it stays set, and
            // the status check that follows login replays the tap through message 1.
            isClickCollection = true;

            if (!checkUserLogin("", null)) {
                return;
            }

            if (isCollection) {
                //取消收藏
                sendChannelCollectRequest();
            } else {
                //收藏门店
                sendDoCollectRequest();
            }
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog () {
        // The dialog is built once, with the detail present at that moment, and is reused for
        // later shares.
        if (mShareDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(WRetailStoreVO.class.getSimpleName(), mWRetailStoreDetailVO);
            mShareDialog = ShareDialog.newInstance(ShareDialog.class, bundle);
        }

        mShareDialog.show(getSupportFragmentManager(), "share", new ShareDialog
                .onItemClickListener() {
            @Override
            public void onItemClick (int position) {
                // A progress dialog is shown as soon as a share target is picked. A failed share
                // posts message 1 to the base mHandler.
                showProgressDialog(null, null);
            }
        }, new ShareDialog.OnShareResultListener() {
            @Override
            public void onFailure () {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 打电话前的确认框
     */
    private void showCallPhoneDialog () {
        String phone = "";
        if (!checkObject(mWRetailStoreDetailVO)) {
            phone = checkStr(mWRetailStoreDetailVO.getPhone());
        }

        // Nothing is shown when the detail has no phone number. In the action sheet, only item 0
        // places the call.
        if (checkObject(phone)) {
            return;
        }

        String finalPhone = phone;
        mAlertView = DialogUtils.showActionSheetDialog(mActivity, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick (Object o, int position) {
                if (position == 0)
                    IntentUtils.callPhone(mActivity, finalPhone);
            }
        }, phone);
    }

    /**
     * Delivered on the main thread. A login-related user event re-checks the favourite status,
     * whose reply can replay a pending favourite tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo (UserInfoEB userInfoEB) {
        if (userInfoEB.getStatus() == UserInfoEB.requestCode1) {
            sendCheckCollectionRequest();
        }
    }

    @Override
    protected void updateViewState (int viewState) {
        // State 1 means comments were loaded: the show-all link is shown and the empty layout
        // hidden. State 2 is the reverse. Other values change nothing.
        if (viewState == 1) {
            mTvSdAll.setVisibility(View.VISIBLE);
            mLlSdComment.setVisibility(View.GONE);
        } else if (viewState == 2) {
            mTvSdAll.setVisibility(View.GONE);
            mLlSdComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setZhuGePoint (int position) {
        // 1 records a retail-store view and 2 a repair-store view, each with name, address and
        // phone. Nothing is recorded before the detail has loaded.
        if (position == 1) {
            if (checkObject(mWRetailStoreDetailVO)) {
                return;
            }

            ZhugePointManage.getInstance(mContext).point_retailstore_detail(checkStr
                            (mWRetailStoreDetailVO.getStoreName()), checkStr(mWRetailStoreDetailVO.getAddress
                            ()),
                    checkStr(mWRetailStoreDetailVO.getPhone()));

        } else if (position == 2) {
            if (checkObject(mWRetailStoreDetailVO)) {
                return;
            }

            ZhugePointManage.getInstance(mContext).point_repairstore_detail(checkStr
                            (mWRetailStoreDetailVO.getStoreName()), checkStr(mWRetailStoreDetailVO.getAddress
                            ()),
                    checkStr(mWRetailStoreDetailVO.getPhone()));
        }
    }

    @Override
    public void onClickRightImg () {

    }

    @Override
    public void onBackPressed () {
        // Back first closes an open call dialog and leaves the activity only when no dialog is
        // showing.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        // Auto-turn runs only while the activity is in the foreground and is stopped again in
        // onPause.
        mCbannerSd.startTurning(mAutoTurnTime);
    }

    @Override
    public void onPause () {
        super.onPause();
        mCbannerSd.stopTurning();
    }

    @Override
    protected void onDestroy () {
        // The location manager is released, and pending messages 1 to 3 are removed before
        // super.onDestroy. This stops delayed messages from running handlerCollection or touching
        // the banner and request state after the activity is gone.
        if (mBaiduMapManage != null) {
            mBaiduMapManage.onDestroy(null);
        }

        if (mHandlerCollection != null) {
            if (mHandlerCollection.hasMessages(1)) {
                mHandlerCollection.removeMessages(1);
            }

            if (mHandlerCollection.hasMessages(2)) {
                mHandlerCollection.removeMessages(2);
            }

            if (mHandlerCollection.hasMessages(3)) {
                mHandlerCollection.removeMessages(3);
            }
        }

        super.onDestroy();
    }
}
