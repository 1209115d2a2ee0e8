/*
 * Event object for a product-collection change, carrying only its type.
 */
package com.example.appshell.eventbusentity;

/**
 * 产品信息收藏
 *
 */
public class ProductCollectionEB extends BaseEB {

    public ProductCollectionEB(int type) {
        super(type);
    }
}
