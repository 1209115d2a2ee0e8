/*
 * Chained, write-only request for the coupons usable on an order, holding a token, two int codes
 * and the product list. setPRODUCTS stores the caller's list itself, not a copy, so later edits to
 * that list show up here.
 */
package com.example.appshell.entity.request;

import java.util.List;

/**
 * 下单可用优惠券查询参数
 */
public class COrderCouponsParamVO {
    private String TOKEN;
    private int APP_SOURCE;
    private int CART_TYPE;
    private List<COrderCouponsProductParamVO> PRODUCTS;

    public COrderCouponsParamVO setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
        return this;
    }

    public COrderCouponsParamVO setAPP_SOURCE(int APP_SOURCE) {
        this.APP_SOURCE = APP_SOURCE;
        return this;
    }

    public COrderCouponsParamVO setCART_TYPE(int CART_TYPE) {
        this.CART_TYPE = CART_TYPE;
        return this;
    }

    public COrderCouponsParamVO setPRODUCTS(List<COrderCouponsProductParamVO> PRODUCTS) {
        this.PRODUCTS = PRODUCTS;
        return this;
    }
}
