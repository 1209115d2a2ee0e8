/*
 * Chained, write-only order query made of a token, two paging ints, an order type and an optional
 * status.
 */
package com.example.appshell.entity.request;

/**
 * 我的订单查询参数
 */
public class CMyOrderParamVO {
    private String TOKEN;
    private int PAGE_INDEX;
    private int PAGE_SIZE;
    private String ORDER_TYPE;
    /**
     * Being a String, it can hold null, unlike the int paging fields, which default to 0.
     */
    private String WEB_STATUS; // null 表示不按状态过滤

    public CMyOrderParamVO setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
        return this;
    }

    public CMyOrderParamVO setPAGE_INDEX(int PAGE_INDEX) {
        this.PAGE_INDEX = PAGE_INDEX;
        return this;
    }

    public CMyOrderParamVO setPAGE_SIZE(int PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
        return this;
    }

    public CMyOrderParamVO setORDER_TYPE(String ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
        return this;
    }

    public CMyOrderParamVO setWEB_STATUS(String WEB_STATUS) {
        this.WEB_STATUS = WEB_STATUS;
        return this;
    }
}
