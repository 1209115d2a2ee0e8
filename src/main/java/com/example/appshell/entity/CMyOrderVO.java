/*
 * Holds one order as plain fields: status and type codes, two time strings, several money amounts,
 * payment and delivery details, and a list of CMyOrderProductVO lines. It is Parcelable:
 * writeToParcel writes the scalar fields and then the item list, and the Parcel constructor,
 * called from CREATOR, reads them back in the same sequence, delegating each item to
 * CMyOrderProductVO.CREATOR. No totals are computed; each amount is kept exactly as set.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我的订单实体类
 */

public class CMyOrderVO  implements Parcelable {


    private String CODE;
    public String getCODE() {
        return CODE;
    }
    /**
     * Setters return this for chaining, e.g. new CMyOrderVO().setCODE(code).setORDER_ITEMS(items).
     */
    public CMyOrderVO setCODE(String CODE) {
        this.CODE = CODE;
        return this;
    }

    private int WEB_STATUS;
    public int getWEB_STATUS() {
        return WEB_STATUS;
    }
    public CMyOrderVO setWEB_STATUS(int WEB_STATUS) {
        this.WEB_STATUS = WEB_STATUS;
        return this;
    }

    private int ORDER_TYPE;
    public int getORDER_TYPE() {
        return ORDER_TYPE;
    }
    public CMyOrderVO setORDER_TYPE(int ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
        return this;
    }

    /**
     * Kept as a string; this class does no parsing or format check, so whatever the setter
     * receives is what gets parcelled.
     */
    private String ORDER_TIME;
    public String getORDER_TIME() {
        return ORDER_TIME;
    }
    public CMyOrderVO setORDER_TIME(String ORDER_TIME) {
        this.ORDER_TIME = ORDER_TIME;
        return this;
    }

    private String PAYMENT_LIMIT_TIME;
    public String getPAYMENT_LIMIT_TIME() {
        return PAYMENT_LIMIT_TIME;
    }
    public CMyOrderVO setPAYMENT_LIMIT_TIME(String PAYMENT_LIMIT_TIME) {
        this.PAYMENT_LIMIT_TIME = PAYMENT_LIMIT_TIME;
        return this;
    }

    /**
     * The money fields are independent doubles; PAY_PRICE is not derived here from GOODS_PRICE,
     * DELIVERY_COST, ADDITIONAL_COST or ACTIVITY_PAY, so callers must set each one.
     */
    private double GOODS_PRICE;
    public double getGOODS_PRICE() {
        return GOODS_PRICE;
    }
    public CMyOrderVO setGOODS_PRICE(double GOODS_PRICE) {
        this.GOODS_PRICE = GOODS_PRICE;
        return this;
    }

    private double DELIVERY_COST;
    public double getDELIVERY_COST() {
        return DELIVERY_COST;
    }
    public CMyOrderVO setDELIVERY_COST(double DELIVERY_COST) {
        this.DELIVERY_COST = DELIVERY_COST;
        return this;
    }

    private double ADDITIONAL_COST;
    public double getADDITIONAL_COST() {
        return ADDITIONAL_COST;
    }
    public CMyOrderVO setADDITIONAL_COST(double ADDITIONAL_COST) {
        this.ADDITIONAL_COST = ADDITIONAL_COST;
        return this;
    }

    private double ACTIVITY_PAY;
    public double getACTIVITY_PAY() {
        return ACTIVITY_PAY;
    }
    public CMyOrderVO setACTIVITY_PAY(double ACTIVITY_PAY) {
        this.ACTIVITY_PAY = ACTIVITY_PAY;
        return this;
    }

    private double PAY_PRICE;
    public double getPAY_PRICE() {
        return PAY_PRICE;
    }
    public CMyOrderVO setPAY_PRICE(double PAY_PRICE) {
        this.PAY_PRICE = PAY_PRICE;
        return this;
    }

    /**
     * BONUS_PAY is an int, unlike the double amounts around it, and is parcelled with writeInt to
     * match.
     */
    private int BONUS_PAY;
    public int getBONUS_PAY() {
        return BONUS_PAY;
    }
    public CMyOrderVO setBONUS_PAY(int BONUS_PAY) {
        this.BONUS_PAY = BONUS_PAY;
        return this;
    }

    private int PAYMENT_TYPE;
    public int getPAYMENT_TYPE() {
        return PAYMENT_TYPE;
    }
    public CMyOrderVO setPAYMENT_TYPE(int PAYMENT_TYPE) {
        this.PAYMENT_TYPE = PAYMENT_TYPE;
        return this;
    }

    private String PAYMENT_TYPE_NAME;
    public String getPAYMENT_TYPE_NAME() {
        return PAYMENT_TYPE_NAME;
    }
    public CMyOrderVO setPAYMENT_TYPE_NAME(String PAYMENT_TYPE_NAME) {
        this.PAYMENT_TYPE_NAME = PAYMENT_TYPE_NAME;
        return this;
    }

