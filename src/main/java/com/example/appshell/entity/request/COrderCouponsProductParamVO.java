/*
 * One product line in the coupon query: a channel id, a product code and a count, set through
 * chained setters. COUNT is a plain int with no check, so a zero or negative count is stored as
 * given.
 */
package com.example.appshell.entity.request;

/**
 * 下单可用优惠券查询的商品项
 */
public class COrderCouponsProductParamVO {
    private int CHANNEL_ID;
    private String PRODUCT_CODE;
    private int COUNT;

    public COrderCouponsProductParamVO setCHANNEL_ID(int CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
        return this;
    }

    public COrderCouponsProductParamVO setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
        return this;
    }

    public COrderCouponsProductParamVO setCOUNT(int COUNT) {
        this.COUNT = COUNT;
        return this;
    }
}
