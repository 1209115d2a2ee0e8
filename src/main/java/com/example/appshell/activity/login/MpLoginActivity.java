/*
 * Signs a user in by phone and password or through a QQ, WeChat or Sina account, then stores the
 * session and closes the login screens. Every server call is a form POST whose body wraps a target
 * API path and a JSON parameter map, and each reply comes back through onResponse or onError
 * tagged with a request code from 1 to 5. A password login goes straight from the returned token
 * to local storage and the post-login steps. A social login first uses the token to fetch the
 * account's bound phone, then either stores the session or hands off to phone binding. The fields
 * mPhone, mUserInfoVO and mCThirdUserInfoParamVO carry state between these asynchronous steps.
 */
package com.example.appshell.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.mine.BindMobileActivity;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.db.OnlinePayDaoManage;
import com.example.appshell.db.StorePayDaoManage;
import com.example.appshell.entity.CSocialAccountInfoVO;
import com.example.appshell.entity.CSocialAccountVO;
import com.example.appshell.entity.CVipPointVO;
import com.example.appshell.entity.LocalOnlinePayProductVO;
import com.example.appshell.entity.LocalStorePayProductVO;
import com.example.appshell.entity.QqUserInfoVO;
import com.example.appshell.entity.SinaUserInfoVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WeChatUserInfoVo;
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
import com.example.appshell.utils.KeyBoardUtils;
import com.example.appshell.utils.StatusBarUtils;
import com.example.appshell.utils.dialog.DialogFragmentUtils;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.form.RegexUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 手机号登陆
 */
public class MpLoginActivity extends BaseActivity {

