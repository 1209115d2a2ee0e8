/*
 * Wraps the list of cart quantity entries, read through a single getter.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 购物车商品数量列表
 */
public class CShopCartNumberListVO {
    private List<CShopCartNumberVO> CART_LIST;

    public List<CShopCartNumberVO> getCART_LIST() {
        return CART_LIST;
    }
}
