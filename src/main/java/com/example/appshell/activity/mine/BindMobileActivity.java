/*
 * Binds a mobile number to the signed-in account using an SMS code. The code button and the
 * complete button are throttled click streams that call the code request (flag 1) and the bind
 * request (flag 2), each after form validation. A successful code request starts a 60-second
 * countdown driven by handler messages 1 and 2. It also stores the server's send time, which
 * initData reads on a later visit to resume an unfinished countdown. A successful bind sets
 * RESULT_OK, saves any user info passed in the bundle, forwards to a named target screen if one is
 * given, and finishes.
 */
package com.example.appshell.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CSocialAccountVO;
import com.example.appshell.entity.LocalMessageCodeTimeVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.DateUtils;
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
 * 绑定手机号
 */
public class BindMobileActivity extends BaseTbActivity {

    /**
     * 绑定手机时标题
     */
    @BindView(R.id.tv_bindMobileTitle)
    TextView mTvBindMobileTitle;

    /**
     * 手机号
     */
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    /**
     * 验证码
     */
    @BindView(R.id.et_MessageCode)
    EditText mEtMessageCode;

    /**
     * 获取验证码
     */
    @BindView(R.id.tv_messageCode)
    TextView mTvMessageCode;

    /**
     * 完成
     */
    @BindView(R.id.tv_complete)
    TextView mTvComplete;


    /**
     * Seconds left on the resend countdown; message 1 decrements it and message 2 resets it to 60.
     */
    private int secondCount = 60;

    @Override
    public boolean handleMessage(final Message msg) {
        // Message 1 draws one tick and disables the button. Tracing from 60, it shows 60, drops to
        // 59 and reschedules itself each second. After showing 1 the count reaches 0, so message 2
        // follows a second later and re-enables the button.
        if (msg.what == 1) {
            // The binding nulls this view on unbind, so a tick still queued after teardown does
            // nothing.
            if (mTvMessageCode != null) {
                mTvMessageCode.setText(String.format(getResources().getString(R.string.registerGetCodeFormat), secondCount));
                mTvMessageCode.setTextColor(ContextCompat.getColor(mContext, R.color.c_FFFFFF));
                mTvMessageCode.setBackgroundResource(R.drawable.fillet_grey_bg);
                mTvMessageCode.setClickable(false);
                mTvMessageCode.setEnabled(false); //不能点击
                secondCount--;
                //判断是否完成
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
                mTvMessageCode.setEnabled(true); //可以点击
                secondCount = 60;
            }

        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        handlerClick();
    }

    @Override
    public void initView() {
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            int type = bundle.getInt("type", 0);
            CSocialAccountVO cSocialAccountVO = bundle.getParcelable(CSocialAccountVO.class.getSimpleName());
            // Types 1 and 2 both blank and disable the toolbar's right action; other types leave
            // it as the base class set it up.
            if (type == 1) {
                setRightName("");
                mToolTvRight.setClickable(false);
                mToolTvRight.setEnabled(false);
            } else if (type == 2) {
                setRightName("");
                mToolTvRight.setClickable(false);
                mToolTvRight.setEnabled(false);
            }


            // 如果用户没有填写手机号码需要进行绑定手机号码的页面
            if (checkObject(cSocialAccountVO)) {
                mTvBindMobileTitle.setText(getResources().getString(R.string.bindMobile_BindTitle));
            } else {
                // An account with a phone gets the unbind title and a prefilled field. With no
                // account data or no phone, the bind title is shown.
                if (checkObject(cSocialAccountVO.getPHONE())) {
                    mTvBindMobileTitle.setText(getResources().getString(R.string.bindMobile_BindTitle));
                } else {
                    mTvBindMobileTitle.setText(getResources().getString(R.string.bindMobile_UnBindTitle));
                    mEtPhone.setText(checkStr(cSocialAccountVO.getPHONE()));
                }
            }
        }
    }

