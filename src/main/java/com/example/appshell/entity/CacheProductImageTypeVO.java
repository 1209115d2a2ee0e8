/*
 * Holds the addresses of one product image at four sizes: base, big, middle and small. It is
 * Parcelable, so writeToParcel and the Parcel constructor must keep the same field order. Only
 * getters are exposed, so values come from deserialization or from a parcel.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品图片的各尺寸地址
 */
public class CacheProductImageTypeVO implements Parcelable {
    private String base;
    private String big;
    private String middle;
    private String small;

    public String getBase() {
        return base;
    }

    public String getBig() {
        return big;
    }

    public String getMiddle() {
        return middle;
    }

    public String getSmall() {
        return small;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is base, big, middle, small, and the constructor below reads in exactly this
        // order. Swapping two lines on one side would silently swap sizes.
        dest.writeString(this.base);
        dest.writeString(this.big);
        dest.writeString(this.middle);
        dest.writeString(this.small);
    }

    public CacheProductImageTypeVO() {
    }

    protected CacheProductImageTypeVO(Parcel in) {
        // Null strings written above come back as null.
        this.base = in.readString();
        this.big = in.readString();
        this.middle = in.readString();
        this.small = in.readString();
    }

    public static final Creator<CacheProductImageTypeVO> CREATOR = new Creator<CacheProductImageTypeVO>() {
        @Override
        public CacheProductImageTypeVO createFromParcel(Parcel source) {
            return new CacheProductImageTypeVO(source);
        }

        @Override
        public CacheProductImageTypeVO[] newArray(int size) {
            return new CacheProductImageTypeVO[size];
        }
    };
}
