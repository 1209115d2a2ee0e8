// Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler: Weibo sign-in through the Weibo app, which
// answers the activity's onActivityResult (extras "uid" and "access_token"; authorizeCallBack reads
// them). The Weibo app can't be reached here, so authorize answers "cancelled" at once.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    private WbAuthListener mListener;

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        mListener = listener;
        listener.cancel();
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (mListener == null) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            mListener.cancel();
        } else if (data.getStringExtra("access_token") == null) {
            mListener.onFailure(data.getStringExtra("error"));
        } else {
            mListener.onSuccess(new Oauth2AccessToken(data.getStringExtra("uid"), data.getStringExtra("access_token")));
        }
    }
}
