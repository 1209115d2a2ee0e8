/*
 * Holds one item of the local store-payment cart: a numeric id, a product code, a quantity and a
 * phone, set through chainable setters. It mirrors LocalOnlinePayProductVO field for field but is
 * a distinct type, so a change to one class is not reflected in the other.
 */
package com.example.appshell.entity;

/**
 * 本地购物车（门店支付）商品
 */
public class LocalStorePayProductVO {
    private long id;
    private String code;
    private int count;
    private String phone;

    public long getId() {
        return id;
    }

    public LocalStorePayProductVO setId(long id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public LocalStorePayProductVO setCode(String code) {
        this.code = code;
        return this;
    }

    public int getCount() {
        return count;
    }

    public LocalStorePayProductVO setCount(int count) {
        this.count = count;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public LocalStorePayProductVO setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
