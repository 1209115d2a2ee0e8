/*
 * Wraps one local image path behind a chainable setter, so an item can be created and set in one
 * expression.
 */
package com.example.appshell.entity;

/**
 * 本地图片（路径为空表示“添加”位）
 */
public class LocalImageVO {
    private String path;

    public String getPath() {
        return path;
    }

    public LocalImageVO setPath(String path) {
        this.path = path;
        return this;
    }
}
