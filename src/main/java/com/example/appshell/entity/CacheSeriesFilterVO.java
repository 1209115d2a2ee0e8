/*
 * Holds a series id, name and brand id; only id and name are readable.
 */
package com.example.appshell.entity;

/**
 * 筛选用的系列（由产品筛选页整体缓存）
 */
public class CacheSeriesFilterVO {
    private int id;
    private String name;
    private int brand_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
