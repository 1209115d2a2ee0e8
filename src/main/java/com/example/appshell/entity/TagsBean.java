package com.example.appshell.entity;

/**
 * 商品标签
 */
public class TagsBean {
    private String name;

    public String getName() {
        return name;
    }
}
