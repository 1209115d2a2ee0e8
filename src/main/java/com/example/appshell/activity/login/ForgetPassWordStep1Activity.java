/*
 * Runs the first step of password recovery: the user enters a phone number, asks for an SMS code,
 * and then passes the number and code on to the second step. The code request goes to a relay
 * endpoint. On success the server time is saved in local preferences, so reopening the screen
 * within a minute resumes the countdown instead of enabling the button at once. A Handler drives
 * that countdown one message per second through the shared secondCount field, and the code button
 * stays disabled until it reaches zero. When step two's result arrives under request code 1, this
 * screen closes as well.
 */
package com.example.appshell.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.LocalMessageCodeTimeVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.KeyBoardUtils;
import com.example.appshell.utils.StatusBarUtils;
import com.example.appshell.utils.TimeTool;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 忘记密码第一阶段：输入手机号和验证码
 */

public class ForgetPassWordStep1Activity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_GraphicalCode)
    EditText mEtGraphicalCode;
    @BindView(R.id.iv_GraphicalCode)
    ImageView mIvGraphicalCode;
    @BindView(R.id.et_MessageCode)
    EditText mEtMessageCode;
    @BindView(R.id.tv_messageCode)
    TextView mTvMessageCode;
    @BindView(R.id.ll_loginRoot)
    LinearLayout mLlLoginRoot;

    /**
     * Seconds left on the resend countdown. initData may start it below 60, the handler counts it
     * down, and the handler resets it to 60 when the button is enabled again.
     */
    private int secondCount = 60;//读秒秒数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword1);
        // Binding must come before setStatusBar, initData and handlerClick, since each of them
        // reads bound view fields.
        initButterKnife();
        setStatusBar();
        initView();
        initData();
        handlerClick();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForImageView(mActivity, mLlLoginRoot);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //从本地获取最近一次获取验证码的时间戳，然后显示获取验证码的等待时间
        LocalMessageCodeTimeVO localMessageCodeTimeVO = SPManage.getInstance(mContext).getMessageCodeTime();
        // The stored send time is used only when checkObject returns false for the record;
        // otherwise no countdown is restored.
        if (!checkObject(localMessageCodeTimeVO)) {
            long currentTime = System.currentTimeMillis();
            //本地最近一次获取数值
            long lastTime = localMessageCodeTimeVO.getForgetPasswordMessageCodeTime();
            //本地当前时间比最后一次记录时间大的
            long disparityTime = currentTime - lastTime;//时间相差：毫秒
            // Only a gap between zero and one minute resumes the countdown. A stored time equal to
            // or later than the local clock gives a zero or negative gap and is ignored. For
            // example, if TimeTool.getSecond turns a 15,000 ms gap into 15, the counter starts at
            // 45.
            if (disparityTime > 0 && disparityTime < 1 * 60 * 1000) {
                int disparitySecond = 60 - TimeTool.getSecond(disparityTime);//等待时间
                secondCount = disparitySecond;
                // Posting message 1 at once shows the remaining seconds and disables the button
                // until the handler finishes counting.
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 发送获取短信验证码请求
     */
    private void sendGetMessageCodeRequest() {
        // checkMobile returns true when the number fails validation, so no request is sent.
        if (checkMobile()) {
            return;
        }

        // The relay takes the target API path under "url" and the call's arguments as one JSON
        // string under "param".
        Map<String, String> map = new HashMap<>();

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("Mobile", mEtPhone.getText().toString().trim());
        paramMap.put("ACTION", 2);//验证码类型

        map.put("url", "Common/SendSms");
        map.put("param", JsonUtils.toJson(paramMap));

        // Tag 1 marks this request, and the onResponse, onSuccess and onError overrides act only
        // on that tag.
        new OkHttpRequest.Builder()
                .params(map)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int tag, String response) {
        if (tag == 1) {
            showToast("验证码已发送到您的手机");
            // The first countdown tick is posted one second later and shows the full 60. Until
            // then the throttled click stream keeps extra taps from sending again.
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onSuccess(int tag, String response, XaResult<String> result) {
        super.onSuccess(tag, response, result);
        if (tag == 1) {
            if (!checkObject(result)) {
                // Server time, not the device clock, is stored as the send time, and initData
                // later subtracts it from System.currentTimeMillis.
                long currentTime = DateUtils.convert2long(result.getServerTime(), null);
                LocalMessageCodeTimeVO localMessageCodeTimeVO = SPManage.getInstance(mContext).getMessageCodeTime();
                // When checkObject reports no stored record, a new one is created so the time can
                // still be saved.
                if (checkObject(localMessageCodeTimeVO)) {
                    localMessageCodeTimeVO = new LocalMessageCodeTimeVO();
                }
                localMessageCodeTimeVO.setForgetPasswordMessageCodeTime(currentTime);
                SPManage.getInstance(mContext).setMessageCodeTime(localMessageCodeTimeVO);
            }
        }
    }

    @Override
    public void onError(int tag, XaResult<String> xaResult, Request request, Exception e) {
        super.onError(tag, xaResult, request, e);
        if (tag == 1) {
            showToast("验证码获取失败");
        }
    }

    /**
     * Returns true on failure. The field must first be non-empty, then match the pattern: an
     * optional plus sign with digits, a 1, a digit from 1 to 9 and nine more digits, e.g.
     * 12000000000.
     */
    private boolean checkMobile() {
        if (FormUtils.validate(mContext, new String[]{"手机号"}, new EditText[]{mEtPhone})) {
            return true;
        }
        if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"}, new String[]{"手机号"}, mEtPhone)) {
            return true;
        }
        return false;
    }

    //检查所有
    private boolean checkAll() {
        // Like checkMobile, returns true on failure. The SMS code is only checked for being
        // non-empty, while the phone number is also matched against the pattern.
        if (FormUtils.validate(mContext, new String[]{"手机号", "短信验证码"}, new EditText[]{mEtPhone, mEtMessageCode})) {
            return true;
        }
        if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"}, new String[]{"手机号"}, mEtPhone)) {
            return true;
        }
        return false;
    }


    @OnClick(R.id.iv_titleLeftBack)
    public void onClickBack() {
        finish();
    }

    @OnClick({R.id.fl_GraphicalCode, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_GraphicalCode:

                break;
            case R.id.tv_next:
                // A true result from checkAll keeps the user on this screen.
                if (checkAll()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mEtPhone.getText().toString().trim());
                bundle.putString("code", mEtMessageCode.getText().toString().trim());
                // Step two reads the "mobile" and "code" keys from this bundle, and request code 1
                // lets onActivityResult close this screen afterwards.
                openActivity(ForgetPassWordStep2Activity.class, bundle, 1);
                break;
        }
    }

    private void handlerClick() {
        // throttleFirst passes only the first tap in each 5-second window, so fast taps send at
        // most one SMS request. The countdown also disables the button while it runs.
        RxView.clicks(mTvMessageCode).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                sendGetMessageCodeRequest();
            }
        });

        //键盘隐藏
        mLlLoginRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeSoftKeybord(ForgetPassWordStep1Activity.this);
            }
        });
    }

    //页面间数据传递
    @Override
    public void onActivityResult(@NonNull int requestCode, @NonNull Intent data) {
        // Request code 1 is the one used to open step two. When this callback arrives with it,
        // step one finishes too.
        switch (requestCode) {
            case 1:
                finish();
                break;
        }
    }

    /**
     * Message 1 is one countdown tick and message 2 restores the button. The null checks skip view
     * updates once the bound views have been cleared, as unbind does.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mTvMessageCode != null) {
                    mTvMessageCode.setText(String.format(getResources().getString(R.string.registerGetCodeFormat), secondCount));
                    mTvMessageCode.setSelected(true);
                    mTvMessageCode.setClickable(false);
                    mTvMessageCode.setEnabled(false);
                    // Trace from 2: the tick shows 2, drops to 1 and schedules another tick. That
                    // tick shows 1, drops to 0 and schedules message 2, so the text counts down to
                    // 1 before the button comes back.
                    secondCount--;
                    if (secondCount > 0) {
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                }
            } else if (msg.what == 2) {
                if (mTvMessageCode != null) {
                    mTvMessageCode.setText(getResources().getString(R.string.registerGetCode));
                    mTvMessageCode.setSelected(false);
                    mTvMessageCode.setClickable(true);
                    mTvMessageCode.setEnabled(true);
                    // Resetting to 60 prepares a full countdown for the next request, even when
                    // initData started this one lower.
                    secondCount = 60;
                }
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before destruction, so no queued message updates the views of
        // a finished activity.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
        }
        super.onDestroy();
    }
}
