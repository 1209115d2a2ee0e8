/*
 * Holds the long RESULT of an address save, exposed through one getter.
 */
package com.example.appshell.entity;

/**
 * 保存收货地址的结果，RESULT 为地址 id
 */
public class WAddressAddVO {
    private long RESULT;

    public long getRESULT() {
        return RESULT;
    }
}
