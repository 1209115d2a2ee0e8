/*
 * Checkout result for a cart: the cart type, its product lines, and the cash totals and points
 * totals to confirm before paying. It can be passed as a Parcelable. The product lines are written
 * as a typed list and rebuilt through COrderConfirmProductVO.CREATOR.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 购物车结算（确认订单）接口返回内容
 */
public class COrderConfirmVO implements Parcelable {
    /**
     * The field comment gives 1 to 4 as the cart types. Nothing in this class checks the value.
     */
    private int CART_TYPE;                          //购物车类型 1=商城 2=积分 3=预约 4=赠品
    /**
     * Each element writes its own full record into the same parcel, inside this object's data.
     */
    private List<COrderConfirmProductVO> CART_LIST; //商品
    private double GOODS_PRICE;                     //商品总价
    /**
     * A separate amount from GOODS_PRICE. This class neither computes nor checks how the two
     * relate.
     */
    private double PAY_PRICE;                       //需支付金额
    private double DELIVERY_COST;                   //运费
    private int BONUS_PAY;                          //需支付积分
    private int BONUS_ALLOWED;                      //积分

    public int getCART_TYPE() {
        return CART_TYPE;
    }

    public List<COrderConfirmProductVO> getCART_LIST() {
        return CART_LIST;
    }

    public double getGOODS_PRICE() {
        return GOODS_PRICE;
    }

    public double getPAY_PRICE() {
        return PAY_PRICE;
    }

    public double getDELIVERY_COST() {
        return DELIVERY_COST;
    }

    public int getBONUS_PAY() {
        return BONUS_PAY;
    }

    public int getBONUS_ALLOWED() {
        return BONUS_ALLOWED;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeInt(this.CART_TYPE);
        dest.writeTypedList(this.CART_LIST);
        dest.writeDouble(this.GOODS_PRICE);
        dest.writeDouble(this.PAY_PRICE);
        dest.writeDouble(this.DELIVERY_COST);
        dest.writeInt(this.BONUS_PAY);
        dest.writeInt(this.BONUS_ALLOWED);
    }

    public COrderConfirmVO() {
    }

    protected COrderConfirmVO(Parcel in) {
        this.CART_TYPE = in.readInt();
        // A null list written above comes back as null here, not as an empty list.
        this.CART_LIST = in.createTypedArrayList(COrderConfirmProductVO.CREATOR);
        this.GOODS_PRICE = in.readDouble();
        this.PAY_PRICE = in.readDouble();
        this.DELIVERY_COST = in.readDouble();
        this.BONUS_PAY = in.readInt();
        this.BONUS_ALLOWED = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild this object and arrays of it.
     */
    public static final Creator<COrderConfirmVO> CREATOR = new Creator<COrderConfirmVO>() {
        @Override
        public COrderConfirmVO createFromParcel(Parcel source) {
            return new COrderConfirmVO(source);
        }

        @Override
        public COrderConfirmVO[] newArray(int size) {
            return new COrderConfirmVO[size];
        }
    };
}
