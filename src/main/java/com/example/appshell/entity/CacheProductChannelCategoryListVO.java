/*
 * Wraps a list of channels, each carrying its own category tree, and exposes it through a single
 * getter with no setter.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 各渠道的商品分类
 */
public class CacheProductChannelCategoryListVO {
    private List<CacheProductChannelCategoryVO> ChannelCategoryList;

    public List<CacheProductChannelCategoryVO> getChannelCategoryList() {
        return ChannelCategoryList;
    }
}
