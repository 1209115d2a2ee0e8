// Stand-in for com.sina.weibo.sdk.auth.WbAuthListener: the answer of a Weibo sign-in.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(String message);
}
