/*
 * Delivery address shown in order details: contact, phone and a province, city, district and
 * street address. It can be passed as a Parcelable, written as six strings.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情-收货地址（快递配送时返回）
 */
public class COrderDetailAddressVO implements Parcelable {
    private String CONTACT;  //收货人
    private String PHONE;    //电话
    private String PROVINCE; //省
    private String CITY;     //市
    private String DISTRICT; //区
    private String ADDRESS;  //详细地址

    public String getCONTACT() {
        return CONTACT;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public String getCITY() {
        return CITY;
    }

    public String getDISTRICT() {
        return DISTRICT;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.CONTACT);
        dest.writeString(this.PHONE);
        dest.writeString(this.PROVINCE);
        dest.writeString(this.CITY);
        dest.writeString(this.DISTRICT);
        dest.writeString(this.ADDRESS);
    }

    public COrderDetailAddressVO() {
    }

    protected COrderDetailAddressVO(Parcel in) {
        // Must read in the same order as writeToParcel: contact, phone, province, city, district,
        // address.
        this.CONTACT = in.readString();
        this.PHONE = in.readString();
        this.PROVINCE = in.readString();
        this.CITY = in.readString();
        this.DISTRICT = in.readString();
        this.ADDRESS = in.readString();
    }

    /**
     * Android finds this field by name to rebuild addresses and arrays of them.
     */
    public static final Creator<COrderDetailAddressVO> CREATOR = new Creator<COrderDetailAddressVO>() {
        @Override
        public COrderDetailAddressVO createFromParcel(Parcel source) {
            return new COrderDetailAddressVO(source);
        }

        @Override
        public COrderDetailAddressVO[] newArray(int size) {
            return new COrderDetailAddressVO[size];
        }
    };
}
