/*
 * Wraps a single image source string so that it can be written into, and rebuilt from, an Android
 * Parcel.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片
 */
public class CProductImageVO implements Parcelable {
    private String IMG_SRC;

    public String getIMG_SRC() {
        return IMG_SRC;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.IMG_SRC);
    }

    public CProductImageVO() {
    }

    /**
     * Rebuilds the object from data written by writeToParcel; a null written there reads back as
     * null here.
     */
    protected CProductImageVO(Parcel in) {
        this.IMG_SRC = in.readString();
    }

    /**
     * Parcel readers find this public static field to rebuild instances; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<CProductImageVO> CREATOR = new Creator<CProductImageVO>() {
        @Override
        public CProductImageVO createFromParcel(Parcel source) {
            return new CProductImageVO(source);
        }

        @Override
        public CProductImageVO[] newArray(int size) {
            return new CProductImageVO[size];
        }
    };
}
