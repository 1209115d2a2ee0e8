// Stand-in for com.sina.weibo.sdk.api.WeiboMultiMessage: the text and image of one Weibo share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
