/*
 * Holds one item of the local online-payment cart: a numeric id, a product code, a quantity and a
 * phone, set through chainable setters. It has the same shape as LocalStorePayProductVO but is a
 * separate type, so one cart's items cannot be passed where the other's are expected.
 */
package com.example.appshell.entity;

/**
 * 本地购物车（线上支付）商品
 */
public class LocalOnlinePayProductVO {
    private long id;
    private String code;
    private int count;
    private String phone;

    public long getId() {
        return id;
    }

    public LocalOnlinePayProductVO setId(long id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public LocalOnlinePayProductVO setCode(String code) {
        this.code = code;
        return this;
    }

    public int getCount() {
        return count;
    }

    public LocalOnlinePayProductVO setCount(int count) {
        this.count = count;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public LocalOnlinePayProductVO setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
