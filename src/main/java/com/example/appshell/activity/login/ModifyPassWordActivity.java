/*
 * Screen for changing the signed-in user's password. A throttled tap on the complete button runs
 * sendModifyPassWordRequest. That method first runs local form checks, then reads the stored user
 * info and posts the token and both passwords through a proxy endpoint. The result returns through
 * onResponse or onError under request code 1: success shows a toast and closes the screen. Three
 * check boxes switch each password field between masked and visible text.
 */
package com.example.appshell.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.EncodeUtils;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ModifyPassWordActivity extends BaseTbActivity {

    @BindView(R.id.et_prePassword)
    EditText mEtPrePassword;
    @BindView(R.id.et_newPassword)
    EditText mEtNewPassword;
    @BindView(R.id.et_confirmPassword)
    EditText mEtConfirmPassword;
    @BindView(R.id.tv_conplete)
    TextView mTvComplete;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_modifypassword;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handlerClick runs after super.onCreate, which must set up the layout and bind
        // mTvComplete before clicks can be subscribed to it.
        handlerClick();
    }

    private void handlerClick() {
        // throttleFirst keeps the first tap and drops further taps for 800 ms. For example, taps
        // at 0, 300 and 900 ms send requests only at 0 and 900 ms.
        RxView.clicks(mTvComplete)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendModifyPassWordRequest();
                    }
                });
    }



    /**
     * 发送修改密码的请求
     */
    public void sendModifyPassWordRequest() {
        // check returns true when validation fails, so true means stop here.
        if (check())
            return;
        UserInfoVO infoVO = SPManage.getInstance(mContext).getUserInfo();
        // A true result from checkObject on the stored user info also stops the request before any
        // network call.
        if (checkObject(infoVO))
            return;
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> paramsChild = new HashMap<>();
        paramsChild.put("TOKEN", infoVO.getToken());
        // The current password is sent as typed after trimming, while the new one goes through
        // EncodeUtils.str2Md5Hex2Upper first.
        paramsChild.put("CurrPassword", mEtPrePassword.getText().toString().trim());
        paramsChild.put("NewPassword", EncodeUtils.str2Md5Hex2Upper(mEtNewPassword.getText().toString().trim()));
        // The outer map names the backend method in "url" and carries the inner fields as one JSON
        // string in "param", all posted to the single sendPost endpoint.
        params.put("url", "Member/UpdatePassword");
        params.put("param", JsonUtils.toJson(paramsChild));
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://api.appshell.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(1, this));
    }

    private boolean check() {
        // Checks run in order and the first failure ends the method. A true result from
        // FormUtils.validate over the three fields aborts first.
        if (FormUtils.validate(mContext, new String[]{"原密码", "新密码", "新密码"}, new EditText[]{mEtPrePassword, mEtNewPassword, mEtConfirmPassword}))
            return true;
        //验证密码,校验新密码
        if (FormUtils.validateAll(mContext, new String[]{"^[a-zA-Z0-9_]{6,16}$", "^[a-zA-Z0-9_]{6,16}$"}, new String[]{"新" + getResources().getString(R.string.passwordVerificationHint), "新" + getResources().getString(R.string.passwordVerificationHint)}, mEtNewPassword, mEtConfirmPassword))
            return true;
        // Both comparisons use trimmed text, matching the trimmed values that are sent.
        if (mEtPrePassword.getText().toString().trim().equals(mEtNewPassword.getText().toString().trim())){
            showToast("新密码不能和原密码相同");
            return true;
        }
        // The new and confirm fields must match exactly. For example, "abc123" against "abc124"
        // shows the mismatch toast.
        if (!mEtNewPassword.getText().toString().trim().equals(mEtConfirmPassword.getText().toString().trim())){
            showToast("两次输入的新密码不一致");
            return true;
        }
        return false;
    }

    @Override
    public void onResponse(int requestCode, String jsonString) {
        switch (requestCode){
            case 1:
                showToast("修改成功");
                finish();
                break;
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> response, Request request, Exception e) {
        // super.onError runs first, then the code-1 case adds a toast for a wrong current
        // password.
        super.onError(requestCode, response, request, e);
        switch (requestCode) {
            case 1:
                // The toast is shown only when checkObject(response) returns false.
                if (!checkObject(response))
                    showToast("你输入的原密码不正确");
                    break;
        }
    }
    @OnCheckedChanged({R.id.cb_prePassWordVisible,R.id.cb_newPassWordVisible,R.id.cb_confirmPassWordVisible})
    public void onCheckedChanged(CompoundButton button, boolean checked){
        switch (button.getId()){
            case R.id.cb_prePassWordVisible:
                if(checked){
                    // VISIBLE_PASSWORD shows the characters and plain PASSWORD masks them; both
                    // keep TYPE_CLASS_TEXT as the input class.
                    mEtPrePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    mEtPrePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
                }
                break;
            case R.id.cb_newPassWordVisible:
                if(checked){
                    mEtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    mEtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
                }
                break;
            case R.id.cb_confirmPassWordVisible:
                if(checked){
                    mEtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    mEtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
                }
                break;

        }
    }
}
