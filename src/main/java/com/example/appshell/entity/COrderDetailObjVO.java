/*
 * Response for order details: the order itself and the coupon used on it. Both are read through
 * getters.
 */
package com.example.appshell.entity;

/**
 * 订单详情接口返回内容
 */
public class COrderDetailObjVO {
    private COrderDetailVO ORDER_DETAIL;         //订单详情
    private CMyCouponsVO CUSTOMER_COUPON_DETAIL; //使用的优惠券

    public COrderDetailVO getORDER_DETAIL() {
        return ORDER_DETAIL;
    }

    public CMyCouponsVO getCUSTOMER_COUPON_DETAIL() {
        return CUSTOMER_COUPON_DETAIL;
    }
}
