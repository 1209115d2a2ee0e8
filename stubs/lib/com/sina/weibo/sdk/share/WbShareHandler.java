// Stand-in for com.sina.weibo.sdk.share.WbShareHandler: hands a share to the Weibo app, which brings
// the sharing activity back to the front with its answer in the intent extra "_weibo_resp_errcode"
// (0 shared, 1 cancelled, 2 failed); doResultIntent reads it. The Weibo app can't be reached here,
// so every share comes back cancelled (failed when it has no content).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        boolean empty = message == null || (message.textObject == null && message.imageObject == null);
        Intent intent = new Intent(mActivity, mActivity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_ERRCODE, empty ? 2 : 1);
        mActivity.startActivity(intent);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) return;
        int code = intent.getIntExtra(EXTRA_ERRCODE, 2);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
