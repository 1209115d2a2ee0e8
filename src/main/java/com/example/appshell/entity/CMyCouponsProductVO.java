/*
 * A brand, category or product item that a coupon is limited to, identified by PKID and CODE. It
 * can be passed as a Parcelable.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券限定的品牌/品类/商品项
 */
public class CMyCouponsProductVO implements Parcelable {
    private int PKID;
    private String CODE;

    public int getPKID() {
        return PKID;
    }

    public String getCODE() {
        return CODE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeInt(this.PKID);
        dest.writeString(this.CODE);
    }

    public CMyCouponsProductVO() {
    }

    /**
     * Reads the int ID first and then the code, matching writeToParcel.
     */
    protected CMyCouponsProductVO(Parcel in) {
        this.PKID = in.readInt();
        this.CODE = in.readString();
    }

    /**
     * Android finds this field by name to rebuild items and arrays from a Parcel.
     */
    public static final Creator<CMyCouponsProductVO> CREATOR = new Creator<CMyCouponsProductVO>() {
        @Override
        public CMyCouponsProductVO createFromParcel(Parcel source) {
            return new CMyCouponsProductVO(source);
        }

        @Override
        public CMyCouponsProductVO[] newArray(int size) {
            return new CMyCouponsProductVO[size];
        }
    };
}
