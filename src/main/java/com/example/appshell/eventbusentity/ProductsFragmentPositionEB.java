/*
 * Status-only event; only the BaseEB status code travels with it.
 */
package com.example.appshell.eventbusentity;

/**
 * 产品页切换位置
 */
public class ProductsFragmentPositionEB extends BaseEB {

    public ProductsFragmentPositionEB(int type) {
        super(type);
    }
}
