/*
 * Wraps the cart as a list of CShopCartTypeVO groups, read through one getter.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 购物车（按购物车类型分组）
 */
public class CShopCartTypeListVO {
    private List<CShopCartTypeVO> CART_LIST;

    public List<CShopCartTypeVO> getCART_LIST() {
        return CART_LIST;
    }
}
