/*
 * A single hot search keyword that can be passed between screens as a Parcelable. It is written
 * and read as one string.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热搜词
 */
public class CHotKeyWordVO implements Parcelable {
    private String KEY_WORD;

    public String getKEY_WORD() {
        return KEY_WORD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.KEY_WORD);
    }

    public CHotKeyWordVO() {
    }

    /**
     * Rebuilds the keyword from the one string written by writeToParcel.
     */
    protected CHotKeyWordVO(Parcel in) {
        this.KEY_WORD = in.readString();
    }

    /**
     * Android finds this field by name to rebuild keywords and keyword arrays from a Parcel.
     */
    public static final Creator<CHotKeyWordVO> CREATOR = new Creator<CHotKeyWordVO>() {
        @Override
        public CHotKeyWordVO createFromParcel(Parcel source) {
            return new CHotKeyWordVO(source);
        }

        @Override
        public CHotKeyWordVO[] newArray(int size) {
            return new CHotKeyWordVO[size];
        }
    };
}
