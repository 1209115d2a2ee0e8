/*
 * One collected product as shown in a list: code, channel id, name, image and two separate prices.
 * Each field has only a getter, so nothing in this class ever changes a value after it is set.
 */
package com.example.appshell.entity;

/**
 * 收藏的商品
 */
public class CProductCollectionVO {
    private String ProductCode;  //商品编码
    private int ChannelId;       //栏目ID
    private String Name;         //名称
    private String Image;        //图片
    private double Price;        //价格
    private double SellingPrice; //售价

    public String getProductCode() {
        return ProductCode;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }

    public double getPrice() {
        return Price;
    }

    public double getSellingPrice() {
        return SellingPrice;
    }
}
