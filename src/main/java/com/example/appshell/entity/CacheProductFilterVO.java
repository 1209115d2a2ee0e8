/*
 * Carries the data for precise filtering: a list of attribute option filters and a list of brand
 * filters. Both setters return this so the two lists can be set in one chained expression.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 精准筛选数据：属性选项与品牌
 */
public class CacheProductFilterVO {
    /**
     * May be null if never set; callers iterating it should check first.
     */
    private List<CacheAttrOptionsFilterVO> options;
    private List<CacheBrandFilterVO> brand;

    public List<CacheAttrOptionsFilterVO> getOptions() {
        return options;
    }

    public CacheProductFilterVO setOptions(List<CacheAttrOptionsFilterVO> options) {
        this.options = options;
        return this;
    }

    public List<CacheBrandFilterVO> getBrand() {
        return brand;
    }

    public CacheProductFilterVO setBrand(List<CacheBrandFilterVO> brand) {
        this.brand = brand;
        return this;
    }
}
