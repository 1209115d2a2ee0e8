/*
 * Wrapper whose single STORE_INFO field holds a WRetailStoreVO.
 */
package com.example.appshell.entity;

/**
 * 门店详情：{STORE_INFO}
 */
public class WRetailStoreDetailVO {
    private WRetailStoreVO STORE_INFO;

    public WRetailStoreVO getSTORE_INFO() {
        return STORE_INFO;
    }
}
