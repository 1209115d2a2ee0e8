/*
 * Carries the total record count for paged results and can be passed between Android components as
 * a Parcelable; the single int is written and read back on its own.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分页信息
 */
public class PageInfoVO implements Parcelable {
    /**
     * Has no setter in this class; a new instance holds 0, and only the Parcel constructor assigns
     * it here.
     */
    private int TOTAL_NUMBER;

    public int getTOTAL_NUMBER() {
        return TOTAL_NUMBER;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.TOTAL_NUMBER);
    }

    public PageInfoVO() {
    }

    protected PageInfoVO(Parcel in) {
        this.TOTAL_NUMBER = in.readInt();
    }

    public static final Creator<PageInfoVO> CREATOR = new Creator<PageInfoVO>() {
        @Override
        public PageInfoVO createFromParcel(Parcel source) {
            return new PageInfoVO(source);
        }

        @Override
        public PageInfoVO[] newArray(int size) {
            return new PageInfoVO[size];
        }
    };
}