    @Override
    public void initData() {
        LocalMessageCodeTimeVO localMessageCodeTimeVO = SPManage.getInstance(mContext).getMessageCodeTime();
        if (!checkObject(localMessageCodeTimeVO)) {
            // Elapsed time since the stored send time, which onSuccess takes from the server's
            // clock. Only a value strictly between 0 and 60000 ms resumes the countdown, at 60
            // minus TimeTool.getSecond of it; stale or future-dated times are ignored.
            long surplusMillisecond = System.currentTimeMillis() - localMessageCodeTimeVO.getBindMobileMessageCodeTime();
            if (surplusMillisecond > 0 && surplusMillisecond < 60000) {
                secondCount = 60 - TimeTool.getSecond(surplusMillisecond);
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 处理点击事件
     */
    private void handlerClick() {
        // throttleFirst passes the first click and drops further clicks for 5 s, so repeated taps
        // send one SMS request. The complete button uses a 3 s window in the same way.
        RxView.clicks(mTvMessageCode)
                .throttleFirst(5000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void click) {
                        sendGetMessageCodeRequest();
                    }
                });

        RxView.clicks(mTvComplete)
                .throttleFirst(3000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void click) {
                        sendBindMobileRequest();
                    }
                });

    }

    /**
     * 发送验证码请求
     */
    private void sendGetMessageCodeRequest() {
        if (checkMobile()) {
            return;
        }
        Map<String, String> headParams = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("Mobile", mEtPhone.getText().toString().trim());
        param.put("ACTION", 4);
        headParams.put("url", "Common/SendSms");
        headParams.put("param", JsonUtils.toJson(param));
        new OkHttpRequest.Builder()
                .params(headParams)
                .url("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity,
                        ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(
                        1, this));
    }

    /**
     * 绑定手机号  确定
     */
    private void sendBindMobileRequest() {
        // Both fields and the phone format are validated before the user is read, so a form error
        // is shown even when the user info is missing.
        if (checkAll()) {
            return;
        }
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        Map<String, String> headParams = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("TOKEN", userInfoVO.getToken());
        param.put("MOBILE", mEtPhone.getText().toString().trim());
        param.put("VERIFY_CODE", mEtMessageCode.getText().toString().trim());
        headParams.put("url", "Member/BindMobile");
        headParams.put("param", JsonUtils.toJson(param));
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(headParams)
                .url("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity,
                        ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(
                        2, this));
    }

    @Override
    public void onResponse(final int flag, final String result) {
        super.onResponse(flag, result);
        if (flag == 1) {
            showToast("验证码已发送到您的手机");
            // The countdown starts only after the send succeeds, so a failed send leaves the
            // button usable.
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (flag == 2) {
            showToast("绑定成功");
            setResult(Activity.RESULT_OK);
            // RESULT_OK is set first because openTargetActivity always finishes this screen.
            openTargetActivity();
        }
    }

    @Override
    public void onSuccess(final int flag, final String result, final XaResult<String> xaResult) {
        super.onSuccess(flag, result, xaResult);
        if (flag == 1) {
            if (!checkObject(xaResult)) {
                // Stores the server's send time so initData can resume the countdown later; an
                // existing stored object is updated rather than replaced.
                long messageCodeTime = DateUtils.convert2long(xaResult.getServerTime(), null);
                LocalMessageCodeTimeVO localMessageCodeTimeVO = SPManage.getInstance(mContext).getMessageCodeTime();
                if (checkObject(localMessageCodeTimeVO)) {
                    localMessageCodeTimeVO = new LocalMessageCodeTimeVO();
                }
                localMessageCodeTimeVO.setBindMobileMessageCodeTime(messageCodeTime);
                SPManage.getInstance(mContext).setMessageCodeTime(localMessageCodeTimeVO);
            }
        }
    }

    @Override
    public void onError(final int flag, final XaResult<String> xaResult, final Request request,
                        final Exception e) {
        super.onError(flag, xaResult, request, e);
        if (flag == 1) {
            showToast("验证码获取失败");
        }
    }

    /**
     * 先检查绑定手机号是否正确格式
     */
    private boolean checkMobile() {
        // There are two passes: the field must be non-empty, then it must match the pattern. The
        // pattern is an optional plus sign with digits, then 1, a digit 1–9 and nine more digits.
        // It ends at $ but has no leading anchor. A true result from either validate call returns
        // true, which callers treat as failure.
        if (FormUtils.validate(mContext, new String[]{"手机号"}, new EditText[]{mEtPhone})) {
            return true;
        }
        if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"},
                new String[]{"手机号"}, mEtPhone)) {
            return true;
        }
        return false;
    }

    /**
     * 检查全部
     */
    private boolean checkAll() {
        // Same as checkMobile, except the first pass also requires the SMS code field to be
        // filled.
        if (FormUtils.validate(mContext, new String[]{"手机号", "短信验证码"},
                new EditText[]{mEtPhone, mEtMessageCode})) {
            return true;
        }
        if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"},
                new String[]{"手机号"}, mEtPhone)) {
            return true;
        }
        return false;
    }

    /**
     * 打开绑定后的跳转
     */
    private void openTargetActivity() {
        // The user info carried in the bundle is saved locally. A target class name stored under
        // this class's name opens that screen with the same bundle. finish runs in every case,
        // even with no bundle.
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            UserInfoVO userInfoVO = bundle.getParcelable(UserInfoVO.class.getSimpleName());
            String name = bundle.getString(getClassName());
            if (!checkObject(userInfoVO)) {
                SPManage.getInstance(mContext).setUserInfo(userInfoVO);
            }
            if (!checkObject(name)) {
                openTargetActivity(bundle, name);
            }
        }
        finish();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_bindmobile;
    }

    @Override
    public void onClickRightTitle() {

    }
}
