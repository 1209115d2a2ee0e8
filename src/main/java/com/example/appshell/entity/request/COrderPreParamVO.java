/*
 * Holds a token, a cart type and a list of cart row ids for settling a cart before an order is
 * created, set through chaining setters.
 */
package com.example.appshell.entity.request;

import java.util.List;

/**
 * 购物车结算（预下单）参数
 */
public class COrderPreParamVO {
    private String TOKEN;
    private int CART_TYPE;
    private List<Long> PKID_LIST;

    public COrderPreParamVO setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
        return this;
    }

    public COrderPreParamVO setCART_TYPE(int CART_TYPE) {
        this.CART_TYPE = CART_TYPE;
        return this;
    }

    public COrderPreParamVO setPKID_LIST(List<Long> PKID_LIST) {
        this.PKID_LIST = PKID_LIST;
        return this;
    }
}
