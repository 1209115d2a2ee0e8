/*
 * One stock-query item that pairs a channel id with a SKU code; instances are collected into
 * COrderProductStockListParamVO's SKU_LIST.
 */
package com.example.appshell.entity.request;

/**
 * 商品库存查询的 SKU 项
 */
public class COrderProductStockParamVO {
    private int CHANNEL_ID;
    private String SKU_CODE;

    public COrderProductStockParamVO setCHANNEL_ID(int CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
        return this;
    }

    public COrderProductStockParamVO setSKU_CODE(String SKU_CODE) {
        this.SKU_CODE = SKU_CODE;
        return this;
    }
}
