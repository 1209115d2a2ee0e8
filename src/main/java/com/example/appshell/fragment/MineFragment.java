/*
 * Drives the signed-in user's profile page: it binds the header, membership, points, order, cart
 * and coupon views, loads each figure through its own request to a single gateway, and fills the
 * views as responses arrive. Every request posts a form whose "url" field names the backend method
 * and whose "param" field holds its JSON arguments; the listener id given with it (1 profile, 2
 * order counts, 3 cart, 4 points, 5 coupons, 6 point claim) comes back in onResponse or onError to
 * pick the branch. handlerRequest reloads everything on create, resume and un-hide, and EventBus
 * events refresh single figures. The points button opens a dialog whose kind and text are chosen
 * by switchVipPoint from the stored profile and the last points response.
 */
package com.example.appshell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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

import com.example.appshell.R;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.mine.AccountAssociatedActivity;
import com.example.appshell.activity.mine.AddressManageActivity;
import com.example.appshell.activity.mine.CollectionActivity;
import com.example.appshell.activity.mine.MaintainFormActivity;
import com.example.appshell.activity.mine.MineIntegralActivity;
import com.example.appshell.activity.mine.MyCouponsActivity;
import com.example.appshell.activity.mine.MyOrderActivity;
import com.example.appshell.activity.mine.PersonalInfoActivity;
import com.example.appshell.activity.mine.QueryMaintenanceScheduleActivity;
import com.example.appshell.activity.mine.SettingActivity;
import com.example.appshell.activity.product.ShoppingCartActivity;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.dialog.GetPointDialog;
import com.example.appshell.dialog.VipUpgradeDialog;
import com.example.appshell.entity.CMyCouponsListVO;
import com.example.appshell.entity.COrderCountVO;
import com.example.appshell.entity.CShopCartNumberListVO;
import com.example.appshell.entity.CShopCartNumberVO;
import com.example.appshell.entity.CVipPointVO;
import com.example.appshell.entity.TakePointResult;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.request.CMyCouponsParamVO;
import com.example.appshell.eventbusentity.OrderCountEB;
import com.example.appshell.eventbusentity.ShopCartNumberEB;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.example.appshell.eventbusentity.UserVipPointInfoEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.ToastUtil;
import com.example.appshell.utils.ViewsUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的模块
 */
public class MineFragment extends BaseFragment {
    /**
     * These fields are filled by initButterKnife in onCreateView, so initView, initData and every
     * response handler that touches them depend on binding having run first.
     */
    @BindView(R.id.iv_headImg) ImageView mIvHeadImg;
    @BindView(R.id.iv_vipType) ImageView mIvVipType;
    @BindView(R.id.tv_minePoint) TextView tv_minePoint;
    @BindView(R.id.tv_nickname) TextView mTvNickname;
    @BindView(R.id.tv_vipType) TextView mTvVipType;
    @BindView(R.id.tv_vipNumber) TextView mTvVipNumber;
    @BindView(R.id.tv_vipValidity) TextView mTvVipValidity;
    @BindView(R.id.tv_personalInfoVip) TextView mTvPersonalInfoVip;
    @BindView(R.id.ll_vip) LinearLayout mLlVip;
    @BindView(R.id.rl_minePointTotal) RelativeLayout mRlMinePointTotal;
    @BindView(R.id.tv_minePointTotal) TextView mTvMinePointTotal;
    @BindView(R.id.view_shoppingCart) View mViewShoppingCart;
    @BindView(R.id.ll_order) LinearLayout mLlOrder;
    @BindView(R.id.tv_orderAllNumber) TextView mTvOrderAllNumber;
    @BindView(R.id.tv_orderBePayNumber) TextView mTvOrderBePayNumber;
    @BindView(R.id.tv_orderBeReceiveNumber) TextView mTvOrderBeReceiveNumber;
    @BindView(R.id.iv_personalInfo_bg) FrameLayout mPersonalInfoBg;
    @BindView(R.id.tv_myCouponsNum) TextView mTvMyCouponsNum;
    @BindView(R.id.iv_mine_fragment_get_points)  ImageView iv_mine_fragment_get_points;  // 升级会员按钮/领取积分按钮

