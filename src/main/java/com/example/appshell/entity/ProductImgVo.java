/*
 * Holds one gallery image's URLs and thumbnail size, fixed at construction, plus two mutable
 * layout values set after the image is placed.
 */
package com.example.appshell.entity;

/**
 * 商品图集的一张图：原图、缩略图和缩略图尺寸；left 为布局后的左边距，notify 表示已按它重新绑定
 */
public class ProductImgVo {
    private int width;
    private int height;
    private String imgDefault;
    private String imgSmall;
    /**
     * 0 until setLeft is called; width and height have no setters, so a size change needs a new
     * object.
     */
    private int left;
    /**
     * Starts false; only setNotify changes it.
     */
    private boolean isNotify;

    public ProductImgVo(int width, int height, String imgDefault, String imgSmall) {
        this.width = width;
        this.height = height;
        this.imgDefault = imgDefault;
        this.imgSmall = imgSmall;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImgDefault() {
        return imgDefault;
    }

    public String getImgSmall() {
        return imgSmall;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }
}