    /**
     * MpLoginActivity_ViewBinding assigns these view fields by id, and its unbind sets them back
     * to null.
     */
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_weChat)
    ImageView mIvWeChat;
    @BindView(R.id.iv_qq)
    ImageView mIvQq;
    @BindView(R.id.iv_sina)
    ImageView mIvSina;
    @BindView(R.id.ll_loginRoot)
    LinearLayout mLlLoginRoot;

    /**
     * Phone from the last password login, or the bound phone of a social login. saveUserInfoData,
     * the push alias and the submit analytics point all read it.
     */
    private String mPhone = "";

    /**
     * Session of the login in progress: saveUserInfoData sets it from the returned token, and it
     * is then read for the bind-status request and handed to the phone-binding screen.
     */
    private UserInfoVO mUserInfoVO = null;
    /**
     * Social profile of the current QQ, WeChat or Sina attempt. Each social handler replaces it
     * with a new object carrying the social type, and onActivityResult reads that type to pick
     * which SDK gets the result.
     */
    private CThirdUserInfoParamVO mCThirdUserInfoParamVO = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mplogin);
        // Views must be bound after setContentView and before handlerClick, which subscribes to
        // them.
        initButterKnife();
        setStatusBar();
        initView();
        handlerClick();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForImageView(mActivity, mLlLoginRoot);
    }

    /**
     * 登陆请求
     */
    private void sendLoginRequest() {
        // check returns true when validation fails, so nothing is sent.
        if (check()) return;
        // Stored before the request so that saveUserInfoData can attach the phone to the session
        // built from the reply.
        mPhone = mEtPhone.getText().toString().trim();
        Map<String, String> map = new HashMap<>();

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("MOBILE", mEtPhone.getText().toString().trim());
        paramMap.put("PASSWORD", mEtPassword.getText().toString().trim());

        // The POST body has two fields: the target API path under "url" and the JSON-encoded
        // parameters under "param".
        map.put("url", "Member/Login");
        map.put("param", JsonUtils.toJson(paramMap));

        // Request code 1 sends the reply to the password-login branch of onResponse.
        new OkHttpRequest.Builder()
                .params(map)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(1, this));
    }

    /**
     * 注册第三方
     */
    @Deprecated
    private void sendThirdRegisterRequest() {
        // Needs a profile filled in by one of the social handlers and returns silently without
        // one.
        if (checkObject(mCThirdUserInfoParamVO)) return;
        Map<String, String> map = new HashMap<>();

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("OPENID", mCThirdUserInfoParamVO.getOpenId());
        paramMap.put("UNIONID", mCThirdUserInfoParamVO.getUnionId());
        paramMap.put("SOCIAL_TYPE", mCThirdUserInfoParamVO.getSocialType());
        paramMap.put("NICKNAME", mCThirdUserInfoParamVO.getNickName());
        paramMap.put("HEAD_PHOTO_URL", mCThirdUserInfoParamVO.getHeadImgUrl());
        paramMap.put("CHANNEL", 6);
        paramMap.put("SUB_CHANNEL", "Android");

        map.put("url", "Member/SocialRegister");
        map.put("param", JsonUtils.toJson(paramMap));
        // Code 2: success stores the token as a social login, and failure falls back to
        // sendThirdLoginRequest in onError.
        new OkHttpRequest.Builder()
                .params(map)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(2, this));
    }

    /**
     * 三方登陆
     */
    private void sendThirdLoginRequest() {
        // Needs a profile filled in by one of the social handlers and returns silently without
        // one.
        if (checkObject(mCThirdUserInfoParamVO)) return;
        Map<String, String> map = new HashMap<>();

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("OPENID", mCThirdUserInfoParamVO.getOpenId());
        paramMap.put("UNIONID", mCThirdUserInfoParamVO.getUnionId());
        paramMap.put("SOCIAL_TYPE", mCThirdUserInfoParamVO.getSocialType());

        map.put("url", "Member/SocialLogin");
        map.put("param", JsonUtils.toJson(paramMap));
        // Code 3: success stores the token as a social login, and failure opens the register/bind
        // screen in onError.
        new OkHttpRequest.Builder()
                .params(map)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(3, this));
    }

    /**
     * 账号绑定状态
     */
    private void sendGetBindStatusRequest() {
        // Needs the session token from saveUserInfoData.
        if (checkObject(mUserInfoVO)) return;
        Map<String, String> map = new HashMap<>();

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("TOKEN", mUserInfoVO.getToken());

        map.put("url", "Member/GetSocialAccounts");
        map.put("param", JsonUtils.toJson(paramMap));
        // Code 4: the reply decides in handlerThirdLogin whether the account already has a phone.
        new OkHttpRequest.Builder()
                .params(map)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(4, this));
    }

    /**
     * 检测手机号是否注册
     */
    private void sendCheckMobileRequest() {
        Map<String, String> map = new HashMap<>();

        Map<String, Object> paramMap = new HashMap<>();
        // Reads the field directly; the caller has already checked the number with RegexUtils.
        paramMap.put("MOBILE", mEtPhone.getText().toString().trim());
        paramMap.put("TYPE", 2);
        paramMap.put("CHANNEL", 6);
        paramMap.put("SUB_CHANNEL", "Android");

        map.put("url", "/Member/CheckMobile");
        map.put("param", JsonUtils.toJson(paramMap));
        // Code 5 has no branch in onResponse or onError here.
        new OkHttpRequest.Builder()
                .params(map)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(5, this));
    }

    @Override
    public void onResponse(int requestCode, String response) {
        // Code 1: the reply body parses to a bare token string, and login type 1 marks a password
        // login, so the session is stored at once.
        if (requestCode == 1) {
            if (checkObject(response)) return;
            String token = JsonUtils.toObject(response, String.class);
            UserInfoVO userInfoVO = new UserInfoVO().setToken(token).setLoginType(1);
            saveUserInfoData(userInfoVO);
            showToast("登录成功");
        } else if (requestCode == 2) {
            // Type 2 makes saveUserInfoData query the bound accounts before anything is stored.
            String token = JsonUtils.toObject(response, String.class);
            UserInfoVO userInfoVO = new UserInfoVO().setToken(token).setLoginType(2);
            saveUserInfoData(userInfoVO);
        } else if (requestCode == 3) {
            String token = JsonUtils.toObject(response, String.class);
            UserInfoVO userInfoVO = new UserInfoVO().setToken(token).setLoginType(2);
            saveUserInfoData(userInfoVO);
        } else if (requestCode == 4) {
            // A missing info object and a missing social account both end in
            // handlerThirdLogin(null), which closes the screen.
            CSocialAccountInfoVO cSocialAccountInfoVO = JsonUtils.toObject(response, CSocialAccountInfoVO.class);
            if (checkObject(cSocialAccountInfoVO)) {
                handlerThirdLogin(null);
                return;
            }
            CSocialAccountVO cSocialAccountVO = cSocialAccountInfoVO.getSOCIAL_ACCOUNT();
            if (checkObject(cSocialAccountVO)) {
                handlerThirdLogin(null);
                return;
            }
            handlerThirdLogin(cSocialAccountVO);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        // The base class sees every error before the per-code fallback below runs.
        super.onError(requestCode, result, request, e);
        if (requestCode == 2) {//三方注册失败，走登录
            // Falls back to social login only when a result object came back; a null result ends
            // here.
            if (!checkObject(result)) {
                sendThirdLoginRequest();
            }
        } else if (requestCode == 3) {//三方登录失败，走注册
            // A failed social login is treated as an unregistered account and goes to the
            // register/bind screen with the profile.
            openThirdRegisterLoginActivity();
        } else if (requestCode == 4) {
            // A failed bind-status query ends like an empty one: the screen closes.
            handlerThirdLogin(null);
        }
    }

    /**
     * 显示三方登录失败弹框
     */
    @Deprecated
    private void showThirdLoginFailureDialog() {
        // Both buttons open the same screen with the same bundle.
        DialogFragmentUtils.showThirdLoginFailureDialog(mActivity,
                new View.OnClickListener() {//登录
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(CThirdUserInfoParamVO.class.getSimpleName(), mCThirdUserInfoParamVO);
                        Intent intent = getIntent();
                        intent.setClass(mActivity, ThirdRegisterLoginActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                },
                new View.OnClickListener() {//注册
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(CThirdUserInfoParamVO.class.getSimpleName(), mCThirdUserInfoParamVO);
                        Intent intent = getIntent();
                        intent.setClass(mActivity, ThirdRegisterLoginActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
    }


    /**
     * 打开三方登录注册绑定主页面
     */
    private void openThirdRegisterLoginActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(CThirdUserInfoParamVO.class.getSimpleName(), mCThirdUserInfoParamVO);
        // Reuses this activity's own intent, so the caller's extras, including any post-login
        // target, travel on beside the profile parcel keyed by the class's simple name. This
        // screen stays open.
        Intent intent = getIntent();
        intent.setClass(mActivity, ThirdRegisterLoginActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 保存用户数据
     */
    private void saveUserInfoData(UserInfoVO vo) {
        if (checkObject(vo)) return;
        // For a password login this is the typed phone. For a social login, handlerThirdLogin
        // replaces it once the bound phone is known.
        vo.setPhone(mPhone);//赋值手机号
        this.mUserInfoVO = vo;
        // Type 1 stores the session at once. Type 2 waits for the bind-status reply to supply the
        // phone.
        if (vo.getLoginType() == 1) {
            SPManage.getInstance(mContext).setUserInfo(mUserInfoVO);
            handlerMobileLogin();
        } else if (vo.getLoginType() == 2) {//第三方登录需要查询状态
            sendGetBindStatusRequest();
        }
    }

    /**
     * 处理手机登录逻辑
     */
    private void handlerMobileLogin() {
        Intent intent = getIntent();
        // The extra keyed by LoginActivity (whose intent comes on here) names an activity to open
        // after login. Without it, only the shared post-login steps run.
        if (!checkObject(intent)) {
            String classNameTag = intent.getStringExtra(LoginActivity.class.getSimpleName());
            if (!checkObject(classNameTag)) {
                openTargetActivity(intent.getExtras(), classNameTag);
            }
        }
        // Runs whether or not a target was opened, and finishes this screen after the target has
        // started.
        handlerAfterLogin();
    }

    /**
     * 处理三方登录逻辑
     */
    private void handlerThirdLogin(CSocialAccountVO bean) {
        // Three outcomes: no account info closes the screen, an account without a phone goes to
        // binding, and an account with a phone is stored like a password login.
        if (checkObject(bean)) { //未获取到三方账号信息
            finish();
        } else if (checkObject(bean.getPHONE())) { //手机号不存在，需要绑定手机号的
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            // The session goes to the bind screen without being saved to SPManage here.
            bundle.putInt("type", 1);
            bundle.putParcelable(UserInfoVO.class.getSimpleName(), mUserInfoVO);
            if (!checkObject(intent)) {
                String classNameTag = intent.getStringExtra(LoginActivity.class.getSimpleName());
                if (!checkObject(classNameTag)) {
                    // Forwarding the target tag and every original extra lets the bind screen
                    // continue the same post-login redirect.
                    bundle.putString(BindMobileActivity.class.getSimpleName(), classNameTag);
                    bundle.putAll(intent.getExtras());
                }
            }
            openActivity(BindMobileActivity.class, bundle);
            // This screen and LoginActivity close while the bind screen stays on top.
            handlerAfterLogin();
        } else {
            // The bound phone replaces mPhone so that storage, the push alias and analytics all
            // use it.
            mPhone = bean.getPHONE();
            mUserInfoVO.setPhone(mPhone);
            SPManage.getInstance(mContext).setUserInfo(mUserInfoVO);
            handlerMobileLogin();
            showToast("登录成功");
        }
    }

    /**
     * 登录后的处理
     */
    private void handlerAfterLogin() {
        // The push alias is set from mPhone first. The events then announce new user info, order
        // count, cart number and VIP points, and finally LoginActivity and this screen both close.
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
     * 更新本地购物车的数据
     */
    @Deprecated
    private void updateLocalShoppingCartData() {
        // Rows saved under an empty phone get mPhone and are written back with one updateAll per
        // table. A table is skipped when checkObject flags its list.
        List<LocalStorePayProductVO> storePayList = StorePayDaoManage.getInstance(mContext).findByPhone("");
        List<LocalOnlinePayProductVO> onlinePayList = OnlinePayDaoManage.getInstance(mContext).findByPhone("");
        if (!checkObject(storePayList)) {
            for (LocalStorePayProductVO vo : storePayList) {
                vo.setPhone(mPhone);
            }
            StorePayDaoManage.getInstance(mContext).updateAll(storePayList.toArray(new LocalStorePayProductVO[storePayList.size()]));
        }
        if (!checkObject(onlinePayList)) {
            for (LocalOnlinePayProductVO vo : onlinePayList) {
                vo.setPhone(mPhone);
            }
            OnlinePayDaoManage.getInstance(mContext).updateAll(onlinePayList.toArray(new LocalOnlinePayProductVO[onlinePayList.size()]));
        }
    }

    /**
     * 本地校验
     */
    private boolean check() {
        // Labels pair with fields by position: "手机号" with mEtPhone, "密码" with mEtPassword.
        if (FormUtils.validate(mContext,
                new String[]{"手机号", "密码"},
                new EditText[]{mEtPhone, mEtPassword})) return true;

        // Worked example: 13812345678 passes because it is a 1, then 3 from the class, then nine
        // digits, and it may carry a prefix such as +86. 10123456789 fails because its second
        // digit 0 is outside the class.
        if (FormUtils.validate(mContext,
                new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"},
                new String[]{"手机号"},
                mEtPhone)) return true;

        return false;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.iv_titleLeftBack)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.et_forgetPassword)
    public void onClick(View v) {
        if (v.getId() == R.id.et_forgetPassword) {//忘记密码
            openActivity(ForgetPassWordStep1Activity.class, null, 2);
        }
    }

    /**
     * 点击监听
     */
    private void handlerClick() {
        // throttleFirst passes only the first focus change in each 800 ms window.
        RxView.focusChanges(mEtPhone).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasFocus) {
                        // Registration is checked only when the field loses focus and RegexUtils
                        // accepts the number.
                        if (!hasFocus) {
                            String phone = mEtPhone.getText().toString().trim();
                            if (RegexUtils.checkMobile(phone)) {
                                sendCheckMobileRequest();
                            }
                        }
                    }
                });

        // A tap passes, then taps for the next 3000 ms are dropped. Taps at 0 s, 2 s and 3.5 s
        // send two requests: at 0 s and 3.5 s.
        RxView.clicks(mTvLogin).throttleFirst(3000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendLoginRequest();
                    }
                });

        RxView.clicks(mIvWeChat).throttleFirst(3000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handlerWeChatLogin();
                    }
                });

        RxView.clicks(mIvQq).throttleFirst(3000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handlerQqLogin();
                    }
                });

        RxView.clicks(mIvSina).throttleFirst(3000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handlerSinaLogin();
                    }
                });

        // Tapping blank space on the root layout hides the soft keyboard.
        mLlLoginRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftKeybord(MpLoginActivity.this);
            }
        });
    }

    /**
     * QQ登录
     */
    private void handlerQqLogin() {
        // The social type is set before the SDK starts because onActivityResult reads it to route
        // the QQ result back.
        mCThirdUserInfoParamVO = new CThirdUserInfoParamVO().setSocialType(2);
        showProgressDialog(null, null);
        QqManage.getInstance(mContext).login(mActivity, new QqManage.QqUserInfoResultListener() {
            @Override
            public void onSuccess(QqUserInfoVO bean) {
                logD(JsonUtils.toJson(bean));
                // Copies the QQ profile into the request object; only the open id, union id and
                // social type are sent by sendThirdLoginRequest.
                mCThirdUserInfoParamVO.setOpenId(bean.getOpenid())
                        .setUnionId(bean.getUnionid())
                        .setNickName(bean.getNickname())
                        .setHeadImgUrl(bean.getFigureurl_qq_2());

                sendThirdLoginRequest();
            }
        });
    }

    /**
     * 微信登录
     */
    private void handlerWeChatLogin() {
        // WeChat's type 1 is not routed through onActivityResult; its SDK answers through this
        // listener.
        mCThirdUserInfoParamVO = new CThirdUserInfoParamVO().setSocialType(1);
        showProgressDialog(null, null);
        WeChatManage.getInstance(mContext).login(new WeChatManage.WeChatTokenResultListener() {
            @Override
            public void onSuccess(WeChatUserInfoVo bean) {
                mCThirdUserInfoParamVO.setOpenId(bean.getOpenid())
                        .setUnionId(bean.getUnionid())
                        .setNickName(bean.getNickname())
                        .setHeadImgUrl(bean.getHeadimgurl());
                sendThirdLoginRequest();
            }

            @Override
            public void onFailure() {
                // Failure goes to the base class's handler as message 1. The QQ and Sina listeners
                // here have no failure callback.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 新浪登录
     */
    private void handlerSinaLogin() {
        // Type 3 makes onActivityResult hand the authorisation result to SinaManage.
        mCThirdUserInfoParamVO = new CThirdUserInfoParamVO().setSocialType(3);
        showProgressDialog(null, null);
        SinaManage.getInstance(mContext).login(mActivity, new SinaManage.SinaUserInfoResultListener() {
            @Override
            public void onSuccess(SinaUserInfoVO bean) {
                // Sina's uid fills both the open id and the union id.
                mCThirdUserInfoParamVO.setOpenId(bean.getUid())
                        .setUnionId(bean.getUid())
                        .setNickName(bean.getScreen_name())
                        .setHeadImgUrl(bean.getAvatar_large());
                sendThirdLoginRequest();
            }
        });
    }

    @OnCheckedChanged(R.id.cb_passWordVisible)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the input type changes, so the typed password stays in the field.
        if (isChecked) {//设置密码可见
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {//设置密码不可见
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes by the last social type. WeChat (type 1), or no social attempt yet, falls through
        // with nothing forwarded.
        if (!checkObject(mCThirdUserInfoParamVO) && mCThirdUserInfoParamVO.getSocialType() == 2) {//QQ
            QqManage.getInstance(mContext).onActivityResultData(requestCode, resultCode, data);
        } else if (!checkObject(mCThirdUserInfoParamVO) && mCThirdUserInfoParamVO.getSocialType() == 3) {//新浪
            SinaManage.getInstance(mContext).authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void setZhuGePoint(int code) {
        // Code 2 reports mPhone, which holds the phone from the last password attempt or a bound
        // social phone.
        if (code == 1) {
            ZhugePointManage.getInstance(mContext).point_login();
        } else if (code == 2) {
            ZhugePointManage.getInstance(mContext).point_login_submit(mPhone);
        }
    }

    @Override
    public void onActivityResult(@NonNull int requestCode, @NonNull Intent data) {
        // Code 2 matches the request code used when opening the forgot-password screen, and both
        // codes clear the two fields.
        if (requestCode == 1) {//清除数据
            mEtPhone.setText("");
            mEtPassword.setText("");
        } else if (requestCode == 2) {//忘记密码--清除数据
            mEtPhone.setText("");
            mEtPassword.setText("");
        }
    }


    /**
     * 设置极光别名
     */
    private void setJpushAlias() {
        // The alias is mPhone, set by the password login or the bound phone of a social login.
        JpushManage.getInstance(mContext).setAlias(mPhone);
    }

    /**
     * 打开注册页面
     */
    private void openRegisterActivity() {

    }
}
