/*
 * Wraps one product detail object under the key product and returns it from a read-only getter.
 */
package com.example.appshell.entity;

/**
 * 商品详情接口返回：{product}
 */
public class CacheProductDetailObjVO {
    private CacheProductDetailVO product;

    public CacheProductDetailVO getProduct() {
        return product;
    }
}