    private String CUSTOMER_MESSAGE;
    public String getCUSTOMER_MESSAGE() {
        return CUSTOMER_MESSAGE;
    }
    public CMyOrderVO setCUSTOMER_MESSAGE(String CUSTOMER_MESSAGE) {
        this.CUSTOMER_MESSAGE = CUSTOMER_MESSAGE;
        return this;
    }

    private String APPOINTMENT_NO;
    public String getAPPOINTMENT_NO() {
        return APPOINTMENT_NO;
    }
    public CMyOrderVO setAPPOINTMENT_NO(String APPOINTMENT_NO) {
        this.APPOINTMENT_NO = APPOINTMENT_NO;
        return this;
    }

    private int DELIVERY_WAY;
    public int getDELIVERY_WAY() {
        return DELIVERY_WAY;
    }
    public CMyOrderVO setDELIVERY_WAY(int DELIVERY_WAY) {
        this.DELIVERY_WAY = DELIVERY_WAY;
        return this;
    }

    private String STORE_CODE;
    public String getSTORE_CODE() {
        return STORE_CODE;
    }
    public CMyOrderVO setSTORE_CODE(String STORE_CODE) {
        this.STORE_CODE = STORE_CODE;
        return this;
    }

    private List<CMyOrderProductVO> ORDER_ITEMS;
    /**
     * Returns the stored list itself, so changes made through it alter this order.
     */
    public List<CMyOrderProductVO> getORDER_ITEMS() {
        return ORDER_ITEMS;
    }
    public CMyOrderVO setORDER_ITEMS(List<CMyOrderProductVO> ORDER_ITEMS) {
        this.ORDER_ITEMS = ORDER_ITEMS;
        return this;
    }


    /**
     * 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel has no field names, so the constructor must read in this same order; swapping
     * DELIVERY_COST and ADDITIONAL_COST on one side only would exchange their values without any
     * error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CODE);
        dest.writeInt(this.WEB_STATUS);
        dest.writeInt(this.ORDER_TYPE);
        dest.writeString(this.ORDER_TIME);
        dest.writeString(this.PAYMENT_LIMIT_TIME);
        dest.writeDouble(this.GOODS_PRICE);
        dest.writeDouble(this.DELIVERY_COST);
        dest.writeDouble(this.ADDITIONAL_COST);
        dest.writeDouble(this.ACTIVITY_PAY);
        dest.writeDouble(this.PAY_PRICE);
        dest.writeInt(this.BONUS_PAY);
        dest.writeInt(this.PAYMENT_TYPE);
        dest.writeString(this.PAYMENT_TYPE_NAME);
        dest.writeString(this.CUSTOMER_MESSAGE);
        dest.writeString(this.APPOINTMENT_NO);
        dest.writeInt(this.DELIVERY_WAY);
        dest.writeString(this.STORE_CODE);
        // Each item is written by its own writeToParcel; a null ORDER_ITEMS is recorded as a null
        // list and read back as null.
        dest.writeTypedList(this.ORDER_ITEMS);
    }

    /**
     * Strings and ORDER_ITEMS stay null and numbers zero until set.
     */
    public CMyOrderVO() {
    }

    /**
     * Invoked by CREATOR with the Parcel at the start of this order's data.
     */
    protected CMyOrderVO(Parcel in) {
        this.CODE = in.readString();
        this.WEB_STATUS = in.readInt();
        this.ORDER_TYPE = in.readInt();
        this.ORDER_TIME = in.readString();
        this.PAYMENT_LIMIT_TIME = in.readString();
        this.GOODS_PRICE = in.readDouble();
        this.DELIVERY_COST = in.readDouble();
        this.ADDITIONAL_COST = in.readDouble();
        this.ACTIVITY_PAY = in.readDouble();
        this.PAY_PRICE = in.readDouble();
        this.BONUS_PAY = in.readInt();
        this.PAYMENT_TYPE = in.readInt();
        this.PAYMENT_TYPE_NAME = in.readString();
        this.CUSTOMER_MESSAGE = in.readString();
        this.APPOINTMENT_NO = in.readString();
        this.DELIVERY_WAY = in.readInt();
        this.STORE_CODE = in.readString();
        // createTypedArrayList returns a new ArrayList built with CMyOrderProductVO.CREATOR, so
        // after unparceling ORDER_ITEMS is a different list object from the one that was written.
        this.ORDER_ITEMS = in.createTypedArrayList(CMyOrderProductVO.CREATOR);
    }

    /**
     * Must keep the name CREATOR and stay public static so the framework can rebuild orders and
     * arrays of orders.
     */
    public static final Creator<CMyOrderVO> CREATOR = new Creator<CMyOrderVO>() {
        @Override
        public CMyOrderVO createFromParcel(Parcel source) {
            return new CMyOrderVO(source);
        }

        @Override
        public CMyOrderVO[] newArray(int size) {
            return new CMyOrderVO[size];
        }
    };
}
