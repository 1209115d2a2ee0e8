/*
 * Coupons usable for the order being placed, with their total count. It can be passed as a
 * Parcelable. The coupons themselves are rebuilt through CMyCouponsVO.CREATOR.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 下单可用优惠券
 */
public class COrderCouponsListVO implements Parcelable {
    /**
     * Kept separately from the list size. The parcel carries both as they are and nothing here
     * checks that they match.
     */
    private int TOTAL_COUNT;            //可用数量
    private List<CMyCouponsVO> COUPON_LIST; //可用优惠券

    public int getTOTAL_COUNT() {
        return TOTAL_COUNT;
    }

    public List<CMyCouponsVO> getCOUPON_LIST() {
        return COUPON_LIST;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeInt(this.TOTAL_COUNT);
        dest.writeTypedList(this.COUPON_LIST);
    }

    public COrderCouponsListVO() {
    }

    protected COrderCouponsListVO(Parcel in) {
        this.TOTAL_COUNT = in.readInt();
        // A null coupon list comes back as null, not as an empty list.
        this.COUPON_LIST = in.createTypedArrayList(CMyCouponsVO.CREATOR);
    }

    /**
     * Android finds this field by name to rebuild the object from a Parcel.
     */
    public static final Creator<COrderCouponsListVO> CREATOR = new Creator<COrderCouponsListVO>() {
        @Override
        public COrderCouponsListVO createFromParcel(Parcel source) {
            return new COrderCouponsListVO(source);
        }

        @Override
        public COrderCouponsListVO[] newArray(int size) {
            return new COrderCouponsListVO[size];
        }
    };
}
