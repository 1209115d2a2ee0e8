/*
 * Pairs an image resource id with a title for one share option; both are fixed at construction.
 */
package com.example.appshell.entity;

/**
 * 分享渠道：图标和名称
 */
public class ShareVO {
    private int img;
    private String title;

    public ShareVO(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
