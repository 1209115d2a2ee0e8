/*
 * Status-only event; subscribers act on the BaseEB code it carries.
 */
package com.example.appshell.eventbusentity;

/**
 * 商品购买后刷新购物车
 */
public class ProductBuyEB extends BaseEB {

    public ProductBuyEB(int type) {
        super(type);
    }
}
