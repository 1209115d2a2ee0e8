/*
 * Status-only event; it carries nothing besides the BaseEB status code.
 */
package com.example.appshell.eventbusentity;

/**
 * 购物车状态刷新
 */
public class ShopCartStatusEB extends BaseEB {

    public ShopCartStatusEB(int type) {
        super(type);
    }
}
