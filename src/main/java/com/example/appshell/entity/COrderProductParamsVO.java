/*
 * Request item for one product when creating an order. It is filled by chained setters and has no
 * getters. Each setter returns the same instance.
 */
package com.example.appshell.entity;

/**
 * 创建订单参数中的商品项
 */
public class COrderProductParamsVO {
    /**
     * A long cart item ID. Compare COrderConfirmProductVO.getPKID, which has the same long type.
     */
    private long CARD_ITEM_PKID;  //购物车项ID
    private int QUANTITY;         //数量
    private int CHANNEL_ID;       //栏目ID
    private String LIST_IMG_SRC;  //商品图片
    /**
     * Prices are doubles and points are ints. No conversion or rounding happens here.
     */
    private double SALE_PRICE;    //售价
    private int BONUS_ALLOWED;    //积分
    private double DEPOSIT_PRICE; //定金

    /**
     * Returns this, so one item can be built as new
     * COrderProductParamsVO().setCARD_ITEM_PKID(id).setQUANTITY(q)…
     */
    public COrderProductParamsVO setCARD_ITEM_PKID(long CARD_ITEM_PKID) {
        this.CARD_ITEM_PKID = CARD_ITEM_PKID;
        return this;
    }

    public COrderProductParamsVO setQUANTITY(int QUANTITY) {
        this.QUANTITY = QUANTITY;
        return this;
    }

    public COrderProductParamsVO setCHANNEL_ID(int CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
        return this;
    }

    public COrderProductParamsVO setLIST_IMG_SRC(String LIST_IMG_SRC) {
        this.LIST_IMG_SRC = LIST_IMG_SRC;
        return this;
    }

    public COrderProductParamsVO setSALE_PRICE(double SALE_PRICE) {
        this.SALE_PRICE = SALE_PRICE;
        return this;
    }

    public COrderProductParamsVO setBONUS_ALLOWED(int BONUS_ALLOWED) {
        this.BONUS_ALLOWED = BONUS_ALLOWED;
        return this;
    }

    public COrderProductParamsVO setDEPOSIT_PRICE(double DEPOSIT_PRICE) {
        this.DEPOSIT_PRICE = DEPOSIT_PRICE;
        return this;
    }
}
