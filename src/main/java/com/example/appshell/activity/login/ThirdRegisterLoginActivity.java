/*
 * Finishes a third-party account sign-in by binding a phone number to it. It shows the account's
 * avatar from the launch bundle, sends an SMS code once the drawn captcha matches, and submits the
 * phone, SMS code and third-party ids for fast registration. Each request carries a request code
 * (1 SMS, 2 registration, 3 mobile check), and its result comes back through onResponse, onSuccess
 * and onError. The SMS button countdown runs on mHandler, with secondCount as shared state, and
 * the send time is stored in SPManage so reopening the screen within a minute resumes the
 * countdown. When a token comes back, the user is saved, an optional target activity is opened,
 * refresh events are posted, and this screen and LoginActivity both close.
 */
package com.example.appshell.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CVipPointVO;
import com.example.appshell.entity.LocalMessageCodeTimeVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.request.CFastLoginParamVO;
import com.example.appshell.entity.request.CThirdUserInfoParamVO;
import com.example.appshell.eventbusentity.OrderCountEB;
import com.example.appshell.eventbusentity.ShopCartNumberEB;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.example.appshell.eventbusentity.UserVipPointInfoEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.ttpapi.jpush.JpushManage;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.GraphicalUtils;
import com.example.appshell.utils.StatusBarUtils;
import com.example.appshell.utils.TimeTool;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.form.RegexUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ThirdRegisterLoginActivity extends BaseActivity {
    @BindView(R.id.iv_thirdAvater)
    ImageView mIvThirdAvater;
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
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_rNotice)
    TextView mTvRNotice;
    @BindView(R.id.tv_rNoticeTitle)
    TextView mTvRNoticeTitle;
    @BindView(R.id.ll_loginRoot)
    LinearLayout mLlLoginRoot;

    /**
     * Seconds left on the SMS button countdown. mHandler shows the value and then decrements it.
     * It is reset to 60 when the countdown ends, or lowered in initData to resume a recent send.
     */
    private int secondCount = 60;
    /**
     * State of the registration-terms checkbox, toggled by tapping tv_rNotice. checkAll refuses to
     * register while it is false. It starts true to match the selected state set in initView.
     */
    private boolean isReadRegisterNotice = true;
    /**
     * Phone number captured when registration is submitted. It is later stored on the user and
     * used as the push alias.
     */
    private String mPhone;

    private UserInfoVO mUserInfoVO = null;
    /**
     * Third-party account data taken from the launch bundle. Registration sends nothing while this
     * is null.
     */
    private CThirdUserInfoParamVO mCThirdUserInfoParamVO = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdregister);
        initButterKnife();

        // These steps run after initButterKnife because each of them touches bound views.
        setStatusBar();
        initView();
        initData();
        handlerClick();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForImageView(this, mLlLoginRoot);
    }

    @Override
    public void initView() {
        // Draws the first captcha. GraphicalUtils keeps the matching code that
        // sendGetMessageCodeRequest compares against.
        mIvGraphicalCode.setImageBitmap(GraphicalUtils.getInstance(mContext).getBitmap());

        // ORing keeps the paint's existing flags and only adds the underline.
        mTvRNoticeTitle.getPaint().setFlags(mTvRNoticeTitle.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mTvRNoticeTitle.getPaint().setAntiAlias(true);
        // The selected look shows the terms as accepted, matching isReadRegisterNotice starting
        // true.
        mTvRNotice.setSelected(true);
    }

    @Override
    public void initData() {
        Bundle mBundle = getBundle();
        // The third-party data is a Parcelable stored under its class's simple name.
        if (!checkObject(mBundle)) {
            mCThirdUserInfoParamVO = mBundle.getParcelable(CThirdUserInfoParamVO.class.getSimpleName());
        }

        if (!checkObject(mCThirdUserInfoParamVO)) {
            displayImage(checkStr(mCThirdUserInfoParamVO.getHeadImgUrl()), mIvThirdAvater);
        }

        // Resumes the countdown if the last SMS from this screen was sent less than 60 s ago.
        // Example: if 15000 ms have passed and TimeTool.getSecond yields 15, secondCount becomes
        // 45 and the first tick is posted at once. A zero or negative difference, such as a stored
        // time ahead of the device clock, starts no countdown.
        LocalMessageCodeTimeVO mLocalMessageCodeTimeVO = SPManage.getInstance(mContext).getMessageCodeTime();
        if (!checkObject(mLocalMessageCodeTimeVO)) {
            long currentTime = System.currentTimeMillis();
            long lastTime = mLocalMessageCodeTimeVO.getThirdRegisterMessageCodeTime();
            long nowTime = currentTime - lastTime;

            if (nowTime > 0 && nowTime < 60 * 1000) {
                int secondTime = (int) TimeTool.getSecond(nowTime);
                secondCount = 60 - secondTime;
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    private void sendGetMessageCodeRequest() {
        // checkMobile returns true when validation fails, so true means stop here.
        if (checkMobile()) {
            return;
        }
        // The typed captcha must match the drawn one (case ignored); each captcha sends one SMS.
        if (!mEtGraphicalCode.getText().toString().trim().equalsIgnoreCase(GraphicalUtils.getInstance(mContext).getCode())) {
            showToast("图形验证码错误");
            return;
        }
        // A fresh captcha replaces the one just matched before the SMS request goes out.
        mIvGraphicalCode.setImageBitmap(GraphicalUtils.getInstance(mContext).getBitmap());

        // The proxy endpoint takes the API path under "url" and the JSON body under "param".
        // Results return to this activity under request code 1.
        Map<String, String> mMap = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", mEtPhone.getText().toString().trim());
        params.put("ACTION", 5);
        mMap.put("url", "Common/SendSms");
        mMap.put("param", JsonUtils.toJson(params));

        new OkHttpRequest.Builder()
                .params(mMap)
                .url("https://app.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback(mActivity, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(1, this));
    }

    private void sendRegisterRequest() {
        if (checkAll()) {
            return;
        }

        // Without third-party data there are no ids to bind, so no request is sent.
        if (checkObject(mCThirdUserInfoParamVO)) {
            return;
        }

        // Kept for saveUserInfoData and setJpushAlias, which run only after the response arrives.
        mPhone = mEtPhone.getText().toString().trim();


        Map<String, String> mMap = new HashMap<>();
        CFastLoginParamVO mCFastLoginParamVO = new CFastLoginParamVO()
                .setMobile(mEtPhone.getText().toString().trim())
                .setVerifyCode(mEtMessageCode.getText().toString().trim())
                .setChannel("6")
                .setSubChannel("Android")
                .setOPENID(mCThirdUserInfoParamVO.getOpenId())
                .setUNIONID(mCThirdUserInfoParamVO.getUnionId())
                .setSOCIAL_TYPE(String.valueOf(mCThirdUserInfoParamVO.getSocialType()));

        mMap.put("url", "Member/FastRegistration");
        mMap.put("param", JsonUtils.toJson(mCFastLoginParamVO));
        // Results of this request arrive under request code 2. This is the only request here built
        // with the extra true argument to IResultCallback.
        new OkHttpRequest.Builder()
                .params(mMap)
                .url("https://app.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(2, this));
    }

    /**
     * Called when the phone field loses focus holding a valid-looking number. Its result comes
     * back under request code 3.
     */
    private void sendCheckMobileRequest() {

        Map<String, String> mMap = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("MOBILE", mEtPhone.getText().toString().trim());
        params.put("TYPE", 1);
        params.put("CHANNEL", 6);
        params.put("SUB_CHANNEL", "Android");
        mMap.put("url", "/Member/CheckMobile");
        mMap.put("param", JsonUtils.toJson(params));
        new OkHttpRequest.Builder()
                .params(mMap)
                .url("https://app.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback(mActivity, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(3, this));
    }

    @Override
    public void onResponse(int requestCode, String strResult) {
        super.onResponse(requestCode, strResult);
        if (requestCode == 1) {
            showToast("验证码已发送到您的手机");
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (requestCode == 2) {
            if (checkObject(strResult)) {
                return;
            }
            String mToken = JsonUtils.toObject(strResult, String.class);
            mUserInfoVO = new UserInfoVO().setToken(mToken).setLoginType(1);
            saveUserInfoData();

            showToast("登录成功");

        }
    }

    @Override
    public void onSuccess(int requestCode, String strResult, XaResult<String> xaResult) {
        super.onSuccess(requestCode, strResult, xaResult);
        if (requestCode == 1) {
            if (checkObject(xaResult)) {
                return;
            }
            long nowTime = DateUtils.convert2long(xaResult.getServerTime(), null);
            LocalMessageCodeTimeVO mLocalMessageCodeTimeVO = SPManage.getInstance(mContext).getMessageCodeTime();
            if (checkObject(mLocalMessageCodeTimeVO)) {
                mLocalMessageCodeTimeVO = new LocalMessageCodeTimeVO();
            }
            mLocalMessageCodeTimeVO.setThirdRegisterMessageCodeTime(nowTime);
            SPManage.getInstance(mContext).setMessageCodeTime(mLocalMessageCodeTimeVO);
        }

    }

    @Override
    public void onError(int requestCode, XaResult<String> xaResult, Request mRequest, Exception mException) {
        super.onError(requestCode, xaResult, mRequest, mException);
        if (requestCode == 1) {
            showToast("验证码获取失败");
        }
    }

    /**
     * Attaches the phone number, then persists the user and completes the login for login type 1,
     * the only type set in this class.
     */
    private void saveUserInfoData() {
        if (checkObject(mUserInfoVO)) {
            return;
        }

        mUserInfoVO.setPhone(mPhone);
        if (mUserInfoVO.getLoginType() == 1) {
            SPManage.getInstance(mContext).setUserInfo(mUserInfoVO);
            handlerMobileLogin();
        }
    }

    private void handlerMobileLogin() {
        Intent mIntent = getIntent();
        if (!checkObject(mIntent)) {
            // LoginActivity's intent comes on here: under its key it may name the activity to open
            // after login. The same extras are forwarded to it.
            String mClassName = mIntent.getStringExtra(LoginActivity.class.getSimpleName());
            if (!checkObject(mClassName)) {
                openTargetActivity(mIntent.getExtras(), mClassName);
            }
        }

        // Runs whether or not a target activity was opened.
        handlerAfterLogin();
    }

    /**
     * Binds the push alias to the phone, then posts events for other screens to refresh user info,
     * order count, cart count and VIP points. It then closes LoginActivity and this screen.
     */
    private void handlerAfterLogin() {

        setJpushAlias();

        EventBus.getDefault().post(new UserInfoEB(UserInfoEB.requestCode1));
        EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));
        EventBus.getDefault().post(new ShopCartNumberEB(ShopCartNumberEB.requestCode1));
        EventBus.getDefault().post(new UserVipPointInfoEB(UserVipPointInfoEB.requestCode1));
        EventBus.getDefault().post(new CVipPointVO());

        activityManager.finishActivity(LoginActivity.class);

        finish();

    }

    /**
     * Returns true when the phone is empty or fails the pattern. The pattern allows an optional +
     * with digits, then 1, a digit from 1 to 9, and nine more digits, so 13812345678 passes.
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

    /**
     * Uses the same true-means-invalid contract as checkMobile. It also requires the SMS code and
     * the terms checkbox.
     */
    private boolean checkAll() {
        if (FormUtils.validate(mContext, new String[]{"手机号", "短信验证码"}, new EditText[]{mEtPhone, mEtMessageCode})) {
            return true;
        }

        if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"}, new String[]{"手机号"}, mEtPhone)) {
            return true;
        }

        if (!isReadRegisterNotice) {
            showToast("请阅读并勾选注册条款");
            return true;
        }

        return false;
    }

    @OnClick(R.id.iv_titleLeftBack)
    public void onClickBack() {
        finish();
    }

    @OnClick({R.id.fl_GraphicalCode, R.id.tv_rNoticeTitle, R.id.tv_rNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_GraphicalCode:
                mIvGraphicalCode.setImageBitmap(GraphicalUtils.getInstance(mContext).getBitmap());
                break;
            case R.id.tv_rNoticeTitle:
                openActivity(UrlConfigurationActivity.class, 2);
                break;

            case R.id.tv_rNotice:
                // The flag and the selected state flip together, so the checkbox look always
                // matches what checkAll reads.
                if (isReadRegisterNotice) {
                    isReadRegisterNotice = false;
                    mTvRNotice.setSelected(false);
                } else {
                    isReadRegisterNotice = true;
                    mTvRNotice.setSelected(true);
                }
                break;
        }
    }

    // 1: count down one second of the SMS code timer, 2: reset the button
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The null check covers ticks that arrive after unbind has cleared the view
                    // field.
                    if (null != mTvMessageCode) {
                        mTvMessageCode.setText(String.format(getResources().getString(R.string.registerGetCodeFormat), secondCount));
                        mTvMessageCode.setSelected(true);
                        mTvMessageCode.setClickable(false);
                        mTvMessageCode.setEnabled(false);

                        // The value is decremented after it is displayed. Starting from 60, the
                        // button shows 60 down to 1, and message 2 restores it one second after 1
                        // is shown.
                        secondCount--;

                        if (secondCount > 0) {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            mHandler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                    break;

                case 2:
                    if (null != mTvMessageCode) {
                        mTvMessageCode.setText(getResources().getString(R.string.registerGetCode));
                        mTvMessageCode.setSelected(false);
                        mTvMessageCode.setClickable(true);
                        mTvMessageCode.setEnabled(true);

                        // Ready for the next send.
                        secondCount = 60;
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * ---------------------------zhuge点统计------------------------------
     */

    @Override
    public void setZhuGePoint(int mType) {
        if (mType == 1) {
            ZhugePointManage.getInstance(mContext).point_register();
        } else if (mType == 2) {
            ZhugePointManage.getInstance(mContext).point_register_submit(mEtPhone.getText().toString().trim());
        }
    }

    /**
     * ---------------------------极光推送------------------------------
     */

    private void setJpushAlias() {
        JpushManage.getInstance(mContext).setAlias(mPhone);
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so none run after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
        }
        super.onDestroy();
    }

    private void handlerClick() {
        // When focus leaves a valid-looking phone number, the mobile check runs. throttleFirst
        // drops any further focus changes within 800 ms.
        RxView.focusChanges(mEtPhone)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isFocus) {
                        if (!isFocus) {
                            if (RegexUtils.checkMobile(mEtPhone.getText().toString().trim())) {
                                sendCheckMobileRequest();
                            }
                        }
                    }
                });

        // Taps within 5 s of the last handled one are ignored. Once an SMS is sent, the countdown
        // also disables the button.
        RxView.clicks(mTvMessageCode)
                .throttleFirst(5000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendGetMessageCodeRequest();
                    }
                });

        // Register taps are limited to one per 3 s.
        RxView.clicks(mTvRegister)
                .throttleFirst(3000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendRegisterRequest();
                     }
                });

    }

}