    /**
     * Set once in initView as header height plus the measured VIP row and points row heights minus
     * the status bar height, and passed to VipUpgradeDialog.show as its offset.
     */
    private int mTopMargin; // 布局距离顶部高度
    /**
     * Filled only when the profile response (id 1) arrives and reset to null by initData when no
     * user is stored, so between those moments it holds the last parsed profile.
     */
    private UserInfoVO mUserInfoVO = null; // 用户数据
    private COrderCountVO mCOrderCountVO = null; // 订单数量
    private CShopCartNumberListVO mCShopCartNumberListVO = null; // 购物车数量
    private CMyCouponsListVO mCMyCouponsListVO=null; // 我的优惠券数量
    private VipUpgradeDialog mVipUpgradeDialog = null; // 提示会员升级的Dialog
    /**
     * Last parsed points response (id 4); switchVipPoint reads its pending-points count to choose
     * the dialog kind.
     */
    private CVipPointVO cVipPointVO;          //积分信息
    private GetPointDialog getPointDialog;    //升级会员完善信息或领取积分的对话框
    private String title ,buttonText ;        //对话框的题目和按钮的提示
    /**
     * Stays -1 until switchVipPoint runs; then 1 is non-member with pending points, 2 non-member
     * without, 3 member with pending points, 4 member without, and the points label and dialog
     * button both branch on it.
     */
    private int vipDialogType = -1;           //对话框的类型
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView and the requests, because they write into the bound
        // views; the event bus is registered before requests so refresh events are not missed.
        mView = super.onCreateView(inflater, container,savedInstanceState);
        initButterKnife();
        initEventBus();
        initView();
        handlerRequest();
        setZhuGePoint(1);
        return mView;
    }



    @Override
    public void setZhuGePoint(int pointType) {
        // Only type 1 records the page-view event; other values do nothing here.
        if(pointType==1) {
            ZhugePointManage.getInstance(mContext).point_mine();
        }
    }

    @Override
    public void initView() {
        // 设置头部背景显示大小
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mPersonalInfoBg.getLayoutParams();
        // The header keeps a 750:485 ratio to screen width; on a 1080 px screen the height is
        // 1080*485/750 = 698 after integer division.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = ScreenUtils.getScreenWidth(mContext)*485/750;
        // The two rows are measured before they are laid out so their heights can be added into
        // mTopMargin at creation time.
        int[] sizeVip = ViewsUtils.getUnDisplayViewSize(mLlVip);
        int[] sizeRl = ViewsUtils.getUnDisplayViewSize(mRlMinePointTotal);
        mTopMargin = layoutParams.height+sizeVip[1]+sizeRl[1]-ScreenUtils.getStatusHeight(mContext);
        //判断当前用户，若未登录，则不显示领取积分按钮
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        // A true checkObject on the stored user is handled as the logged-out case here and
        // throughout, so the points label and claim button are hidden.
        if(checkObject(userInfoVO)){
            iv_mine_fragment_get_points.setVisibility(View.GONE);
            tv_minePoint.setVisibility(View.GONE);
        }else{
            tv_minePoint.setVisibility(View.VISIBLE);
            iv_mine_fragment_get_points.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {
        // Logged out: the cached profile is dropped, the avatar and nickname show defaults, and
        // statuses 2, 4, 6, 8 and 16 hide the cart dot, order row, VIP row, upgrade label and
        // coupon count, while 17 writes "0" as the points total.
        if (checkObject(SPManage.getInstance(mContext).getUserInfo())) {
            mUserInfoVO = null;
            mIvHeadImg.setImageResource(R.drawable.ic_default_avater);
            mTvNickname.setText(getResources().getString(R.string.loginTips));
            updateViewState(2);
            updateViewState(4);
            updateViewState(6);
            updateViewState(8);
            updateViewState(16);
            updateViewState(17);
        } else {
            sendGetInfoRequest();
            sendGetVipPointRequest();
        }
    }

    /**
     * 处理请求
     */
    private void handlerRequest() {
        // initData runs first so a logout clears mUserInfoVO before the check below; while logged
        // in, the check sees the profile from the previous response, because sendGetInfoRequest
        // fills it only later.
        initData();
        if (!checkObject(mUserInfoVO)) {
            // 检测升级信息提示
            checkVipUpgradeInfo();
        }
        // These three methods each return without a request when no user is stored, so calling
        // them unconditionally is harmless when logged out.
        sendGetOrderCountRequest();
        sendGetCartNumberRequest();
        //请求优惠券的数量
        sendGetCouponsNumberRequest();
        if(!checkObject(mUserInfoVO)) {//有用户数据时才请求积分详情
            sendGetVipPointRequest();
        }
    }
    /**
     * 获取基本信息请求
     */
    private void sendGetInfoRequest() {
        // The token from the stored user is the only credential sent; with no stored user the
        // method returns before building any request.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        param.put("Token", userInfoVO.getToken());
        params.put("url","Member/GetMebInfo");
        params.put("param", JsonUtils.toJson(param));
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://app.shop.example/mall/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(1, this));
    }
    /**
     * 获取订单信息
     */
    private void sendGetOrderCountRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        param.put("Token", userInfoVO.getToken());
        param.put("ORDER_TYPE","");
        params.put("url","Order/GetOrderCount");
        params.put("param", JsonUtils.toJson(param));
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://app.shop.example/mall/api/callApi/sendPost")
        .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(2, this));
    }
    /**
     * 获取我的优惠券数量
     */
    private void sendGetCouponsNumberRequest() {
        UserInfoVO userInfoVO = getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        // Asks for page 1 with a page size of 1, because only the NOT_USE_COUNT field of the
        // response is read in branch 5.
        CMyCouponsParamVO cMyCouponsParamVO =new  CMyCouponsParamVO().setTOKEN(userInfoVO.getToken()).setPAGE_INDEX(1).setPAGE_SIZE(1).setSTATUS(1);
        HashMap<String,String> params = new HashMap<>();
        params.put("url","Coupon/GetCustomerCoupons");
        params.put("param", JsonUtils.toJson(cMyCouponsParamVO));
        // Unlike the other requests this one is kept in mOkHttpRequest and tagged with the gateway
        // address, and its callback uses ErrorType.NONE.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(params)
                .url("https://app.shop.example/mall/api/callApi/sendPost")
                .tag("https://app.shop.example/mall/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, false, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(5,this));
    }
    /**
     * 获取购物车数量
     */
    private void sendGetCartNumberRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        // CART_TYPE 0 is sent as a number, while the token goes under the key "TOKEN" rather than
        // "Token" as in the profile and order requests.
        if (!checkObject(userInfoVO)) {
            HashMap<String,String> params = new HashMap<>();
            HashMap<String, Object> param = new HashMap<>();
            param.put("TOKEN", userInfoVO.getToken());
            param.put("CART_TYPE", 0);
            params.put("url","Member/GetCartCount");
            params.put("param", JsonUtils.toJson(param));
            new OkHttpRequest.Builder()
                    .params(params)
                    .url("https://app.shop.example/mall/api/callApi/sendPost")
            .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                            .setResultCallbackListener(3, this));
        }
    }
    /**
     * 获取积分详情
     */
    private void sendGetVipPointRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (!checkObject(userInfoVO)) {
            HashMap<String,String> params = new HashMap<>();
            HashMap<String, Object> param = new HashMap<>();
            param.put("TOKEN", userInfoVO.getToken());
            params.put("url","Member/GetIntergral");
            params.put("param", JsonUtils.toJson(param));
            new OkHttpRequest.Builder()
                    .params(params)
                    .url("https://app.shop.example/mall/api/callApi/sendPost")
            .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                            .setResultCallbackListener(4, this));
        }
    }
    /**
     * 刷新积分信息请求
     */
    @Subscribe
    public void refreshPoint(CVipPointVO event){
        // Subscribed with the default thread mode, so this runs on whichever thread posted the
        // event; it toggles the points views by login state and, when logged in, also asks for
        // fresh points.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            iv_mine_fragment_get_points.setVisibility(View.GONE);
            tv_minePoint.setVisibility(View.GONE);
        }else{
            tv_minePoint.setVisibility(View.VISIBLE);
            iv_mine_fragment_get_points.setVisibility(View.VISIBLE);
            //重新获取积分数量
            sendGetVipPointRequest();
        }
        // The event's own value is shown at once; a null event writes "0" through status 17 until
        // the new points response arrives.
        setVipPoint(event);
    }
    /**
     * Each branch matches a listener id passed in one of the send methods; a null parse result
     * generally hides the related view or leaves it unchanged instead of throwing.
     */
    @Override
    public void onResponse(int requestType, String result) {
        if (requestType == 1) {
            // The parsed profile replaces the cached one before the null check, so an unparsable
            // response leaves mUserInfoVO null.
            mUserInfoVO = JsonUtils.toObject(result, UserInfoVO.class);
            if (checkObject(mUserInfoVO)) {
                return;
            }
            // 保存用户数据
            saveUserData(mUserInfoVO);
            // 设置用户头像
            GlideManage.displayImageWithRoundNoCache(mFragment,
                    checkStr(mUserInfoVO.getHead()), mIvHeadImg);
            // 昵称
            if(checkObject(mUserInfoVO.getNickname())){
                // With no nickname, the name is shown, and with no name either, the phone number.
                if(!checkObject(mUserInfoVO.getName())){
                    mTvNickname.setText(checkStr(mUserInfoVO.getName()));
                }else{
                    mTvNickname.setText(checkStr(mUserInfoVO.getPhone()));
                }
            }else {
                mTvNickname.setText(checkStr(mUserInfoVO.getNickname()));
            }
            // 可见会员相关数据
            updateViewState(5);
            mTvVipType.setText(checkStr(mUserInfoVO.getMemberLevelText()));
            // 会员编号
            if (!checkObject(mUserInfoVO.getMemberNo())) {
                mTvVipNumber.setText(getResources().getString(R.string.vipNo)+ checkStr(mUserInfoVO.getMemberNo()));
            }
            // 会员有效期
            if (!checkObject(mUserInfoVO.getMemberEndTime())) {
                mTvVipValidity.setText(String.format(getResources().getString(R.string.VipValidity),checkStr(mUserInfoVO.getMemberEndTime())));
            }
            // 个人信息升级会员按钮显示与隐藏
            if (checkObject(mUserInfoVO.getMemberLevel())) {
                // An empty member level marks a non-member, so the upgrade label is shown, and the
                // upgrade prompt pops up only while this fragment is visible.
                updateViewState(7);
                // 界面可见时才显示升级提示
                if(!isHidden()){
                    showVipUpgradeDialog();
                }
            } else {
                updateViewState(8);
            }

        } else if (requestType == 2) {
            mCOrderCountVO = JsonUtils.toObject(result, COrderCountVO.class);
            // An unparsable count hides the whole order row instead of showing stale numbers.
            if (checkObject(mCOrderCountVO)) {
                updateViewState(4);
                return;
            }
            updateViewState(3);
            // Appending "" turns the numeric counts into strings so setText does not treat them as
            // resource ids.
            mTvOrderAllNumber.setText(mCOrderCountVO.getTotal()+"");
            mTvOrderBeReceiveNumber.setText(mCOrderCountVO.getShipping()+"");
            mTvOrderBePayNumber.setText(mCOrderCountVO.getPending()+"");
        } else if (requestType == 3) {
            mCShopCartNumberListVO = JsonUtils.toObject(result, CShopCartNumberListVO.class);
            if (checkObject(mCShopCartNumberListVO)) {
                updateViewState(2);
                return;
            }
            // A missing or empty cart list hides the cart dot just like a failed parse.
            List<CShopCartNumberVO> cart_LIST = mCShopCartNumberListVO.getCART_LIST();
            if (checkObject(cart_LIST)) {
                updateViewState(2);
                return;
            }
            // The dot reflects the summed quantities, so items with NUMBER 2 and 0 give 2 and show
            // it, while all zeros hide it.
            int sum = 0;
            for (CShopCartNumberVO cShopCartNumberVO : cart_LIST) {
                sum += cShopCartNumberVO.getNUMBER();
            }
            if (sum == 0) {
                updateViewState(2);
            } else {
                updateViewState(1);
            }
        } else if (requestType == 4) {
            cVipPointVO = JsonUtils.toObject(result,CVipPointVO.class);
            // switchVipPoint must run before the label text is chosen, since it recomputes
            // vipDialogType from the just-parsed points; types 1 and 3 show the pending count, 2
            // the upgrade text and 4 the link to the points page.
            switchVipPoint();
            if(vipDialogType==1){
                tv_minePoint.setText(String.format("待领取积分：%d",cVipPointVO.getToReceiveIntergral()));
            }else if(vipDialogType==2){
                tv_minePoint.setText("升级优选会员");
            }else if(vipDialogType==3){
                tv_minePoint.setText(String.format("待领取积分：%d",cVipPointVO.getToReceiveIntergral()));
            }else if(vipDialogType==4){
                tv_minePoint.setText("查看我的积分");
            }
            setVipPoint(cVipPointVO);
        }else if(requestType == 5){

            // A null parse leaves the coupon text and visibility as they were.
            mCMyCouponsListVO = JsonUtils.toObject(result,CMyCouponsListVO.class);
            if (checkObject(mCMyCouponsListVO)) {
                return;
            }
            mTvMyCouponsNum.setText(String.format(getResources().getString(R.string.mine_myCouponsNumber),mCMyCouponsListVO.getNOT_USE_COUNT()));
            // The count text is always written, but it is only made visible when there is at least
            // one unused coupon.
            if(mCMyCouponsListVO.getNOT_USE_COUNT()!=0){
                updateViewState(9);
            }else{
                updateViewState(16);
            }
        }else if(requestType == 6){
            //领取积分的结果
            dismissProgressDialog();
            // The result is converted to a double and truncated, so 1.0 or 1.7 count as success
            // and 0.9 as failure; a null parse also shows the failure toast.
            TakePointResult takePointResult = JsonUtils.toObject(result,TakePointResult.class);
            if(!checkObject(takePointResult)) {
                double r = Double.valueOf(takePointResult.getResult());
                int status = (int) r;
                if (status == 1) {
                    ToastUtil.showMessage(getContext(),"领取成功");
                }else{
                    ToastUtil.showMessage(getContext(), "领取失败");
                }
            }else{
                ToastUtil.showMessage(getContext(), "领取失败");
            }
            // The claim dialog is closed whatever the outcome, and handlerRequest reloads all
            // figures so the new points and label appear.
            if(getPointDialog!=null&&getPointDialog.isShowing()) {
                getPointDialog.dismiss();
            }
            handlerRequest();
        }
    }

    /**
     * 更新积分总数信息
     */
    private void setVipPoint(CVipPointVO cVipPointVO) {
        //积分数量
        if (checkObject(cVipPointVO)) {
            // Status 17 writes "0" as the total when no points object is available.
            updateViewState(17);
        } else {
            mTvMinePointTotal.setText(object2Str(cVipPointVO.getIntergral()));
        }
    }

    @Override
    public void onError(int requestType, XaResult<String> result, Request request, Exception e) {
        // The base handler runs first; then profile, order and cart failures hide their views, a
        // failed claim only closes the progress dialog, and failures of points or coupons leave
        // the views unchanged.
        super.onError(requestType,result, request, e);
        if (requestType == 1) {
            updateViewState(6);
        } else if (requestType == 2) {
            updateViewState(4);
        } else if (requestType == 3) {
            updateViewState(2);
        }else if(requestType == 6){
            dismissProgressDialog();
        }
    }

    /**
     * 保存用户数据
     *
     * @param userInfo 用户数据
     */
    private void saveUserData(UserInfoVO userInfo) {
        // Keeps the stored token and login type on the new profile before saving it, so the next
        // request still has a token; with no stored user nothing is saved.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (!checkObject(userInfoVO)) {
            userInfo.setToken(userInfoVO.getToken());
            userInfo.setLoginType(userInfoVO.getLoginType());
            SPManage.getInstance(mContext).setUserInfo(userInfo);
        }
    }

    @OnClick({2131296731, 2131296813, 2131296858, 2131296860, 2131296859, 2131296932, 2131297068, 2131297091,
            2131297069, 2131297310, 2131297595, 2131297352, 2131297099, 2131297334, 2131297301, 2131297297, 2131296641})
    public void onClick(View view) {
        // The annotation lists the clicked views by numeric id, and this switch dispatches by the
        // view's id; most targets go through checkUserLogin with the target class name.
        switch (view.getId()) {
            case R.id.iv_mine_fragment_get_points:  // 升级会员
                openVipDialog();
                break;
            case R.id.iv_setting: // 设置界面
                openActivity(SettingActivity.class);
                break;
            case R.id.ll_headImg: // 用户头像
                // Here the page is opened directly only after checkUserLogin succeeds, instead of
                // passing the class name to it.
                if (checkUserLogin(null, null)) {
                    openActivity(PersonalInfoActivity.class);
                }
                break;
            case R.id.tv_queryMaintenanceSchedule: // 查询维修进度
                checkUserLogin(QueryMaintenanceScheduleActivity.class.getName(), null);
                break;
            case R.id.tv_appointManage: // 预约维修管理
                checkUserLogin(MaintainFormActivity.class.getName(), null);
                break;
            case R.id.ll_orderAll: // 全部订单
                // Positions 0, 1 and 2 open the order list on all orders, awaiting payment and
                // awaiting receipt.
                openMyOrderActivity(0);
                break;
            case R.id.tv_collection: // 收藏
                checkUserLogin(CollectionActivity.class.getName(), null);
                break;
            case R.id.ll_orderBePay: // 待付款
                openMyOrderActivity(1);
                break;
            case R.id.ll_orderBeReceive: // 待收货
                openMyOrderActivity(2);
                break;
            case R.id.rl_shoppingCart: // 购物车
                checkUserLogin(ShoppingCartActivity.class.getName(), null);
                break;
            case R.id.rl_personalInfo: // 个人信息
                checkUserLogin(PersonalInfoActivity.class.getName(), null);
                break;
            case R.id.tv_addressManage: // 地址管理
                checkUserLogin(AddressManageActivity.class.getName(), null);
                break;
            case R.id.tv_accountAssociated: // 账号关联
                checkUserLogin(AccountAssociatedActivity.class.getName(), null);
                break;
            case R.id.rl_minePointTotal: // 积分管理
                openVipDialog();
                break;
            case R.id.rl_myCoupons://我的优惠券
                checkUserLogin(MyCouponsActivity.class.getName(), null);
                break;
        }
    }

    /**
     * 升级会员或领取积分对话框
     */
    private void openVipDialog(){
        // Logged out, the tap only opens the login page; no dialog is built.
        UserInfoVO userInfoVO= SPManage.getInstance(getContext()).getUserInfo();
        //先提示登录
        if(checkObject(userInfoVO)){
            //登录
            Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intentLogin);
        }else {
            // Recomputes the dialog kind from the stored profile and the last points response;
            // kind 4 opens the points page directly instead of a dialog.
            switchVipPoint();
            //积分总数
            if(vipDialogType == 4){
                if(!checkObject(userInfoVO)) {
                    MineIntegralActivity.start(getContext());
                }else{
                    Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intentLogin);
                }
            }else {
                //根据会员状态和待领取积分弹出升级或领取积分的对话框
                getPointDialog = new GetPointDialog.Builder()
                        .setTitle(title)
                        .setPositive(buttonText, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //根据对话框的不同，提交按钮做不同的处理
                                switch (vipDialogType) {
                                    // The click reads vipDialogType when pressed, not when the
                                    // dialog was built; kinds 1 and 2 both lead to the personal
                                    // info page, and kind 3 shows progress and sends the claim
                                    // request answered by branch 6.
                                    case 1://升级会员，再领取积分
                                    case 2://升级会员
                                        //跳转到完善个人信息界面
                                        checkUserLogin(PersonalInfoActivity.class.getName(), null);
                                        break;
                                    case 3://领取积分
                                        //调用领取积分的接口
                                        showProgressDialog(null);
                                        getPoint();
                                        break;
                                }
                            }
                        }).create();
                // The dialog is shown through the activity's support fragment manager, so
                // mActivity must be an AppCompatActivity.
                getPointDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(),GetPointDialog.class.getSimpleName());
            }
        }
    }
    /**
     * 根据积分的信息设定相关的变量，用于显示升级积分的按钮的文字
     */
    private void switchVipPoint(){
        UserInfoVO userInfoVO= SPManage.getInstance(getContext()).getUserInfo();
        // Reads the member level from the stored profile, not from mUserInfoVO, so it reflects
        // what saveUserData last stored.
        if(checkObject(userInfoVO.getMemberLevel())) { //当会员等级为空时，为非会员
            // The points object is checked before its count; with 5 pending points a non-member
            // gets kind 1 and the title carries 5, while a missing points object counts as no
            // pending points.
            if(!checkObject(cVipPointVO)&&cVipPointVO.getToReceiveIntergral()>0){  //是否有待领取积分
                vipDialogType = 1;
                title = String.format("您有%d待领取积分，请先补全会员信息，升级成为“优选会员”",cVipPointVO.getToReceiveIntergral());
                buttonText ="现在就升级";
            }else {
                vipDialogType = 2;
                title = String.format("请先补全会员信息，升级成为“优选会员”");
                buttonText ="现在就升级";
            }
        }else{ //会员
            if(!checkObject(cVipPointVO)&&cVipPointVO.getToReceiveIntergral()>0){
                vipDialogType = 3;
                title = String.format("您有%d待领取积分",cVipPointVO.getToReceiveIntergral());
                buttonText = "领取积分";
            }else {
                // Kind 4 sets no title or button text, so the strings from the last dialog kind
                // stay in the fields.
                vipDialogType = 4;
                //不弹框，直接跳到积分详情界面
            }
        }
    }

    /**
     * 领取积分的请求
     */
    private void getPoint() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (!checkObject(userInfoVO)) {
            HashMap<String,String> params = new HashMap<>();
            HashMap<String, Object> param = new HashMap<>();
            //参数
            param.put("CUSTOMER_CODE", userInfoVO.getUserId());
            param.put("TOKEN", userInfoVO.getToken());
            params.put("url","Point/TakePoints");
            params.put("param", JsonUtils.toJson(param));
            new OkHttpRequest.Builder()
                    .params(params)
                    .url("https://app.shop.example/mall/api/callApi/sendPost")
            .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                    .setResultCallbackListener(6, this));
        }
    }

    /**
     * 跳转到我的订单页面
     */
    private void openMyOrderActivity(int pagePosition) {
        Bundle bundle = new Bundle();
        // The page position travels in the bundle under MyOrderActivity's simple class name, which
        // checkUserLogin passes on with the target.
        bundle.putInt(MyOrderActivity.class.getSimpleName(), pagePosition);
        checkUserLogin(MyOrderActivity.class.getName(), bundle);
    }

    /**
     * 检测升级信息提示是否展示
     */
    private void checkVipUpgradeInfo() {
        // An empty member level means non-member, so the prompt is considered on each reload;
        // showVipUpgradeDialog then decides whether it appears.
        if (checkObject(mUserInfoVO.getMemberLevel())) {
            showVipUpgradeDialog();
        }
    }

    /**
     * 显示提示Dialog
     */
    private void showVipUpgradeDialog() {
        // The prompt appears only while the stored preference allows it; the dialog is created
        // once and reused, and is not shown again while already showing.
        if(SPManage.getInstance(mContext).getRegularMemberPrompt()) {
            if (mVipUpgradeDialog == null) {
                mVipUpgradeDialog = new VipUpgradeDialog(mActivity);
            }
            if (!mVipUpgradeDialog.isShowing()) {
                mVipUpgradeDialog.show(mTopMargin);
            }
        }
    }

    @Override
    protected void updateViewState(int status) {
        // The base class sees every status first; paired codes here show or hide one view each,
        // and 17 writes "0" as the points total.
        super.updateViewState(status);
        if (status == 1) {
            mViewShoppingCart.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            mViewShoppingCart.setVisibility(View.GONE);
        } else if (status == 3) {
            mLlOrder.setVisibility(View.VISIBLE);
        } else if (status == 4) {
            mLlOrder.setVisibility(View.GONE);
        } else if (status == 5) {
            mLlVip.setVisibility(View.VISIBLE);
        } else if (status == 6) {
            mLlVip.setVisibility(View.GONE);
        } else if (status == 7) {
            mTvPersonalInfoVip.setVisibility(View.VISIBLE);
        } else if (status == 8) {
            mTvPersonalInfoVip.setVisibility(View.INVISIBLE);
        }else if (status == 9) {
            mTvMyCouponsNum.setVisibility(View.VISIBLE);
        }else if (status == 16) {
            mTvMyCouponsNum.setVisibility(View.INVISIBLE);
        }else if (status == 17) {
            mTvMinePointTotal.setText("0");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads profile, orders, cart, coupons and points just as onResume
        // does.
        if (!hidden) {
            // 更新用户信息、购物车数量信息和订单数量信息
            handlerRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any page opened here refreshes all figures.
        handlerRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoEB eb) {
        // Only requestCode1 triggers a reload; initData either resets the logged-out views or
        // requests profile and points again.
        if (eb.getStatus() == UserInfoEB.requestCode1) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(OrderCountEB eb) {
        if (eb.getStatus() == OrderCountEB.requestCode1) {
            // An order change refreshes the coupon count too.
            sendGetOrderCountRequest();
            sendGetCouponsNumberRequest();
        }
    }

    /**
     * 刷新购物车数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(ShopCartNumberEB eb) {
        if (eb.getStatus() == ShopCartNumberEB.requestCode1) {
            // Other statuses of this event are ignored.
            sendGetCartNumberRequest();
        }
    }

    /**
     * 刷新积分数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVipPoint(UserVipPointInfoEB eb) {
        if (eb.getStatus() == UserVipPointInfoEB.requestCode1) {
            // Only requestCode1 refreshes points; the request sends nothing when no user is
            // stored.
            sendGetVipPointRequest();
        }
    }

    @Override
    public void onDestroyView() {
        // The upgrade dialog is released before the view goes, since it is only created lazily and
        // may be null.
        if (mVipUpgradeDialog != null) {
            mVipUpgradeDialog.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResourceId() {
        // The base onCreateView inflates this layout, and the bound views are looked up in it.
        return R.layout.fragment_mine;
    }
}
