/*
 * Wraps the Tencent QQ SDK for sharing to QQ and for QQ login, using one Tencent instance built
 * from the application context. share and login each store a wrapping IUiListener;
 * onActivityResultData picks one of them by request code, so the host Activity must forward its
 * results there. After login, two chained OpenApiRequest calls fetch the unionid and then the
 * profile, and the merged JSON becomes a QqUserInfoVO.
 */
package com.example.appshell.ttpapi.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.appshell.entity.QqUserInfoVO;
import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 描述：QQ 分享与 QQ 登录。登录成功后再取 unionid 和用户资料（昵称、头像）
 */
public class QqManage {

    /**
     * Used both to create the Tencent instance and as oauth_consumer_key in the profile request.
     */
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    private static QqManage instance;
    private final Context mContext;
    private final Tencent mTencent;
    /**
     * Kept in fields because the SDK result arrives later through onActivityResultData; each new
     * login or share replaces the previous listener.
     */
    private IUiListener mLoginListener;
    private IUiListener mShareListener;

    private QqManage(Context context) {
        // The application context keeps the singleton from holding an Activity.
        mContext = context.getApplicationContext();
        mTencent = Tencent.createInstance(APP_ID, mContext);
    }

    public synchronized static QqManage getInstance(Context context) {
        if (instance == null)
            instance = new QqManage(context);
        return instance;
    }

    /**
     * bundle：title、targetUrl、summary、imageUrl 或 imageLocalUrl；listener 可为空
     */
    public void shareWithQQ(Activity activity, Bundle bundle, final IUiListener listener) {
        // Writes req_type into the caller's bundle, which is modified in place.
        bundle.putInt("req_type", 1);
        mShareListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (listener != null) listener.onComplete(response);
            }

            @Override
            public void onError(UiError error) {
                // A share error always shows a toast, even when no listener was given.
                toast("分享失败");
                if (listener != null) listener.onError(error);
            }

            @Override
            public void onCancel() {
                if (listener != null) listener.onCancel();
            }
        };
        mTencent.shareToQQ(activity, bundle, mShareListener);
    }

    public void login(Activity activity, final QqUserInfoResultListener listener) {
        mLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // openid and access_token become empty strings when absent, since optString
                // defaults to "".
                JSONObject json = (JSONObject) response;
                loadUserInfo(json.optString("openid"), json.optString("access_token"), listener);
            }

            @Override
            public void onError(UiError error) {
                // Login errors and cancels only show a toast; QqUserInfoResultListener has no
                // failure method, so the caller is not told.
                toast("QQ登录失败");
            }

            @Override
            public void onCancel() {
                toast("已取消QQ登录");
            }
        };
        mTencent.login(activity, "all", mLoginListener);
    }

    private void loadUserInfo(final String openId, final String token, final QqUserInfoResultListener listener) {
        OpenApiRequest.get("https://graph.qq.com/oauth2.0/me?unionid=1&access_token=" + token, new OpenApiRequest.OnResultListener() {
            @Override
            public void onResult(JSONObject me) {
                // A failed me request does not stop the flow: unionid becomes empty and the
                // profile is still requested.
                final String unionId = me == null ? "" : me.optString("unionid");
                OpenApiRequest.get("https://graph.qq.com/user/get_user_info?oauth_consumer_key=" + APP_ID + "&access_token=" + token + "&openid=" + openId,
                        new OpenApiRequest.OnResultListener() {
                            @Override
                            public void onResult(JSONObject info) {
                                try {
                                    // ret 0 means success; a null body or a missing ret, which
                                    // defaults to -1, goes to the catch like any other error.
                                    if (info == null || info.optInt("ret", -1) != 0) throw new IllegalStateException();
                                    // openid and unionid are added to the profile JSON so Gson
                                    // maps them into the VO together with the profile fields.
                                    info.put("openid", openId).put("unionid", unionId);
                                    listener.onSuccess(new Gson().fromJson(info.toString(), QqUserInfoVO.class));
                                } catch (Exception e) {
                                    toast("获取QQ用户信息失败");
                                }
                            }
                        });
            }
        });
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        // Any request code other than REQUEST_LOGIN goes to the share listener, which is still
        // null if no share has run.
        Tencent.onActivityResultData(requestCode, resultCode, data, requestCode == Tencent.REQUEST_LOGIN ? mLoginListener : mShareListener);
    }

    public void logout() {
        mTencent.logout(mContext);
    }

    private void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public interface QqUserInfoResultListener {
        void onSuccess(QqUserInfoVO userInfo);
    }
}
