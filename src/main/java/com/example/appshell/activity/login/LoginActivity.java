/*
 * Runs the login screen, which offers three ways in: phone plus SMS code, WeChat, QQ and Sina.
 * Each backend call is posted through OkHttpRequest with a request code (1 send code, 2 phone
 * login, 3 social login, 4 bind status, 5 mobile check), and the answer comes back to onResponse,
 * onSuccess or onError, which branch on that code. A phone login stores the token and finishes the
 * screen. A social login first fetches the bind status, then either stores the user or sends them
 * to BindMobileActivity. The send-code countdown lives in mHandler and in stored send times, so it
 * carries on if the screen is reopened within a minute.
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
import com.example.appshell.activity.mine.BindMobileActivity;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CSocialAccountInfoVO;
import com.example.appshell.entity.CSocialAccountVO;
import com.example.appshell.entity.CVipPointVO;
import com.example.appshell.entity.LocalMessageCodeTimeVO;
import com.example.appshell.entity.QqUserInfoVO;
import com.example.appshell.entity.SinaUserInfoVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WeChatUserInfoVo;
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
import com.example.appshell.ttpapi.share.QqManage;
import com.example.appshell.ttpapi.share.SinaManage;
import com.example.appshell.ttpapi.share.WeChatManage;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.KeyBoardUtils;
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

/**
 * 登录页面，包含手机快捷登录以后的第三方登录及绑定手机号
 */
public class LoginActivity extends BaseActivity {

    //region 声明常量和变量
    /**
     * 用户在页面上输入的手机号
     */
    private String mPhone = "";

    /**
     * 全局UserInfoVO对象
     */
    private UserInfoVO mUserInfoVO = null;

    /**
     * 第三方登录传递给后台的用户信息
     */
    private CThirdUserInfoParamVO mCThirdUserInfoParamVO = null;

    /**
     * 验证码获取倒计时计数
     */
    private int secondCount = 60;

    /**
     * 是否同意注册须知
     */
    private boolean isReadRegisterNotice = true;
    //endregion

    //region 声明控件

    /**
     * 输入手机号
     */
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    /**
     * 输入验证码
     */
    @BindView(R.id.et_MessageCode)
    EditText mEtMessageCode;

    /**
     * 获取验证码按钮
     */
    @BindView(R.id.tv_messageCode)
    TextView mTvMessageCode;

    /**
     * 登录按钮
     */
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * 用户注册须知标题
     */
    @BindView(R.id.tv_rNoticeTitle)
    TextView mTvRNoticeTitle;

    /**
     * 同意用户注册须知Radio
     */
    @BindView(R.id.tv_rNotice)
    TextView mTvRNotice;

    /**
     * 微信登录
     */
    @BindView(R.id.iv_weChat)
    ImageView mIvWeChat;

    /**
     * QQ登录
     */
    @BindView(R.id.iv_qq)
    ImageView mIvQq;

    /**
     * 新浪登录
     */
    @BindView(R.id.iv_sina)
    ImageView mIvSina;

    /**
     * 登录页面根布局
     */
    @BindView(R.id.ll_loginRoot)
    LinearLayout mLlLoginRoot;
    //endregion

