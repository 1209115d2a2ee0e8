/*
 * Holds one cart quantity value as an int, exposed only by its getter.
 */
package com.example.appshell.entity;

/**
 * 购物车商品数量
 */
public class CShopCartNumberVO {
    private int NUMBER;

    public int getNUMBER() {
        return NUMBER;
    }
}
