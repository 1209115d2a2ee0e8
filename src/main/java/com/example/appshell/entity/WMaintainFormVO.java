/*
 * Carries only a booking's reserve code. It has a chaining setter and Parcelable support so the
 * code can be passed between screens.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 维修预约单
 */
public class WMaintainFormVO implements Parcelable {
    private String ReserveCode;

    public String getReserveCode() {
        return ReserveCode;
    }

    /**
     * Returns this, so calls can be chained.
     */
    public WMaintainFormVO setReserveCode(String ReserveCode) {
        this.ReserveCode = ReserveCode;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReserveCode);
    }

    public WMaintainFormVO() {
    }

    /**
     * Reads the one string that writeToParcel wrote; the two methods must stay symmetric if fields
     * are added.
     */
    protected WMaintainFormVO(Parcel in) {
        this.ReserveCode = in.readString();
    }

    public static final Creator<WMaintainFormVO> CREATOR = new Creator<WMaintainFormVO>() {
        @Override
        public WMaintainFormVO createFromParcel(Parcel source) {
            return new WMaintainFormVO(source);
        }

        @Override
        public WMaintainFormVO[] newArray(int size) {
            return new WMaintainFormVO[size];
        }
    };
}
