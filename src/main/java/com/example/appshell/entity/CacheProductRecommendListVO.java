/*
 * Bundles a recommended product list with a list of product types and their counts, both read
 * through getters only.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 相似商品推荐
 */
public class CacheProductRecommendListVO {
    private List<CacheProductVO> product_list;
    private List<CacheProductTypeVO> product_type;

    public List<CacheProductVO> getProduct_list() {
        return product_list;
    }

    public List<CacheProductTypeVO> getProduct_type() {
        return product_type;
    }
}
