/*
 * Holds the product gallery's image URL lists in full and small sizes plus the count as text;
 * count, the int form, is filled only through setCount and stays 0 until then.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 商品图集：COUNT 为接口返回的图片数（文本，可能带 ".0"），count 为解析后的整数
 */
public class ProductsDetailsImgsVo {
    private String COUNT;
    private int count;
    private List<String> IMAGE_DEFAULT;
    private List<String> IMAGE_SMALL;

    public String getCOUNT() {
        return COUNT;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getIMAGE_DEFAULT() {
        return IMAGE_DEFAULT;
    }

    public List<String> getIMAGE_SMALL() {
        return IMAGE_SMALL;
    }
}
