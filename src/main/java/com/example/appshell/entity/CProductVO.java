/*
 * A minimal product reference made of a numeric key and a code, read through getters only.
 */
package com.example.appshell.entity;

/**
 * 商品
 */
public class CProductVO {
    private long PKID;
    private String CODE;

    public long getPKID() {
        return PKID;
    }

    public String getCODE() {
        return CODE;
    }
}
