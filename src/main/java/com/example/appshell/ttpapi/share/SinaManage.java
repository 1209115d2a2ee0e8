/*
 * Wraps the Weibo SDK for sharing and for SSO login, keeping Activity-bound handlers in fields
 * between the call that starts an action and the callback that ends it. Sharing needs initShare,
 * then share, and the share page must pass its new intents to onNewIntent. Login needs the page's
 * activity results passed to authorizeCallBack. After authorization, one OpenApiRequest fetches
 * the profile, adds the uid and builds a SinaUserInfoVO; onDestroy drops all three handler
 * references.
 */
package com.example.appshell.ttpapi.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.appshell.entity.SinaUserInfoVO;
import com.google.gson.Gson;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.json.JSONObject;

/**
 * 描述：微博分享与微博登录。分享结果经由分享页的 onNewIntent 回来，登录结果经由 onActivityResult 回来
 */
public class SinaManage {

    private static SinaManage instance;
    private final Context mContext;
    /**
     * Main-looper handler, so shareMessage is issued on the UI thread even when share is called
     * from a worker thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by initShare and cleared by onDestroy; share and onNewIntent do nothing while it is
     * null.
     */
    private WbShareHandler mShareHandler;
    private WbShareCallback mShareCallback;
    private SsoHandler mSsoHandler;

    private SinaManage(Context context) {
        mContext = context.getApplicationContext();
    }

    public synchronized static SinaManage getInstance(Context context) {
        if (instance == null)
            instance = new SinaManage(context);
        return instance;
    }

    /**
     * 分享前由分享所在的页面调用
     */
    public void initShare(Activity activity) {
        mShareHandler = new WbShareHandler(activity);
        mShareHandler.registerApp();
    }

    /**
     * 可在子线程调用（分享在主线程发出）；callback 可为空
     */
    public void share(TextObject textObject, ImageObject imageObject, final WbShareCallback callback) {
        // Copied to a local so that onDestroy clearing the field cannot affect the posted
        // Runnable; without a prior initShare the call returns silently.
        final WbShareHandler shareHandler = mShareHandler;
        if (shareHandler == null) return;
        final WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = textObject;
        // An image object without imageData is dropped, so the message carries only the text.
        message.imageObject = imageObject != null && imageObject.imageData != null ? imageObject : null;
        // Replaces any earlier share callback; onNewIntent delivers the result to whichever one
        // was set last.
        mShareCallback = new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {
                if (callback != null) callback.onWbShareSuccess();
            }

            @Override
            public void onWbShareCancel() {
                if (callback != null) callback.onWbShareCancel();
            }

            @Override
            public void onWbShareFail() {
                // A failed share always shows a toast, whether or not a callback was given.
                toast("分享失败");
                if (callback != null) callback.onWbShareFail();
            }
        };
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                shareHandler.shareMessage(message, false);
            }
        });
    }

    public void onNewIntent(Intent intent) {
        // Needs both the handler and a pending callback; otherwise the intent is ignored.
        if (mShareHandler != null && mShareCallback != null) mShareHandler.doResultIntent(intent, mShareCallback);
    }

    public void login(Activity activity, final SinaUserInfoResultListener listener) {
        // A new SsoHandler per login, kept in the field so authorizeCallBack can pass the Activity
        // result to it.
        mSsoHandler = new SsoHandler(activity);
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(final Oauth2AccessToken token) {
                OpenApiRequest.get("https://api.weibo.com/2/users/show.json?access_token=" + token.getToken() + "&uid=" + token.getUid(),
                        new OpenApiRequest.OnResultListener() {
                            @Override
                            public void onResult(JSONObject info) {
                                try {
                                    // A null info from a failed request throws here and ends in
                                    // the failure toast, as does any Gson error.
                                    info.put("uid", token.getUid());
                                    listener.onSuccess(new Gson().fromJson(info.toString(), SinaUserInfoVO.class));
                                } catch (Exception e) {
                                    toast("获取微博用户信息失败");
                                }
                            }
                        });
            }

            @Override
            public void cancel() {
                // Cancel and failure only show a toast; the listener has no failure method to
                // call.
                toast("已取消微博登录");
            }

            @Override
            public void onFailure(String message) {
                toast("微博登录失败");
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // Ignored when no login is pending or after logout or onDestroy has cleared the handler.
        if (mSsoHandler != null) mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    /**
     * 登录状态只在授权过程中保留，退出时丢弃
     */
    public void logout() {
        mSsoHandler = null;
    }

    /**
     * 分享页销毁时释放对页面的引用
     */
    public void onDestroy() {
        mShareHandler = null;
        mShareCallback = null;
        mSsoHandler = null;
    }

    private void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public interface SinaUserInfoResultListener {
        void onSuccess(SinaUserInfoVO userInfo);
    }
}
