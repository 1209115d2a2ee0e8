/*
 * Stock for one SKU. Sellable and reservable quantities are kept separately.
 */
package com.example.appshell.entity;

/**
 * 商品库存
 */
public class COrderProductStockVO {
    private String SKU_CODE;
    /**
     * A primitive int, so a count never filled reads as 0, the same as out of stock.
     */
    private int AVAILABLE_NUM;             //可售数量
    private int APPOINTMENT_AVAILABLE_NUM; //可预约数量

    public String getSKU_CODE() {
        return SKU_CODE;
    }

    public int getAVAILABLE_NUM() {
        return AVAILABLE_NUM;
    }

    public int getAPPOINTMENT_AVAILABLE_NUM() {
        return APPOINTMENT_AVAILABLE_NUM;
    }
}
