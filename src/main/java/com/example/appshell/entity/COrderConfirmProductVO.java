/*
 * One product line on the order-confirmation screen: identity, quantity, cash, points and deposit
 * amounts, and the channel and cart type it came from. It can be passed as a Parcelable. The
 * parcel order mixes long, string, int and double values, so both sides must stay aligned field by
 * field.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 确认订单中的商品
 */
public class COrderConfirmProductVO implements Parcelable {
    /**
     * This is the cart item ID, not the product ID. It is a long, so it uses writeLong and
     * readLong.
     */
    private long PKID;                //购物车项ID
    private String CODE;              //商品编码(SKU)
    private String NAME;              //商品名称
    private String PRODUCT_IMG;       //商品图片
    private int QUANTITY;             //数量
    /**
     * Amounts are doubles and are passed through unchanged. No rounding happens here.
     */
    private double SALE_PRICE;        //售价
    private double BONUS_SALES_PRICE; //积分商品的现金价
    private int BONUS_ALLOWED;        //积分
    private double DEPOSIT_PRICE;     //定金
    private int CHANNEL_ID;           //栏目ID
    private int CART_TYPE;            //购物车类型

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

    public int getQUANTITY() {
        return QUANTITY;
    }

    public double getSALE_PRICE() {
        return SALE_PRICE;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeLong(this.PKID);
        dest.writeString(this.CODE);
        dest.writeString(this.NAME);
        dest.writeString(this.PRODUCT_IMG);
        dest.writeInt(this.QUANTITY);
        dest.writeDouble(this.SALE_PRICE);
        dest.writeDouble(this.BONUS_SALES_PRICE);
        dest.writeInt(this.BONUS_ALLOWED);
        dest.writeDouble(this.DEPOSIT_PRICE);
        dest.writeInt(this.CHANNEL_ID);
        dest.writeInt(this.CART_TYPE);
    }

    public COrderConfirmProductVO() {
    }

    protected COrderConfirmProductVO(Parcel in) {
        // Mirrors writeToParcel field by field. A new field must be added at the same position in
        // both methods.
        this.PKID = in.readLong();
        this.CODE = in.readString();
        this.NAME = in.readString();
        this.PRODUCT_IMG = in.readString();
        this.QUANTITY = in.readInt();
        this.SALE_PRICE = in.readDouble();
        this.BONUS_SALES_PRICE = in.readDouble();
        this.BONUS_ALLOWED = in.readInt();
        this.DEPOSIT_PRICE = in.readDouble();
        this.CHANNEL_ID = in.readInt();
        this.CART_TYPE = in.readInt();
    }

    /**
     * Android finds this field by name. COrderConfirmVO's constructor also uses it to rebuild
     * CART_LIST.
     */
    public static final Creator<COrderConfirmProductVO> CREATOR = new Creator<COrderConfirmProductVO>() {
        @Override
        public COrderConfirmProductVO createFromParcel(Parcel source) {
            return new COrderConfirmProductVO(source);
        }

        @Override
        public COrderConfirmProductVO[] newArray(int size) {
            return new COrderConfirmProductVO[size];
        }
    };
}
