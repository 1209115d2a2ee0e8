/*
 * Shows the step-4 confirmation screen of a repair appointment and submits it. onCreate sets the
 * title, marks steps 1 to 4 on the progress indicator, then reads the appointment type and a
 * WRepairOrderVO from the incoming bundle. initData copies the order into read-only rows, and each
 * optional value that checkObject flags gets a marker drawable and is rewritten to an empty string
 * on the order itself. Tapping submit posts the order to the AddMaintainReserve API. A response
 * for request code 1 opens step 5 with the returned reserve id. When step 5 comes back under
 * request code 1, this screen sets RESULT_OK and finishes.
 */
package com.example.appshell.activity.repair;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WMaintainFormVO;
import com.example.appshell.entity.WRepairOrderVO;
import com.example.appshell.entity.request.WebSiteParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.internal.LinkedHashTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 维修预约<br>
 * 确定预约单
 */
public class RepairAppointStep4Activity extends BaseTbActivity
{
    /**
     * These views are bound by id from the layout named in getLayoutResourceId; the rows named
     * with Et are held as TextView and here are only filled with setText.
     */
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
    @BindView(R.id.tv_wDate)
    TextView mTvWDate;
    @BindView(R.id.et_pName)
    TextView mEtPName;
    @BindView(R.id.et_pSex)
    TextView mEtPSex;
    @BindView(R.id.et_pPhone)
    TextView mEtPPhone;
    @BindView(R.id.et_pEmail)
    TextView mEtPEmail;
    @BindView(R.id.et_wBrand)
    TextView mEtWBrand;
    @BindView(R.id.et_wBuyDate)
    TextView mEtWBuyDate;
    @BindView(R.id.et_wBuyAddress)
    TextView mEtWBuyAddress;
    @BindView(R.id.et_wBuyQuestion)
    TextView mEtWBuyQuestion;
    @BindView(R.id.et_wAttach)
    TextView mEtWAttach;
    @BindView(R.id.et_wTroubleType)
    TextView mEtWTroubleType;
    @BindView(R.id.et_wTroubleDescribe)
    TextView mEtWTroubleDescribe;
    @BindView(R.id.tv_wTroubleImage)
    TextView mTvWTroubleImage;
    @BindView(R.id.rv_wTroubleImage)
    RecyclerView mRvWTroubleImage;
    @BindView(R.id.tv_wDateTitle)
    TextView mTvWDateTitle;
    @BindView(R.id.ll_wDate)
    LinearLayout mLlwDate;
    @BindView(R.id.ll_addressInfo)
    LinearLayout mLlAddressInfo;
    @BindView(R.id.tv_addressInfo)
    TextView mTvAddressInfo;

