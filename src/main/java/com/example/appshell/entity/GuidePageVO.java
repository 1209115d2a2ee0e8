/*
 * Holds one guide page's settings as a mutable value whose setters return this, so a page can be
 * built in one chained expression; which image field is used depends on type.
 */
package com.example.appshell.entity;

/**
 * 引导页：type 0 显示网络图片 imgUrl，否则显示本地图片 imaRes；isShow 为最后一页（点击进入首页）
 */
public class GuidePageVO {
    private int type;
    private String imgUrl;
    private int imaRes;
    private boolean isShow;

    public int getType() {
        return type;
    }

    public GuidePageVO setType(int type) {
        this.type = type;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public GuidePageVO setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public int getImaRes() {
        return imaRes;
    }

    public GuidePageVO setImaRes(int imaRes) {
        this.imaRes = imaRes;
        return this;
    }

    public boolean isShow() {
        return isShow;
    }

    public GuidePageVO setShow(boolean show) {
        this.isShow = show;
        return this;
    }
}
