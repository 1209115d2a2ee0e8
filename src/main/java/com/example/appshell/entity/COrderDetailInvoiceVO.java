/*
 * Invoice settings shown in order details: whether an invoice is needed and which type. It can be
 * passed as a Parcelable, written as two ints.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情-发票信息
 */
public class COrderDetailInvoiceVO implements Parcelable {
    private int IS_NEED_INVOICE; //0=不需要 1=需要
    /**
     * The field comment lists 0, 2 and 3. This class passes any int through without checking it.
     */
    private int INVOICE_TYPE;    //0=个人普票 2=单位普票 3=单位专票

    public int getIS_NEED_INVOICE() {
        return IS_NEED_INVOICE;
    }

    public int getINVOICE_TYPE() {
        return INVOICE_TYPE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeInt(this.IS_NEED_INVOICE);
        dest.writeInt(this.INVOICE_TYPE);
    }

    public COrderDetailInvoiceVO() {
    }

    protected COrderDetailInvoiceVO(Parcel in) {
        // Reads the need flag first and the type second, matching writeToParcel.
        this.IS_NEED_INVOICE = in.readInt();
        this.INVOICE_TYPE = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild the object from a Parcel.
     */
    public static final Creator<COrderDetailInvoiceVO> CREATOR = new Creator<COrderDetailInvoiceVO>() {
        @Override
        public COrderDetailInvoiceVO createFromParcel(Parcel source) {
            return new COrderDetailInvoiceVO(source);
        }

        @Override
        public COrderDetailInvoiceVO[] newArray(int size) {
            return new COrderDetailInvoiceVO[size];
        }
    };
}
