/*
 * Runs the second step of password recovery: the user enters and confirms a new password, which is
 * sent with the phone number and SMS code carried over from step one. A tap on the throttled
 * complete button runs validation and then the request. A successful response sets RESULT_OK and
 * finishes, and step one, which opened this screen with request code 1, closes in turn. Two
 * checkboxes switch each password field between hidden and visible text.
 */
package com.example.appshell.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.EncodeUtils;
import com.example.appshell.utils.StatusBarUtils;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 忘记密码第二阶段：设置新密码
 */

public class ForgetPassWordStep2Activity extends BaseActivity {
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_confirmPassword)
    EditText mEtConfirmPassword;
    @BindView(R.id.tv_conplete)
    TextView mTvConplete;
    @BindView(R.id.ll_loginRoot)
    LinearLayout mLlLoginRoot;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword2);
        initButterKnife();
        setStatusBar();
        // handlerClick subscribes to the bound complete button, so it has to follow
        // initButterKnife.
        handlerClick();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForImageView(mActivity, mLlLoginRoot);
    }

    private void sendForgetPassWordRequest() {
        // check returns true when any rule fails, and then nothing is sent.
        if (check()) {
            return;
        }
        // Without the bundle from step one there is no phone number or code to send, so the method
        // stops without a message.
        Bundle bundle = getBundle();
        if (checkObject(bundle)) {
            return;
        }
        Map<String, String> map = new HashMap<>();

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("Mobile", bundle.getString("mobile"));
        // Only the output of EncodeUtils.str2Md5Hex2Upper on the trimmed password is sent, never
        // the typed text. Mobile and code are passed on unchanged from the bundle keys step one
        // wrote.
        paramMap.put("NewPassword", EncodeUtils.str2Md5Hex2Upper(mEtPassword.getText().toString().trim()));
        paramMap.put("VerifyCode", bundle.getString("code"));

        map.put("url", "Member/SetPassword");
        map.put("param", JsonUtils.toJson(paramMap));

        // Tag 1 routes this call's result to onResponse.
        new OkHttpRequest.Builder()
                .params(map)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int tag, String response) {
        if (tag == 1) {
            showToast("新密码设置成功");
            // Step one opened this screen with request code 1 and finishes itself when that result
            // is handled.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Returns true on failure, checking in order that both fields are non-empty, that both are 6
     * to 16 letters, digits or underscores, and then that both are equal after trimming. For
     * example, "abc_12" passes the pattern, while "abc12" (five characters) or "abc-123" (hyphen)
     * fails it.
     */
    private boolean check() {
        if (FormUtils.validate(mContext, new String[]{"密码", "密码"}, new EditText[]{mEtPassword, mEtConfirmPassword})) {
            return true;
        }
        if (FormUtils.validateAll(mContext, new String[]{"^[a-zA-Z0-9_]{6,16}$", "^[a-zA-Z0-9_]{6,16}$"},
                new String[]{getResources().getString(R.string.passwordVerificationHint),
                        getResources().getString(R.string.passwordVerificationHint)}, mEtPassword, mEtConfirmPassword)) {
            return true;
        }
        // Both entries can match the pattern and still differ, so the confirmation is compared
        // last.
        if (!mEtPassword.getText().toString().trim().equals(mEtConfirmPassword.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
            return true;
        }
        return false;
    }

    @OnClick(R.id.iv_titleLeftBack)
    public void onClickBack() {
        finish();
    }

    private void handlerClick() {
        // throttleFirst keeps only the first tap in each 3-second window, so a double tap sends
        // one request.
        RxView.clicks(mTvConplete).throttleFirst(3000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                sendForgetPassWordRequest();
            }
        });
    }

    /**
     * Both visibility checkboxes share this handler and are told apart by id, and each changes
     * only its own field.
     */
    @OnCheckedChanged({R.id.cb_newPassWordVisible, R.id.cb_confirmPassWordVisible})
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cb_newPassWordVisible:
                if (isChecked) {
                    // The variation flag is combined with TYPE_CLASS_TEXT because the variation
                    // alone does not set an input class.
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.cb_confirmPassWordVisible:
                if (isChecked) {
                    mEtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mEtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
        }
    }
}
