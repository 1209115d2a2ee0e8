package com.example.appshell.entity;

/**
 * 筛选用的系列（由产品筛选页整体缓存）
 */
public class CacheSeriesFilterVO {
}
