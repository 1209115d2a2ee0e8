/*
 * One name-value parameter row. Both setters return this, so new
 * CWatchPropertyVO().setName(n).setValue(v) builds a row in one expression.
 */
package com.example.appshell.entity;

/**
 * 商品参数（名称-值）
 */
public class CWatchPropertyVO {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public CWatchPropertyVO setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public CWatchPropertyVO setValue(String value) {
        this.value = value;
        return this;
    }
}
