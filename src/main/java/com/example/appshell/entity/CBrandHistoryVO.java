/*
 * Wraps the single brand record held in BRAND_INFO. The getter returns it unchanged.
 */
package com.example.appshell.entity;

/**
 * 品牌历史（品牌故事图片）接口返回内容
 */
public class CBrandHistoryVO {
    private CBrandVO BRAND_INFO;

    public CBrandVO getBRAND_INFO() {
        return BRAND_INFO;
    }
}
