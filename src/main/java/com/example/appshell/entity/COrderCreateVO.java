/*
 * Holds what an order-creation call returns (order code, type, amount still to pay, points paid
 * and order time) and makes it Parcelable so it can be handed between Android components. Setters
 * return this for chaining. writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单创建的返回的数据
 */
public class COrderCreateVO implements Parcelable {

    private String CODE;//订单编号
    private int ORDER_TYPE;//订单类型
    private double PAY_PRICE;//需支付金额
    private int PAY_BONUS;//已支付积分
    private String ORDER_TIME;//下单时间

    public String getCODE() {
        return CODE;
    }

    /**
     * Returns this, so values can be set in one chain, e.g. new
     * COrderCreateVO().setCODE(code).setPAY_PRICE(9.9).
     */
    public COrderCreateVO setCODE(String CODE) {
        this.CODE = CODE;
        return this;
    }

    public int getORDER_TYPE() {
        return ORDER_TYPE;
    }

    public COrderCreateVO setORDER_TYPE(int ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
        return this;
    }

    public double getPAY_PRICE() {
        return PAY_PRICE;
    }

    public COrderCreateVO setPAY_PRICE(double PAY_PRICE) {
        this.PAY_PRICE = PAY_PRICE;
        return this;
    }

    public int getPAY_BONUS() {
        return PAY_BONUS;
    }

    public COrderCreateVO setPAY_BONUS(int PAY_BONUS) {
        this.PAY_BONUS = PAY_BONUS;
        return this;
    }

    public String getORDER_TIME() {
        return ORDER_TIME;
    }

    public COrderCreateVO setORDER_TIME(String ORDER_TIME) {
        this.ORDER_TIME = ORDER_TIME;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, int, double, int, string, and the constructor must read the same
        // types in the same order. A Parcel holds no field names, so a mismatch such as reading
        // PAY_PRICE with readInt misreads every value after it.
        dest.writeString(this.CODE);
        dest.writeInt(this.ORDER_TYPE);
        dest.writeDouble(this.PAY_PRICE);
        dest.writeInt(this.PAY_BONUS);
        dest.writeString(this.ORDER_TIME);
    }

    public COrderCreateVO() {
    }

    protected COrderCreateVO(Parcel in) {
        this.CODE = in.readString();
        this.ORDER_TYPE = in.readInt();
        this.PAY_PRICE = in.readDouble();
        this.PAY_BONUS = in.readInt();
        this.ORDER_TIME = in.readString();
    }

    public static final Parcelable.Creator<COrderCreateVO> CREATOR = new Parcelable.Creator<COrderCreateVO>() {
        @Override
        public COrderCreateVO createFromParcel(Parcel source) {
            return new COrderCreateVO(source);
        }

        @Override
        public COrderCreateVO[] newArray(int size) {
            return new COrderCreateVO[size];
        }
    };
}
