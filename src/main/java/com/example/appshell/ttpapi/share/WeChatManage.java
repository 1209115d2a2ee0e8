/*
 * Sends share and login requests to the WeChat client through one IWXAPI registered with APP_ID at
 * construction. share reports on the main thread as soon as sendReq returns, building its own Resp
 * from that result. login calls the listener only when the send fails and leaves the outcome to
 * the client.
 */
package com.example.appshell.ttpapi.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.appshell.entity.WeChatUserInfoVo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述：微信分享（好友、朋友圈）与微信登录。请求交给微信客户端，微信不可用时回调失败（主线程）
 */
public class WeChatManage {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WeChatManage instance;
    private final IWXAPI mApi;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private WeChatManage(Context context) {
        // The third argument asks the SDK to check the app signature.
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        mApi.registerApp(APP_ID);
    }

    public synchronized static WeChatManage getInstance(Context context) {
        if (instance == null)
            instance = new WeChatManage(context);
        return instance;
    }

    /**
     * 可在子线程调用；结果在主线程回调
     */
    public void share(ShareType shareType, WXMediaMessage message, final WeChatResultListener listener) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamped transaction keeps requests distinct, and the synthetic Resp copies it so
        // the listener can match them.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // Any value other than WeiXinCircle, null included, sends the share to a chat session.
        req.scene = shareType == ShareType.WeiXinCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        final boolean sent = mApi.sendReq(req);
        final SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = req.transaction;
        // errCode reflects only whether the request reached WeChat, not whether the user completed
        // the share.
        resp.errCode = sent ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_SENT_FAILED;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sent) {
                    listener.onSuccess(resp);
                } else {
                    listener.onFailure(resp);
                }
            }
        });
    }

    /**
     * 发起微信授权；微信不可用时回调失败，授权结果由微信客户端回调
     */
    public void login(final WeChatTokenResultListener listener) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login" + System.currentTimeMillis();
        // Only a failed send calls the listener here; on success the result comes from the WeChat
        // client, not from this method.
        if (!mApi.sendReq(req)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure();
                }
            });
        }
    }

    public enum ShareType {
        WeiXinFriend, WeiXinCircle
    }

    public interface WeChatResultListener {
        void onSuccess(BaseResp resp);

        void onFailure(BaseResp resp);
    }

    public interface WeChatTokenResultListener {
        void onSuccess(WeChatUserInfoVo userInfo);

        void onFailure();
    }
}
