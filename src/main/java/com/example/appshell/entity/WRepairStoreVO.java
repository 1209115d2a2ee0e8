/*
 * Read-only store record with a name, an address, a list of image strings, a distance and a
 * service-center flag. It is Parcelable so it can be passed in an Intent or Bundle, and the write
 * and read methods must keep the same order of five values.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 维修门店
 */
public class WRepairStoreVO implements Parcelable {
    private String Name;
    private String Address;
    private List<String> Image;
    /**
     * A double written with writeDouble; the class does no rounding or unit conversion.
     */
    private double Distance;
    /**
     * Held as a String, so callers compare it with equals("0") rather than with == or against an
     * int.
     */
    private String IsServiceCenter; // "0" 为服务中心

    public String getName() {
        return Name;
    }

    public String getAddress() {
        return Address;
    }

    public List<String> getImage() {
        return Image;
    }

    public double getDistance() {
        return Distance;
    }

    public String getIsServiceCenter() {
        return IsServiceCenter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.Address);
        // writeStringList handles the image list, and a null list is written in a form that
        // createStringArrayList reads back as null.
        dest.writeStringList(this.Image);
        dest.writeDouble(this.Distance);
        dest.writeString(this.IsServiceCenter);
    }

    public WRepairStoreVO() {
    }

    protected WRepairStoreVO(Parcel in) {
        this.Name = in.readString();
        this.Address = in.readString();
        // createStringArrayList builds a new ArrayList, so an unparceled object does not share its
        // image list with the sender.
        this.Image = in.createStringArrayList();
        this.Distance = in.readDouble();
        this.IsServiceCenter = in.readString();
    }

    public static final Creator<WRepairStoreVO> CREATOR = new Creator<WRepairStoreVO>() {
        @Override
        public WRepairStoreVO createFromParcel(Parcel source) {
            return new WRepairStoreVO(source);
        }

        @Override
        public WRepairStoreVO[] newArray(int size) {
            return new WRepairStoreVO[size];
        }
    };
}
