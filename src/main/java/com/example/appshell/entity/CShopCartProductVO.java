/*
 * One cart line item: server values such as code, prices and quantity, plus local UI state for two
 * modes. operateType selects settle or edit mode. payChecked and editChecked hold separate
 * selections, so changing the mode does not clear the other mode's choice. Setters return this for
 * chaining.
 */
package com.example.appshell.entity;

/**
 * 购物车商品
 */
public class CShopCartProductVO {
    private long PKID;                //购物车项ID
    private String CODE;              //商品编码
    private String NAME;              //名称
    private String PRODUCT_IMG;       //图片
    /**
     * The only server value with a setter, so the quantity can be changed locally without
     * replacing the item.
     */
    private int BUY_NUM;              //购买数量
    private double SALE_PRICE;        //售价
    private double MARKET_PRICE;      //市场价
    private double BONUS_SALES_PRICE; //积分商品的现金价
    private int BONUS_ALLOWED;        //积分
    private double DEPOSIT_PRICE;     //定金
    private int CHANNEL_ID;           //栏目ID
    private int CART_TYPE;            //购物车类型
    private int operateType;          //0=结算 1=编辑
    private boolean payChecked;       //结算模式下是否选中
    private boolean editChecked;      //编辑模式下是否选中

    public long getPKID() {
        return PKID;
    }

    public String getCODE() {
        return CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public String getPRODUCT_IMG() {
        return PRODUCT_IMG;
    }

    public int getBUY_NUM() {
        return BUY_NUM;
    }

    /**
     * Stores the value as given, with no bounds check, so a caller passing 0 or a negative count
     * keeps that value.
     */
    public CShopCartProductVO setBUY_NUM(int BUY_NUM) {
        this.BUY_NUM = BUY_NUM;
        return this;
    }

    public double getSALE_PRICE() {
        return SALE_PRICE;
    }

    public double getMARKET_PRICE() {
        return MARKET_PRICE;
    }

    public double getBONUS_SALES_PRICE() {
        return BONUS_SALES_PRICE;
    }

    public int getBONUS_ALLOWED() {
        return BONUS_ALLOWED;
    }

    public double getDEPOSIT_PRICE() {
        return DEPOSIT_PRICE;
    }

    public int getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public int getCART_TYPE() {
        return CART_TYPE;
    }

    /**
     * The only setter among the server fields besides quantity; it lets a caller reassign which
     * cart group type the item reports.
     */
    public CShopCartProductVO setCART_TYPE(int CART_TYPE) {
        this.CART_TYPE = CART_TYPE;
        return this;
    }

    public int getOperateType() {
        return operateType;
    }

    /**
     * Changing the mode leaves both checked flags as they are, so a caller must choose which flag
     * to read after switching.
     */
    public CShopCartProductVO setOperateType(int operateType) {
        this.operateType = operateType;
        return this;
    }

    public boolean isPayChecked() {
        return payChecked;
    }

    /**
     * Changes only the settle-mode flag; editChecked is untouched, so each mode keeps its own
     * selection.
     */
    public CShopCartProductVO setPayChecked(boolean payChecked) {
        this.payChecked = payChecked;
        return this;
    }

    public boolean isEditChecked() {
        return editChecked;
    }

    public CShopCartProductVO setEditChecked(boolean editChecked) {
        this.editChecked = editChecked;
        return this;
    }
}
