// Stand-in for com.sina.weibo.sdk.share.WbShareCallback: the answer of a Weibo share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
