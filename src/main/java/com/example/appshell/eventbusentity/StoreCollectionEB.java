/*
 * Status-only event; receivers branch on getStatus, because it holds no other data.
 */
package com.example.appshell.eventbusentity;

/**
 * 门店收藏刷新
 */
public class StoreCollectionEB extends BaseEB {

    public StoreCollectionEB(int type) {
        super(type);
    }
}
