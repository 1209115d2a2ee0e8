/*
 * Carries a token and a code for querying an order's payment result, and both setters return this
 * for chaining.
 */
package com.example.appshell.entity.request;

/**
 * 订单支付结果查询参数
 */
public class COrderPayResultParamVO {
    private String TOKEN;
    private String CODE;

    public COrderPayResultParamVO setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
        return this;
    }

    public COrderPayResultParamVO setCODE(String CODE) {
        this.CODE = CODE;
        return this;
    }
}
