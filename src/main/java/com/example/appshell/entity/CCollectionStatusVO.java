/*
 * Holds a single read-only flag saying whether an item is already collected.
 */
package com.example.appshell.entity;

/**
 * 收藏状态
 */
public class CCollectionStatusVO {
    private boolean isCollection; //是否已收藏

    public boolean isCollection() {
        return isCollection;
    }
}
