/*
 * Coupon list screen with four tabs, each a MyCouponsFragment built for status 1 to 4. On create
 * it sets the title with a right-side rules link, registers for events, loads the per-status
 * counts and records an analytics point. sendGetCouponsNumberRequest fetches the counts.
 * onResponse adds them to the tab labels, and updateCouponsInfo fetches them again when a
 * CouponsDataEB with requestCode1 arrives.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindArray;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.base.activity.BaseTabActivity;
import com.example.appshell.entity.CMyCouponsListVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.request.CMyCouponsParamVO;
import com.example.appshell.eventbusentity.CouponsDataEB;
import com.example.appshell.fragment.mine.MyCouponsFragment;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.gson.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponsActivity extends BaseTabActivity {
    /**
     * Filled by the view binding from the same array getTitles uses, so index i names tab i when
     * onResponse rebuilds the labels.
     */
    @BindArray(R.array.Coupons_Menu)
    String[] mCouponsMenu;


    @Override
    protected String[] getTitles() {
        return getResources().getStringArray(R.array.Coupons_Menu);
    }

    @Override
    protected Fragment[] getFragments() {
        // The array order sets the tab order. onResponse relies on tabs 0 to 3 holding the
        // not-used, used, invalid and verification lists.
        Fragment[] fragments = new Fragment[]{
                MyCouponsFragment.newInstance(MyCouponsFragment.class, 1),
                MyCouponsFragment.newInstance(MyCouponsFragment.class, 2),
                MyCouponsFragment.newInstance(MyCouponsFragment.class, 3),
                MyCouponsFragment.newInstance(MyCouponsFragment.class, 4)
        };
        return fragments;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠券", "", "规则说明", 0, 0);
        initEventBus();
        initView();
        initData();

        setZhuGePoint(1);
    }

    @Override
    public void setZhuGePoint(int type) {
        // Both type values record the same analytics event.
        if (type == 1) {
            ZhugePointManage.getInstance(mContext).point_mine_voucher();
        } else if (type == 2) {
            ZhugePointManage.getInstance(mContext).point_mine_voucher();
        }
    }

    @Override
    protected void initTabView() {
        super.initTabView();
        // Sets the tab indicator insets to 10 on each side after the base class has built the
        // tabs.
        setUpIndicatorWidth(tabLayout, 10, 10);
    }

    @Override
    public void initView() {
        setOffscreenPageLimit();

    }

    @Override
    public void initData() {
        // The progress dialog is shown only when a user is logged in. Without one, the request
        // below returns at once and no reply would come to close it.
        if (!checkObject(getUserInfo())) showProgressDialog(null);
        sendGetCouponsNumberRequest();
    }

    private void sendGetCouponsNumberRequest() {
        UserInfoVO userInfoVO = getUserInfo();
        if(checkObject(userInfoVO))return;
        // Page 1 with size 1 keeps the list part of the reply to at most one item. onResponse
        // reads only the four count fields.
        CMyCouponsParamVO param = new CMyCouponsParamVO()
                .setTOKEN(userInfoVO.getToken())
                .setPAGE_INDEX(1)
                .setPAGE_SIZE(1)
                .setSTATUS(0);
        Map<String, String> body = new HashMap<>();
        body.put("url", "Coupon/GetCustomerCoupons");
        body.put("param", JsonUtils.toJson(param));
        // Code 1 routes the reply to onResponse. The request is tagged with the gateway URL, and
        // this callback uses ErrorType.NONE.
        mOkHttpRequest = new OkHttpRequest.Builder().params(body).url("https://api.appshell.example/api/callApi/sendPost").tag("https://api.appshell.example/api/callApi/sendPost").postValiForm(new IResultCallback<>(mActivity, false
                , ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String rpData) {
        super.onResponse(requestCode, rpData);
        switch (requestCode) {
            case 1:
                CMyCouponsListVO cMyCouponsListVO = JsonUtils.toObject(rpData, CMyCouponsListVO.class);
                if (checkObject(cMyCouponsListVO)) return;
                TabLayout.Tab notUsed = tabLayout.getTabAt(0);
                TabLayout.Tab used = tabLayout.getTabAt(1);
                TabLayout.Tab invalid = tabLayout.getTabAt(2);
                TabLayout.Tab verifica = tabLayout.getTabAt(3);
                // Each label is the menu text followed by the count put through the
                // myCoupons_number format string, applied to the tab at the same index.
                notUsed.setText(mCouponsMenu[0] + String.format(getResources().getString(R.string.myCoupons_number), (cMyCouponsListVO.getNOT_USE_COUNT())));
                used.setText(mCouponsMenu[1] + String.format(getResources().getString(R.string.myCoupons_number), (cMyCouponsListVO.getUSED_COUNT())));
                invalid.setText(mCouponsMenu[2] + String.format(getResources().getString(R.string.myCoupons_number), (cMyCouponsListVO.getINVALID_COUNT())));
                verifica.setText(mCouponsMenu[3] + String.format(getResources().getString(R.string.myCoupons_number), (cMyCouponsListVO.getVERIFICATION_COUNT())));
                break;
        }
    }

    @Override
    public void onClickRightTitle() {
        // The right title text opens UrlConfigurationActivity with code 8.
        openActivity(UrlConfigurationActivity.class, 8);
    }

    /**
     * Runs on the main thread because the reply it triggers updates tab views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCouponsInfo(CouponsDataEB bean) {
        if (bean.getStatus() == CouponsDataEB.requestCode1) {
            sendGetCouponsNumberRequest();
        }
    }

}
