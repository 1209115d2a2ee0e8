/*
 * Names one cart row by PKID together with the new quantity to buy, for changing an item's count
 * in the cart.
 */
package com.example.appshell.entity.request;

/**
 * 购物车商品数量修改参数
 */
public class CShopCartProductParamVO {
    private long PKID;
    private int BUY_NUM;

    public CShopCartProductParamVO setPKID(long PKID) {
        this.PKID = PKID;
        return this;
    }

    public CShopCartProductParamVO setBUY_NUM(int BUY_NUM) {
        this.BUY_NUM = BUY_NUM;
        return this;
    }
}
