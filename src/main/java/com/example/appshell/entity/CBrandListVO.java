/*
 * Wraps the full brand list. The getter returns null if the field was never filled.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 全部品牌列表
 */
public class CBrandListVO {
    private List<CBrandVO> BRAND_LIST;

    public List<CBrandVO> getBRAND_LIST() {
        return BRAND_LIST;
    }
}
