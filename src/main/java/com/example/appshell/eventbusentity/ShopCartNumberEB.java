/*
 * Status-only event whose whole content is the BaseEB status code.
 */
package com.example.appshell.eventbusentity;

/**
 * 购物车数量刷新
 */
public class ShopCartNumberEB extends BaseEB {

    public ShopCartNumberEB(int type) {
        super(type);
    }
}
