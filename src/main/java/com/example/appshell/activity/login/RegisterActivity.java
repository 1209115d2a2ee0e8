/*
 * Drives a phone-number registration form: the typed graphical code must match before an SMS code
 * is requested, and the phone, SMS code and password are then submitted. All three requests post
 * to one gateway URL, passing the backend method name and a JSON payload as form fields. Replies
 * come back through onResponse, onSuccess and onError, keyed by request code 1 (SMS), 2 (register)
 * or 3 (number check). A Handler countdown over secondCount locks the SMS button for a minute, and
 * the last SMS time saved through SPManage lets a reopened screen resume that countdown.
 */
package com.example.appshell.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.LocalMessageCodeTimeVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.EncodeUtils;
import com.example.appshell.utils.GraphicalUtils;
import com.example.appshell.utils.TimeTool;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.form.RegexUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @desc 注册页
 */
@Deprecated
public class RegisterActivity extends BaseTbActivity {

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
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_rNoticeTitle)
    TextView mTvRNoticeTitle;
    @BindView(R.id.tv_rNotice)
    TextView mTvRNotice;
    //短信验证码发送秒数
    private int secondCount = 60;
    //是否已阅读用户注册协议
    private boolean isReadRegisterNotice = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class is set up first, then views are filled, saved state is read, and the
        // throttled listeners are attached, in that order.
        super.onCreate(savedInstanceState);
        initView();
        initData();
        handlerClick();
    }

    /**
     * Runs the SMS countdown on the thread that built the activity. Message 1 shows secondCount on
     * the disabled button and decrements it. It then posts another 1 a second later while the
     * count is above zero, otherwise it posts 2. Message 2 restores the button and resets the
     * count. Starting at 60, the button reads 60, 59 … 1 and re-enables one second after the tick
     * that showed 1. The null checks matter because unbind clears mTvMessageCode while delayed
     * messages may still be queued.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mTvMessageCode != null) {

                    mTvMessageCode.setText(String.format(getResources().getString(R.string.registerGetCodeFormat), secondCount));
                    mTvMessageCode.setTextColor(ContextCompat.getColor(mContext, R.color.c_FFFFFF));
                    mTvMessageCode.setBackgroundResource(R.drawable.fillet_grey_bg);

                    mTvMessageCode.setClickable(false);
                    mTvMessageCode.setEnabled(false);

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
                    mTvMessageCode.setTextColor(ContextCompat.getColor(mContext, R.color.c_888888));
                    mTvMessageCode.setBackgroundResource(R.drawable.fillet_grey_line);
                    mTvMessageCode.setClickable(true);
                    mTvMessageCode.setEnabled(true);
                    // Resetting here makes the next successful send count a full minute again.
                    secondCount = 60;
                }
            }
            return false;
        }
    });

    @Override
    public void initView() {
        setRightName("登录");

        // Shows the first graphical code image; onClick and sendGetMessageCodeRequest replace it
        // later.
        mIvGraphicalCode.setImageBitmap(GraphicalUtils.getInstance(mContext).getBitmap());

        // OR-ing keeps the paint's existing flags and only adds underlining.
        mTvRNoticeTitle.getPaint().setFlags(mTvRNoticeTitle.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mTvRNoticeTitle.getPaint().setAntiAlias(true);

        // The selected state mirrors isReadRegisterNotice, which starts as true.
        mTvRNotice.setSelected(true);
    }

    @Override
    public void initData() {
        /**获取存在本地的短信验证码发送时间 判断发送短信验证码间隔*/
        LocalMessageCodeTimeVO localMessageCodeTimeVO = SPManage.getInstance(mContext).getMessageCodeTime();
        // Resumes the countdown only when checkObject does not flag the stored record.
        if (!checkObject(localMessageCodeTimeVO)) {
            long time = System.currentTimeMillis() - localMessageCodeTimeVO.getRegisterMessageCodeTime();
            // Only a positive elapsed time under 60 000 ms resumes the countdown. For example, if
            // TimeTool.getSecond returns 15 for the elapsed time, secondCount becomes 45 and
            // ticking starts at once.
            if (time > 0 && time < 1000 * 60) {
                secondCount = 60 - TimeTool.getSecond(time);
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * @desc 发送注册请求接口
     */
    private void sendRegisterRequest() {
        // checkAll returns true when any check fails, so nothing is sent.
        if (checkAll()) return;

        String url = "https://app.example/shop/api/callApi/sendPost";
        Map<String, String> params = new HashMap<>();

        //封装 param 参数
        Map<String, Object> paramObject = new HashMap<>();
        paramObject.put("Mobile", mEtPhone.getText().toString().trim());
        // The password goes through EncodeUtils before sending, while onResponse hands the caller
        // the untransformed text.
        paramObject.put("Password", EncodeUtils.str2Md5Hex2Upper(mEtPassword.getText().toString().trim()));
        paramObject.put("VerifyCode", mEtMessageCode.getText().toString().trim());
        paramObject.put("Channel", 6);
        paramObject.put("SubChannel", "Android");

        //构建参数 JSON
        params.put("url", "Member/Register");
        // The gateway reads the backend method from "url" and its arguments from the JSON string
        // in "param".
        params.put("param", JsonUtils.toJson(paramObject));

        // Request code 2 routes the reply to the registration branches of the callbacks below.
        new OkHttpRequest.Builder().params(params)
                .url(url)
                .postValiForm(new IResultCallback<>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(2, RegisterActivity.this));
    }

    /**
     * @desc 发放短信验证码接口
     */
    private void sendGetMessageCodeRequest() {
        // The phone number must pass checkMobile before the graphical code is compared
        // case-insensitively.
        if (checkMobile()) return;
        //图形验证码须与图中字符一致(不分大小写)，每张只发一次短信
        if (!mEtGraphicalCode.getText().toString().trim().equalsIgnoreCase(GraphicalUtils.getInstance(mContext).getCode())) {
            showToast("图形验证码错误");
            return;
        }
        // The image is replaced right after a match, so requesting another SMS needs the new code.
        mIvGraphicalCode.setImageBitmap(GraphicalUtils.getInstance(mContext).getBitmap());

        String url = "https://app.example/shop/api/callApi/sendPost";
        Map<String, String> params = new HashMap<>();

        //封装 param 参数
        Map<String, Object> paramObject = new HashMap<>();
        paramObject.put("Mobile", mEtPhone.getText().toString().trim());
        paramObject.put("ACTION", 1);

        //构建参数 JSON
        params.put("url", "Common/SendSms");
        params.put("param", JsonUtils.toJson(paramObject));

        // Request code 1 ties this reply to the countdown start in onResponse and the saved send
        // time in onSuccess.
        new OkHttpRequest.Builder().params(params)
                .url(url)
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(1, RegisterActivity.this));
    }

    /**
     * @desc 验证手机号码是否注册接口
     */
    private void sendCheckMobileRequest() {
        // Unlike the other two payloads, this one uses upper-case keys. Its request code 3 has no
        // branch in this class beyond the base callbacks.
        String url = "https://app.example/shop/api/callApi/sendPost";
        Map<String, String> params = new HashMap<>();

        //封装 param 参数
        Map<String, Object> paramObject = new HashMap<>();
        paramObject.put("MOBILE", mEtPhone.getText().toString().trim());
        paramObject.put("TYPE", 1);
        paramObject.put("CHANNEL", 6);
        paramObject.put("SUB_CHANNEL", "Android");

        //构建参数 JSON
        params.put("url", "/Member/CheckMobile");
        params.put("param", JsonUtils.toJson(paramObject));

        new OkHttpRequest.Builder().params(params)
                .url(url)
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(3, RegisterActivity.this));
    }

    @Override
    public void onResponse(int requestCode, String result) {
        super.onResponse(requestCode, result);
        if (requestCode == 1) {
            showToast("验证码已发送到您的手机");
            // Starts the countdown one second later; the first tick shows the current secondCount.
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (requestCode == 2) {
            showToast("注册成功");
            Intent intent = new Intent();
            // The phone and the untransformed password go back to the caller in the result intent,
            // and the activity closes.
            intent.putExtra("phone", mEtPhone.getText().toString().trim());
            intent.putExtra("password", mEtPassword.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onSuccess(int requestCode, String result, XaResult<String> xaResult) {
        super.onSuccess(requestCode, result, xaResult);
        // Stores the server's send time for a successful SMS request so that initData can resume
        // the countdown after the screen is reopened.
        if (requestCode == 1 && !checkObject(xaResult)) {
            //获取短信验证码成功
            long currentServerTime = DateUtils.convert2long(xaResult.getServerTime(), null);
            LocalMessageCodeTimeVO localMessageCodeTimeVO = SPManage.getInstance(mContext).getMessageCodeTime();
            // A new record is created when checkObject flags the stored one.
            if (checkObject(localMessageCodeTimeVO))
                localMessageCodeTimeVO = new LocalMessageCodeTimeVO();
            localMessageCodeTimeVO.setRegisterMessageCodeTime(currentServerTime);
            SPManage.getInstance(mContext).setMessageCodeTime(localMessageCodeTimeVO);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> xaResult, Request request, Exception e) {
        super.onError(requestCode, xaResult, request, e);
        if (requestCode == 1) {
            showToast("验证码获取失败");
        }
    }

    /**
     * @desc 验证手机号码
     */
    private boolean checkMobile() {
        // As with checkAll, true means a check failed. The field must first be filled, then match
        // the pattern: an optional "+digits" prefix, then 1, a digit from 1 to 9 and nine more
        // digits. For example, "13812345678" passes.
        if (FormUtils.validate(mContext, new String[]{"手机号"}, new EditText[]{mEtPhone}))
            return true;
        if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"}, new String[]{"手机号"}, mEtPhone))
            return true;
        return false;
    }

    /**
     * @desc 验证注册页面 的所有控件
     */
    private boolean checkAll() {
        if (FormUtils.validate(mContext, new String[]{"手机号", "短信验证码", "密码"}, new EditText[]{mEtPhone, mEtMessageCode, mEtPassword}))
            return true;
        if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"}, new String[]{"手机号"}, mEtPhone))
            return true;

        // The password must be 6 to 16 letters, digits or underscores: "abc_123" passes and
        // "abc12" fails.
        if (FormUtils.validateAll(mContext, new String[]{"^[a-zA-Z0-9_]{6,16}$"}, new String[]{getResources().getString(R.string.passwordVerificationHint)}, mEtPassword))
            return true;

        // Mirrors the notice toggle in onClick; the default is true.
        if (!isReadRegisterNotice) {
            showToast("请阅读并勾选注册条款");
            return true;
        }
        return false;
    }

    @Override
    public void onClickRightTitle() {
        super.onClickRightTitle();
        // The right title reads "登录" and simply closes this screen.
        finish();
    }

    @OnClick({R.id.fl_GraphicalCode, R.id.tv_rNoticeTitle, R.id.tv_rNotice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_GraphicalCode:
                //刷新图形验证码
                mIvGraphicalCode.setImageBitmap(GraphicalUtils.getInstance(mContext).getBitmap());
                break;
            case R.id.tv_rNoticeTitle:
                //打开注册条款页
                openActivity(UrlConfigurationActivity.class, 2);
                break;
            case R.id.tv_rNotice:
                //切换已阅读用户注册协议状态
                if (isReadRegisterNotice) {
                    // The flag and the view's selected state are flipped together so that checkAll
                    // and the display agree.
                    isReadRegisterNotice = false;
                    mTvRNotice.setSelected(false);
                } else {
                    isReadRegisterNotice = true;
                    mTvRNotice.setSelected(true);
                }
                break;
        }
    }

    private void handlerClick() {
        /** 手机号码失去焦点后 检测手机号码是否存在 */
        RxView.focusChanges(mEtPhone).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // A false value means the phone field lost focus; throttleFirst drops further
                // focus events for 800 ms after the first one. A check request is sent only when
                // RegexUtils accepts the typed number.
                if (!aBoolean) {
                    //失去焦点
                    if (RegexUtils.checkMobile(mEtPhone.getText().toString().trim())) {
                        sendCheckMobileRequest();
                    }
                }
            }
        });
        /**发放短信验证码5秒防止重复点击*/
        RxView.clicks(mTvMessageCode).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The 5-second throttle stops repeat taps before a reply arrives; the countdown
                // disables the button only after the server answers.
                sendGetMessageCodeRequest();
            }
        });
        /**点击注册防止重复点击*/
        RxView.clicks(mTvRegister).throttleFirst(3000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Taps within 3 seconds of an accepted tap are dropped.
                sendRegisterRequest();
            }
        });
    }

    @OnCheckedChanged(R.id.cb_passWordVisible)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked masks it.
        if (isChecked) {
            //密码可见
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //密码不可见
            mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void setZhuGePoint(int pointWhere) {
        // Sends an analytics event for entering the page (1) or submitting it (2, with the phone);
        // other values do nothing.
        if (pointWhere == 1) {
            /**注册页面进入*/
            ZhugePointManage.getInstance(mContext).point_register();
        } else if (pointWhere == 2) {
            /**注册页面提交*/
            ZhugePointManage.getInstance(mContext).point_register_submit(mEtPhone.getText().toString().trim());
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        // Dropping both queued message kinds stops the countdown from touching views after the
        // activity is gone.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
        }
        super.onDestroy();
    }

}
