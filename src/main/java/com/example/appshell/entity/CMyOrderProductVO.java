/*
 * Carries one ordered product line with getters and chained setters, and makes it a Parcelable so
 * it can be sent alone or nested inside CMyOrderVO's ORDER_ITEMS. writeToParcel and the Parcel
 * constructor move all twelve fields in one shared order, and CREATOR ties that constructor to the
 * framework.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的订单商品实体类
 */

public class CMyOrderProductVO  implements Parcelable {

    private int PRODUCT_ID;
    public int getPRODUCT_ID() {
        return PRODUCT_ID;
    }
    /**
     * Returns this so setters chain, e.g. new
     * CMyOrderProductVO().setPRODUCT_ID(id).setQUANTITY(n); every setter here does the same.
     */
    public CMyOrderProductVO setPRODUCT_ID(int PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
        return this;
    }

    private String PRODUCT_CODE;
    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }
    public CMyOrderProductVO setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
        return this;
    }

    private String SKU_CODE;
    public String getSKU_CODE() {
        return SKU_CODE;
    }
    public CMyOrderProductVO setSKU_CODE(String SKU_CODE) {
        this.SKU_CODE = SKU_CODE;
        return this;
    }

    private String SKU_NAME;
    public String getSKU_NAME() {
        return SKU_NAME;
    }
    public CMyOrderProductVO setSKU_NAME(String SKU_NAME) {
        this.SKU_NAME = SKU_NAME;
        return this;
    }

    private String LIST_IMG_SRC;
    public String getLIST_IMG_SRC() {
        return LIST_IMG_SRC;
    }
    public CMyOrderProductVO setLIST_IMG_SRC(String LIST_IMG_SRC) {
        this.LIST_IMG_SRC = LIST_IMG_SRC;
        return this;
    }

    /**
     * The three prices are doubles and travel through writeDouble and readDouble; no rounding or
     * range check is applied anywhere in this class.
     */
    private double MARKET_PRICE;
    public double getMARKET_PRICE() {
        return MARKET_PRICE;
    }
    public CMyOrderProductVO setMARKET_PRICE(double MARKET_PRICE) {
        this.MARKET_PRICE = MARKET_PRICE;
        return this;
    }

    private double SALE_PRICE;
    public double getSALE_PRICE() {
        return SALE_PRICE;
    }
    public CMyOrderProductVO setSALE_PRICE(double SALE_PRICE) {
        this.SALE_PRICE = SALE_PRICE;
        return this;
    }

    private int BONUS_ALLOWED;
    public int getBONUS_ALLOWED() {
        return BONUS_ALLOWED;
    }
    public CMyOrderProductVO setBONUS_ALLOWED(int BONUS_ALLOWED) {
        this.BONUS_ALLOWED = BONUS_ALLOWED;
        return this;
    }

    /**
     * QUANTITY is stored as given; nothing here rejects zero or negative values.
     */
    private int QUANTITY;
    public int getQUANTITY() {
        return QUANTITY;
    }
    public CMyOrderProductVO setQUANTITY(int QUANTITY) {
        this.QUANTITY = QUANTITY;
        return this;
    }

    private double DEPOSIT_PRICE;
    public double getDEPOSIT_PRICE() {
        return DEPOSIT_PRICE;
    }
    public CMyOrderProductVO setDEPOSIT_PRICE(double DEPOSIT_PRICE) {
        this.DEPOSIT_PRICE = DEPOSIT_PRICE;
        return this;
    }

    private int CHANNEL_ID;
    public int getCHANNEL_ID() {
        return CHANNEL_ID;
    }
    public CMyOrderProductVO setCHANNEL_ID(int CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
        return this;
    }

    private String BRAND_NAME;
    public String getBRAND_NAME() {
        return BRAND_NAME;
    }
    public CMyOrderProductVO setBRAND_NAME(String BRAND_NAME) {
        this.BRAND_NAME = BRAND_NAME;
        return this;
    }



    /**
     * 0 means no file descriptors are among the fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ints, strings and doubles are written untagged, so the constructor must read in this exact
     * order; reading SALE_PRICE before MARKET_PRICE would silently swap the two prices rather than
     * fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PRODUCT_ID);
        dest.writeString(this.PRODUCT_CODE);
        dest.writeString(this.SKU_CODE);
        dest.writeString(this.SKU_NAME);
        dest.writeString(this.LIST_IMG_SRC);
        dest.writeDouble(this.MARKET_PRICE);
        dest.writeDouble(this.SALE_PRICE);
        dest.writeInt(this.BONUS_ALLOWED);
        dest.writeInt(this.QUANTITY);
        dest.writeDouble(this.DEPOSIT_PRICE);
        dest.writeInt(this.CHANNEL_ID);
        dest.writeString(this.BRAND_NAME);
    }

    /**
     * Leaves strings null and numbers at zero until the setters run.
     */
    public CMyOrderProductVO() {
    }

    /**
     * Also runs when CMyOrderVO rebuilds ORDER_ITEMS with createTypedArrayList, so it must consume
     * exactly what writeToParcel produced or the next list element would start at the wrong
     * position.
     */
    protected CMyOrderProductVO(Parcel in) {
        this.PRODUCT_ID = in.readInt();
        this.PRODUCT_CODE = in.readString();
        this.SKU_CODE = in.readString();
        this.SKU_NAME = in.readString();
        this.LIST_IMG_SRC = in.readString();
        this.MARKET_PRICE = in.readDouble();
        this.SALE_PRICE = in.readDouble();
        this.BONUS_ALLOWED = in.readInt();
        this.QUANTITY = in.readInt();
        this.DEPOSIT_PRICE = in.readDouble();
        this.CHANNEL_ID = in.readInt();
        this.BRAND_NAME = in.readString();
    }

    /**
     * The framework looks up this public static field by name to rebuild single instances and
     * arrays of them.
     */
    public static final Creator<CMyOrderProductVO> CREATOR = new Creator<CMyOrderProductVO>() {
        @Override
        public CMyOrderProductVO createFromParcel(Parcel source) {
            return new CMyOrderProductVO(source);
        }

        @Override
        public CMyOrderProductVO[] newArray(int size) {
            return new CMyOrderProductVO[size];
        }
    };
}