    //region 重写基类方法

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views are bound before setStatusBar and initView use them, and the Rx
        // click streams in handlerClick are set up last, once the views exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initButterKnife();
        setStatusBar();
        initView();
        initData();
        handlerClick();
    }

    @Override
    public void setStatusBar() {
        // Lets the status bar draw over the root layout, so the page content starts at the top
        // edge.
        StatusBarUtils.setTranslucentForImageView(mActivity, mLlLoginRoot);
    }

    @Override
    public void initView() {
        // OR-ing in the underline flag keeps the paint flags already set and underlines the notice
        // title so it reads as a link.
        mTvRNoticeTitle.getPaint().setFlags(mTvRNoticeTitle.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mTvRNoticeTitle.getPaint().setAntiAlias(true);
        // Starts the agreement radio as selected, to match isReadRegisterNotice starting true.
        mTvRNotice.setSelected(true);
    }

    @Override
    public void initData() {
        //获取验证码发送时间
        LocalMessageCodeTimeVO mMessageCodeTime = SPManage.getInstance(mContext).getMessageCodeTime();

        //验证码获取时间倒计时处理
        if (!checkObject(mMessageCodeTime)) {
            // Elapsed time since the last stored send. Only a gap strictly between 0 and 60000 ms
            // resumes the countdown. For example, if getSecond turns 15000 ms into 15, secondCount
            // becomes 45 and the button shows the remaining seconds at once.
            long time = System.currentTimeMillis() - mMessageCodeTime.getLoginMessageCodeTime();
            if (time > 0 && time < 60 * 1000) {
                secondCount = 60 - TimeTool.getSecond(time);
                mHandler.sendEmptyMessage(1);
            }
        }
    }
    //endregion

    //region 网络请求方法

    /**
     * 发送获取验证码请求
     */
    private void sendGetMessageCodeRequest() {
        //数据校验
        if (checkMobile()) {
            // checkMobile returns true when a check fails, so no code is requested for an empty or
            // malformed number.
            return;
        }

        Map<String, String> contentMap = new HashMap<>();
        Map<String, Object> contentParam = new HashMap<>();
        contentParam.put("Mobile", mEtPhone.getText().toString().trim());
        // The ACTION value is passed as it stands; it goes into the JSON parameter next to the
        // number.
        contentParam.put("ACTION", 5);
        contentMap.put("url", "Common/SendSms");
        // Every backend call wraps its JSON parameters under "param" and names the endpoint path
        // under "url", and all are sent to the same proxy address.
        contentMap.put("param", JsonUtils.toJson(contentParam));

        OkHttpRequest.Builder mBuilder = new OkHttpRequest.Builder();
        mBuilder.params(contentMap)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(1, this));
    }

    /**
     * 发送登录请求
     */
    private void sendLoginRequest() {
        // checkAll is true when any field check fails or the terms are unticked; nothing is sent
        // in that case.
        if (checkAll()) {
            return;
        }

        // mPhone is set only here. Later steps reuse it, so a social login keeps whatever the last
        // phone login stored, or "".
        mPhone = mEtPhone.getText().toString().trim();
        // Clearing the social profile marks this as a phone login. onError for code 2 then finds
        // no profile, and sendThirdLoginRequest stops at its guard.
        mCThirdUserInfoParamVO = null;

        Map<String, String> map = new HashMap<>();
        CFastLoginParamVO cFastLoginParamVO = new CFastLoginParamVO()
                .setMobile(mEtPhone.getText().toString().trim())
                .setVerifyCode(mEtMessageCode.getText().toString().trim())
                .setChannel("6") //登录版本 平台
                .setSubChannel("Android");

        map.put("url", "Member/FastRegistration");
        map.put("param", JsonUtils.toJson(cFastLoginParamVO));

        OkHttpRequest.Builder mBuilder = new OkHttpRequest.Builder();
        mBuilder.params(map).url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(2, this));
    }

    /**
     * 发送第三方登录
     */
    private void sendThirdLoginRequest() {
        // Without a social profile collected by one of the SDK callbacks there is nothing to
        // identify the account, so the request is skipped.
        if (checkObject(mCThirdUserInfoParamVO)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("OPENID", mCThirdUserInfoParamVO.getOpenId());//第三方登录唯一标识
        tempMap.put("UNIONID", mCThirdUserInfoParamVO.getUnionId());//第三方登录唯一标识
        tempMap.put("SOCIAL_TYPE", mCThirdUserInfoParamVO.getSocialType());//1-微信,2-qq,3-微博(新浪)

        map.put("url", "Member/SocialLogin");
        map.put("param", JsonUtils.toJson(tempMap));

        OkHttpRequest.Builder mBuilder = new OkHttpRequest.Builder();
        mBuilder.params(map).url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true,
                        ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.EXCEPTION).setResultCallbackListener(3, this));
    }

    /**
     * 发送获取用户绑定手机状态请求
     */
    private void sendGetBindStatusRequest() {
        // The bind status is looked up by the token saved in saveUserInfoData, so this must run
        // after a social login has set mUserInfoVO.
        if (checkObject(mUserInfoVO)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("TOKEN", mUserInfoVO.getToken());//用户身份token

        map.put("url", "Member/GetSocialAccounts");
        map.put("param", JsonUtils.toJson(tempMap));

        OkHttpRequest.Builder b = new OkHttpRequest.Builder();
        b.params(map).url("https://app.appshell.example/appshell/api/callApi/sendPost").postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(4, this));
    }

    /**
     * 校验手机号是否已经被注册
     */
    private void sendCheckMobileRequest() {
        // Sent when the phone field loses focus holding a valid number. onResponse has no branch
        // for code 5, so any reply is left to the base class callbacks.
        Map<String, String> map = new HashMap<>();
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("MOBILE", mEtPhone.getText().toString().trim());
        tempMap.put("TYPE", 2);
        tempMap.put("CHANNEL", 6);
        tempMap.put("SUB_CHANNEL", "Android");

        map.put("url", "/Member/CheckMobile");
        map.put("param", JsonUtils.toJson(tempMap));

        OkHttpRequest.Builder b = new OkHttpRequest.Builder();
        b.params(map).url("https://app.appshell.example/appshell/api/callApi/sendPost").postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(5, this));
    }

    @Override
    public void onResponse(int requestCode, String json) {
        // Code 1 starts the countdown one second after the code is sent. The send time itself is
        // stored in onSuccess.
        if (requestCode == 1) {//验证码返回数据
            showToast("验证码已发送到您的手机");
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (requestCode == 2) {
            // An empty reply gives no token, so nothing is saved and the screen stays open.
            if (checkObject(json)) {
                return;
            }

            //保存登录返回的TOKEN
            String token = JsonUtils.toObject(json, String.class);
            // LoginType 1 sends saveUserInfoData down the phone path: store the user and finish.
            saveUserInfoData(new UserInfoVO().setToken(token).setLoginType(1));
            showToast("登录成功");
        } else if (requestCode == 3) {//第三方登录返回的TOKEN
            String token = JsonUtils.toObject(json, String.class);
            // LoginType 2 defers storing the user until the bind status (code 4) is known.
            saveUserInfoData(new UserInfoVO().setToken(token).setLoginType(2));
        } else if (requestCode == 4) {
            // A missing account info, or a missing SOCIAL_ACCOUNT inside it, both end in
            // handlerThirdLogin(null), which just closes the screen.
            CSocialAccountInfoVO CSocialAccountInfoVO = JsonUtils.toObject(json, CSocialAccountInfoVO.class);
            if (checkObject(CSocialAccountInfoVO)) {
                handlerThirdLogin(null);
                return;
            }
            CSocialAccountVO mCSocialAccountVO = CSocialAccountInfoVO.getSOCIAL_ACCOUNT();
            if (checkObject(mCSocialAccountVO)) {
                handlerThirdLogin(null);
                return;
            }
            handlerThirdLogin(mCSocialAccountVO);
        }
    }

    @Override
    public void onSuccess(int requestCode, String json, XaResult<String> result) {
        // The base handling runs first, then the send time is recorded for code 1 only.
        super.onSuccess(requestCode, json, result);
        if (requestCode == 1) {
            if (checkObject(result)) {
                return;
            }
            // The server's time is used rather than the device clock. initData later subtracts it
            // from System.currentTimeMillis to resume the countdown.
            long currentTime = DateUtils.convert2long(result.getServerTime(), null);

            LocalMessageCodeTimeVO mMessageCodeTime = SPManage.getInstance(mContext).getMessageCodeTime();

            // The first send has no stored record yet, so a new one is made to hold the time.
            if (checkObject(mMessageCodeTime)) {
                mMessageCodeTime = new LocalMessageCodeTimeVO();
            }

            mMessageCodeTime.setLoginMessageCodeTime(currentTime);
            SPManage.getInstance(mContext).setMessageCodeTime(mMessageCodeTime);
        }
    }

    /**
     * 错误回调
     *
     * @param requestCode   区分网络请求回调的标记
     * @param mXaResult     公用的数据模板
     * @param request       请求
     * @param exception     异常
     */
    @Override
    public void onError(int requestCode, XaResult<String> mXaResult, Request request, Exception exception) {
        // After the base error handling, each request has its own fallback: a toast for the code,
        // a social retry for phone login, registration for social login, and closing for bind
        // status.
        super.onError(requestCode, mXaResult, request, exception);
        if (requestCode == 1) {
            showToast("验证码获取失败");
        } else if (requestCode == 2) {
            if (checkObject(mXaResult)) {
                return;
            }

            // Only runs when the server returned a result body. It proceeds only if a social
            // profile is still held.
            sendThirdLoginRequest();
        } else if (requestCode == 3) {
            // A failed social login leads to registration, carrying the collected social profile.
            openThirdRegisterLoginActivity();
        } else if (requestCode == 4) {
            handlerThirdLogin(null);
        }
    }
    //endregion

    //region 其他方法

    /**
     * 如果没有注册则打开注册页面并且将注册信息传入
     */
    private void openThirdRegisterLoginActivity() {
        Bundle bundle = new Bundle();
        // The profile is keyed by its class's simple name, so the registration screen must read it
        // under that same key.
        bundle.putParcelable(CThirdUserInfoParamVO.class.getSimpleName(), mCThirdUserInfoParamVO);
        // Reusing this screen's own intent carries its extras, such as any target class, on to the
        // next screen.
        Intent mIntent = getIntent();
        mIntent.setClass(mActivity, ThirdRegisterLoginActivity.class);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    /**
     * 保存用户登录信息
     *
     * @param userInfoVO 用户登录信息
     */
    private void saveUserInfoData(UserInfoVO userInfoVO) {
        // A null user is ignored; otherwise the phone is attached and the user becomes the
        // screen's current one before branching on login type.
        if (checkObject(userInfoVO)) {
            return;
        }
        userInfoVO.setPhone(mPhone);
        mUserInfoVO = userInfoVO;

        if (userInfoVO.getLoginType() == 1) {//手机登录
            SPManage.getInstance(mContext).setUserInfo(mUserInfoVO);
            handlerMobileLogin();
        } else if (userInfoVO.getLoginType() == 2) {//第三方登录
            sendGetBindStatusRequest();
        }
    }

    /**
     * 处理手机号登录
     */
    private void handlerMobileLogin() {
        Intent mIntent = getIntent();
        if (!checkObject(mIntent)) {
            // An extra keyed by getClassName() may name the screen that asked for login; if it
            // does, that screen is opened with all the original extras.
            String classStr = mIntent.getStringExtra(getClassName());
            if (!checkObject(classStr)) {
                openTargetActivity(mIntent.getExtras(), classStr);
            }
        }
        // handlerAfterLogin runs whether or not a target was opened, and it finishes this screen.
        handlerAfterLogin();
    }

    /**
     * 处理第三方登录
     */
    private void handlerThirdLogin(CSocialAccountVO mCSocialAccountVO) {
        // No account info means nothing to finish logging in with, so the screen just closes
        // without saving the user.
        if (checkObject(mCSocialAccountVO)) {
            finish();
        } else {
            // With no phone on the social account, the user must bind one: BindMobileActivity gets
            // type 1, the user info, and any target class with its extras so it can continue after
            // binding.
            if (checkObject(mCSocialAccountVO.getPHONE())) {
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putParcelable(UserInfoVO.class.getSimpleName(), mUserInfoVO);

                if (!checkObject(intent)) {
                    String classStr = intent.getStringExtra(getClassName());
                    if (!checkObject(classStr)) {
                        bundle.putString(BindMobileActivity.class.getSimpleName(), classStr);
                        // putAll copies every caller extra into the bundle, not only the target
                        // class.
                        bundle.putAll(intent.getExtras());
                    }
                }
                openActivity(BindMobileActivity.class, bundle);
                // The user info is not stored here, but the login events still fire and the screen
                // closes.
                handlerAfterLogin();
            } else {
                // A bound phone means the login is complete: the user is stored and the same path
                // as a phone login is taken.
                SPManage.getInstance(mContext).setUserInfo(mUserInfoVO);
                handlerMobileLogin();
                showToast("登录成功");
            }
        }
    }

    /**
     * 登陆之后处理地方
     */
    private void handlerAfterLogin() {
        // The push alias is mPhone, so after a social login it is whatever the last phone login
        // left, or "".
        setJpushAlias();
        // Each event asks subscribers to refresh user data, order counts, cart count and VIP
        // points for the new session before the screen closes.
        EventBus.getDefault().post(new UserInfoEB(UserInfoEB.requestCode1));
        EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));
        EventBus.getDefault().post(new ShopCartNumberEB(ShopCartNumberEB.requestCode1));
        EventBus.getDefault().post(new UserVipPointInfoEB(UserVipPointInfoEB.requestCode1));
        EventBus.getDefault().post(new CVipPointVO());
        finish();
    }

    /**
     * 验证是否是正确的手机号
     */
    private boolean checkMobile() {
        // The first validate checks the field is filled; the second tests it against the pattern.
        // Either returning true stops the caller.
        if (FormUtils.validate(mContext, new String[]{"手机号"}, new EditText[]{mEtPhone})) {
            return true;
        }
        // Pattern: optional "+" and digits, then 1, a digit from 1 to 9, and nine more digits. For
        // example, 13812345678 passes and 10812345678 fails.
        if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"}, new String[]{"手机号"}, mEtPhone)) {
            return true;
        }

        return false;
    }

    /**
     * 校验手机号、验证码及是否勾选注册条款
     */
    private boolean checkAll() {
        // Same checks as checkMobile, plus a filled code field and the ticked terms. The first
        // failure wins.
        if (FormUtils.validate(mContext, new String[]{"手机号", "验证码"}, new EditText[]{mEtPhone, mEtMessageCode})) {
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
    //endregion

    //region 点击事件和返回事件

    /**
     * 关闭页面按钮事件
     */
    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    /**
     * 相关点击事件
     *
     * @param v 点击控件
     */
    @OnClick({R.id.tv_mPLogin, R.id.tv_rNotice, R.id.tv_rNoticeTitle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mPLogin://密码登录
                Intent intent = getIntent();
                // Password login reuses the current intent so a target class passed to this screen
                // still reaches the next one.
                intent.setClass(mActivity, MpLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_rNotice://同意用户注册须知Radio
                // Flips the flag and the radio's selected state together so the two never differ.
                if (isReadRegisterNotice) {
                    isReadRegisterNotice = false;
                    mTvRNotice.setSelected(false);
                } else {
                    isReadRegisterNotice = true;
                    mTvRNotice.setSelected(true);
                }
                break;
            case R.id.tv_rNoticeTitle://用户注册须知标题
                // Opens the notice page; the value 2 is passed as it stands.
                openActivity(UrlConfigurationActivity.class, 2);
                break;
        }
    }
    //endregion

    //region 事件处理

    /**
     * 处理点击事件
     */
    private void handlerClick() {
        // The mobile check fires only on focus loss with a valid number. throttleFirst drops any
        // further focus changes within 800 ms.
        RxView.focusChanges(mEtPhone).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {//手机号是否注册了
                    if (RegexUtils.checkMobile(mEtPhone.getText().toString().trim())) {
                        sendCheckMobileRequest();
                    }
                }
            }
        });

        // The five-second throttle on top of the disabled button stops repeated code requests from
        // quick taps.
        RxView.clicks(mTvMessageCode).throttleFirst(5000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void result) {
                sendGetMessageCodeRequest();
            }
        });

        // Login and the three social buttons each ignore taps for three seconds after the first,
        // which limits duplicate requests.
        RxView.clicks(mTvLogin).throttleFirst(3000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void result) {
                sendLoginRequest();
            }
        });

        RxView.clicks(mIvWeChat).throttleFirst(3000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void result) {
                handlerWeChatLogin();
            }
        });

        RxView.clicks(mIvQq).throttleFirst(3000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void result) {
                handlerQqLogin();
            }
        });

        RxView.clicks(mIvSina).throttleFirst(3000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void result) {
                handlerSinaLogin();
            }
        });

        // Tapping empty space on the root layout hides the keyboard.
        mLlLoginRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtils.closeSoftKeybord(LoginActivity.this);
            }
        });
    }

    /**
     * 处理QQ登录事件
     */
    private void handlerQqLogin() {
        // The social type is set before the SDK call so onActivityResult can route the SDK's
        // result back to QQ. The progress dialog stays up until a request callback closes it.
        mCThirdUserInfoParamVO = new CThirdUserInfoParamVO().setSocialType(2);
        showProgressDialog(null, null);
        QqManage.getInstance(mContext).login(mActivity, new QqManage.QqUserInfoResultListener() {
            @Override
            public void onSuccess(QqUserInfoVO mQqUserInfoVO) {
                logD(JsonUtils.toJson(mQqUserInfoVO));
                // The nickname and avatar are kept for registration in case the social login
                // fails.
                mCThirdUserInfoParamVO.setOpenId(mQqUserInfoVO.getOpenid())
                        .setUnionId(mQqUserInfoVO.getUnionid())
                        .setNickName(mQqUserInfoVO.getNickname())
                        .setHeadImgUrl(mQqUserInfoVO.getFigureurl_qq_2());

                sendThirdLoginRequest();
            }
        });
    }

    /**
     * 处理微信登录事件
     */
    private void handlerWeChatLogin() {
        // WeChat has no onActivityResult routing here; its result arrives only through this
        // listener.
        mCThirdUserInfoParamVO = new CThirdUserInfoParamVO().setSocialType(1);
        showProgressDialog(null, null);
        WeChatManage.getInstance(mContext).login(new WeChatManage.WeChatTokenResultListener() {
            @Override
            public void onSuccess(WeChatUserInfoVo mWeChatUserInfoVo) {
                mCThirdUserInfoParamVO.setOpenId(mWeChatUserInfoVo.getOpenid())
                        .setUnionId(mWeChatUserInfoVo.getUnionid())
                        .setNickName(mWeChatUserInfoVo.getNickname())
                        .setHeadImgUrl(mWeChatUserInfoVo.getHeadimgurl());

                sendThirdLoginRequest();
            }

            @Override
            public void onFailure() {
                // This screen's own mHandler (the code countdown) hides BaseActivity's, whose
                // message 1 closes the progress dialog: close it directly.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 处理新浪微博登录事件
     */
    private void handlerSinaLogin() {
        // Sina has no union id, so its uid fills both OPENID and UNIONID.
        mCThirdUserInfoParamVO = new CThirdUserInfoParamVO().setSocialType(3);
        showProgressDialog(null, null);
        SinaManage.getInstance(mContext).login(mActivity, new SinaManage.SinaUserInfoResultListener() {
            @Override
            public void onSuccess(SinaUserInfoVO mSinaUserInfoVO) {
                mCThirdUserInfoParamVO.setOpenId(mSinaUserInfoVO.getUid())
                        .setUnionId(mSinaUserInfoVO.getUid())
                        .setNickName(mSinaUserInfoVO.getScreen_name())
                        .setHeadImgUrl(mSinaUserInfoVO.getAvatar_large());

                sendThirdLoginRequest();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the SDK's activity result to the provider chosen last: 2 is QQ and 3 is Sina.
        // The SDKs need this to finish their own callbacks.
        if (!checkObject(mCThirdUserInfoParamVO)) {
            if (mCThirdUserInfoParamVO.getSocialType() == 2) {
                //QQ
                QqManage.getInstance(mContext).onActivityResultData(requestCode, resultCode, data);
            } else if (mCThirdUserInfoParamVO.getSocialType() == 3) {
                //新浪
                SinaManage.getInstance(mContext).authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are dropped so they cannot touch the views after the screen
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    //endregion

    //region Handler处理倒计时、验证码获取回调返回

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick shows secondCount, keeps the button disabled, decrements, and schedules
            // the next tick. From 60 the button shows 60 down to 1; when 1 drops to 0, message 2
            // follows a second later.
            if (msg.what == 1) {//验证码获取倒计时
                if (mTvMessageCode != null) {
                    mTvMessageCode.setText(String.format(getResources().getString(R.string.registerGetCodeFormat), secondCount));
                    mTvMessageCode.setSelected(true);
                    mTvMessageCode.setClickable(false);
                    mTvMessageCode.setEnabled(false);

                    secondCount--;
                    if (secondCount > 0) {
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                }
            } else if (msg.what == 2) {//倒计时结束，恢复获取验证码按钮
                if (mTvMessageCode != null) {
                    // Restores the button text and state, and resets secondCount to 60 so the next
                    // send starts a full countdown.
                    mTvMessageCode.setText(getResources().getString(R.string.registerGetCode));
                    mTvMessageCode.setSelected(false);
                    mTvMessageCode.setClickable(true);
                    mTvMessageCode.setEnabled(true);
                    secondCount = 60;
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    //endregion

    //region 埋点统计

    @Override
    public void setZhuGePoint(int requestCode) {
        // Code 1 records the page view. Code 2 records the login tap with the phone in mPhone at
        // that moment.
        if (requestCode == 1) {//登录页面
            ZhugePointManage.getInstance(mContext).point_login();
        } else if (requestCode == 2) {//登录按钮点击
            ZhugePointManage.getInstance(mContext).point_login_submit(mPhone);
        }
    }

    //endregion

    //region 极光推送

    /**
     * 设置别名
     */
    private void setJpushAlias() {
        // Links push delivery to the stored phone in mPhone.
        JpushManage.getInstance(mContext).setAlias(mPhone);
    }
    //endregion
}