    /**
     * type 1 shows the arrival-date row; any other value shows the address row, while initData
     * fills the address only for 2, so 0 (for example, a missing key) shows an empty address row.
     */
    private int type;
    /**
     * Stays null until handlerRouteParams reads it from the bundle; initData dereferences it
     * without a check, so it must be set first.
     */
    private WRepairOrderVO mWRepairOrderVO = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("确认预约单", "", "", 0, R.drawable.ic_earphone_black);
        // initView runs before the route parameters are read because the step indicator does not
        // depend on the order.
        initView();
        handlerRouteParams();
    }

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.activity_repairappoint_step4;
    }

    @Override
    public void initView()
    {
        setStepStatus();
    }

    /**
     * Only tv_submit is bound here, so the handler takes no View argument.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked()
    {
        sendAddOrUpdateRequest();
    }

    @Override
    public void initData()
    {
        if (type == 1) {
            mTvWDate.setText(mWRepairOrderVO.getArrivalDate());
        } else if (type == 2) {
            mTvAddressInfo.setText(mWRepairOrderVO.getExpressAddress());
        }

        mEtPName.setText(mWRepairOrderVO.getCustomerName());
        mEtPSex.setText(mWRepairOrderVO.getCustomerGender());
        mEtPPhone.setText(mWRepairOrderVO.getCustomerMobile());
        // When checkObject flags the email, the row shows the marker drawable instead of text and
        // the order's value becomes "", so the ReserveData sent later carries an empty string; the
        // same pattern repeats for the fields below.
        if (checkObject(mWRepairOrderVO.getCustomerEmail())) {
            setEmptyData(mEtPEmail);
            mWRepairOrderVO.setCustomerEmail("");
        } else {
            mEtPEmail.setText(mWRepairOrderVO.getCustomerEmail());
        }
        mEtWBrand.setText(mWRepairOrderVO.getWatchBrand());
        if (checkObject(mWRepairOrderVO.getBuyingDate())) {
            setEmptyData(mEtWBuyDate);
            mWRepairOrderVO.setBuyingDate("");
        } else {
            mEtWBuyDate.setText(mWRepairOrderVO.getBuyingDate());
        }
        if (checkObject(mWRepairOrderVO.getBuyingLocation())) {
            setEmptyData(mEtWBuyAddress);
            mWRepairOrderVO.setBuyingLocation("");
        } else {
            mEtWBuyAddress.setText(mWRepairOrderVO.getBuyingLocation());
        }
        // Only secMaintain == 1 shows "是"; 0 and every other value show "否".
        mEtWBuyQuestion.setText(mWRepairOrderVO.getSecMaintain() == 1 ? "是" : "否");
        if (checkObject(mWRepairOrderVO.getAttachment())) {
            setEmptyData(mEtWAttach);
            mWRepairOrderVO.setAttachment("");
        } else {
            // Turns the comma list into space-separated text with a trailing space, e.g.
            // "strap,box" becomes "strap box "; split drops trailing empty parts, so "a,b," also
            // gives "a b ".
            StringBuilder builder = new StringBuilder();
            String[] fields = mWRepairOrderVO.getAttachment().split(",");
            for (String field : fields) {
                builder.append(field).append(" ");
            }
            mEtWAttach.setText(builder.toString());
        }
        if (checkObject(mWRepairOrderVO.getFaultType())) {
            setEmptyData(mEtWTroubleType);
            mWRepairOrderVO.setFaultType("");
        } else {
            StringBuilder builder = new StringBuilder();
            String[] fields = mWRepairOrderVO.getFaultType().split(",");
            for (String field : fields) {
                builder.append(field).append(" ");
            }
            mEtWTroubleType.setText(builder.toString());
        }
        if (checkObject(mWRepairOrderVO.getFaultDesc())) {
            setEmptyData(mEtWTroubleDescribe);
            mWRepairOrderVO.setFaultDesc("");
        } else {
            mEtWTroubleDescribe.setText(mWRepairOrderVO.getFaultDesc());
        }
        // Only visibility depends on the image value: placeholder text when it is flagged, the
        // list otherwise.
        if (checkObject(mWRepairOrderVO.getFaultImage())) {
            mTvWTroubleImage.setVisibility(View.VISIBLE);
            mRvWTroubleImage.setVisibility(View.GONE);
        } else {
            mTvWTroubleImage.setVisibility(View.GONE);
            mRvWTroubleImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickRightImg()
    {
        // Opens the URL configuration screen with request code 4, which onActivityResult leaves
        // unhandled.
        openActivity(UrlConfigurationActivity.class, 4);
    }

    /*
     * 接受上一个页面的跳转额外参数
     * */
    private void handlerRouteParams()
    {
        Bundle bundle = getBundle();
        // With no bundle, type stays 0, the order stays null, and neither initData nor the row
        // visibility code runs.
        if (!checkObject(bundle)) {
            type = bundle.getInt("type");
            // The order is stored under its class's simple name, so the sender has to use the same
            // key.
            mWRepairOrderVO = bundle.getParcelable(WRepairOrderVO.class.getSimpleName());
            // initData runs only after type and the order are set, since it reads both.
            initData();

            if (type == 1) {
                mLlwDate.setVisibility(View.VISIBLE);
                mLlAddressInfo.setVisibility(View.GONE);
            } else {
                mLlwDate.setVisibility(View.GONE);
                mLlAddressInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Puts the marker drawable on the right of the row; bounds are set from its minimum size
     * because setCompoundDrawables draws nothing until bounds are set.
     */
    private void setEmptyData(TextView mEtTName)
    {
        Drawable drawableEdit = ContextCompat.getDrawable(mContext, R.drawable.line_productdetail);
        drawableEdit.setBounds(0, 0, drawableEdit.getMinimumWidth(), drawableEdit.getMinimumHeight());
        mEtTName.setCompoundDrawables(null, null, drawableEdit, null);
    }

    /**
     * 维修预约 --> 添加
     **/
    private void sendAddOrUpdateRequest()
    {
        // The user comes from SPManage storage; if checkObject flags it, UserId is left out of the
        // request.
        UserInfoVO mUserInfor = SPManage.getInstance(mContext).getUserInfo();

        Map<String, Object> params = new HashMap<>();
        // ReserveCode is sent empty; the id used afterwards is the ReserveId from the response.
        params.put("ReserveCode", "");//预约编号
        if (!checkObject(mUserInfor))
            params.put("UserId", mUserInfor.getUserId());
        if (!checkObject(mWRepairOrderVO))
            params.put("ReserveData", mWRepairOrderVO);

        // SystemParametersVO is an inner class, so it is created through a WebSiteParamVO
        // instance; its api code matches the last segment of the URL below.
        WebSiteParamVO.SystemParametersVO api = new WebSiteParamVO()
                .new SystemParametersVO().setApiCode("AddMaintainReserve");
        WebSiteParamVO paramVO = new WebSiteParamVO(api, params);

        new OkHttpRequest.Builder()//
                .object(paramVO)
                .url("https://www.shop.example/erp/appapi/request/AddMaintainReserve")
                .postJson(new IResultCallback<String>(mActivity, ResultCallback.APIType.WEBSITE,
                        ResultCallback.ErrorType.NONE).
                        setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String response)
    {
        if (requestCode == 1) {

            // The reply is parsed as a string-to-string map; if checkObject flags the result, the
            // screen stays as it is.
            Map<String, String> map = JsonUtils.toMap(response, new TypeToken<LinkedHashTreeMap<String,
                    String>>() {}.getType());
            if (checkObject(map)) {
                return;
            }
            Bundle bundle = new Bundle();
            // The server's ReserveId becomes the ReserveCode passed to step 5, after checkStr is
            // applied to the looked-up value.
            WMaintainFormVO mWMaintainFormVO = new WMaintainFormVO().setReserveCode(checkStr(map.get("ReserveId")));
            bundle.putParcelable(WMaintainFormVO.class.getSimpleName(), mWMaintainFormVO);
            // Request code 1 pairs this launch with the check in onActivityResult.
            openActivity(RepairAppointStep5Activity.class, bundle, 1);
        }
    }

    private void setStepStatus()
    {
        // Steps 1 to 3 get the solid dot, and step 4 gets the _15 variant that marks it as the
        // current step; the step-5 dot and mView5 keep their layout defaults.
        mIvPoint1.setImageResource(R.drawable.oval_000000_bg);
        mView1.setBackgroundResource(R.color.black);

        mIvPoint2.setImageResource(R.drawable.oval_000000_bg);
        mView2Left.setBackgroundResource(R.color.black);
        mView2Right.setBackgroundResource(R.color.black);

        mIvPoint3.setImageResource(R.drawable.oval_000000_bg);
        mView3Left.setBackgroundResource(R.color.black);
        mView3Right.setBackgroundResource(R.color.black);

        mIvPoint4.setImageResource(R.drawable.oval_000000_15_bg);
        mView4Left.setBackgroundResource(R.color.black);
        mView4Right.setBackgroundResource(R.color.black);
    }

    @Override
    public void onActivityResult(@NonNull int requestCode, @Nullable Intent data)
    {
        // Only request code 1 (step 5) is handled; no result code is examined here, so any return
        // from step 5 sets RESULT_OK and closes this screen for its own caller.
        if (1 == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
