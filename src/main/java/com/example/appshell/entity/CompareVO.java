/*
 * Holds one comparison row, a property name and the values for two products, with fluent setters
 * so each row can be built in one chained expression.
 */
package com.example.appshell.entity;

/**
 * 商品对比的一行参数
 */
public class CompareVO {
    private String watchProperty; //参数名
    private String watchValue1;   //商品1的值
    private String watchValue2;   //商品2的值

    public String getWatchProperty() {
        return watchProperty;
    }

    /**
     * Returns this, e.g. new CompareVO().setWatchProperty(p).setWatchValue1(a).setWatchValue2(b).
     */
    public CompareVO setWatchProperty(String watchProperty) {
        this.watchProperty = watchProperty;
        return this;
    }

    public String getWatchValue1() {
        return watchValue1;
    }

    public CompareVO setWatchValue1(String watchValue1) {
        this.watchValue1 = watchValue1;
        return this;
    }

    public String getWatchValue2() {
        return watchValue2;
    }

    public CompareVO setWatchValue2(String watchValue2) {
        this.watchValue2 = watchValue2;
        return this;
    }
}
