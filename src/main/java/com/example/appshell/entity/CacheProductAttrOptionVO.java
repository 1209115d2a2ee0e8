/*
 * One product attribute made of a code, a display label and a value. It is Parcelable, so it can
 * be written to and rebuilt from an Android Parcel; fields have getters only.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品属性（属性编码、名称、值）
 */
public class CacheProductAttrOptionVO implements Parcelable {
    private String attribute_code;
    private String attribute_label;
    private String option_value;

    public String getAttribute_code() {
        return attribute_code;
    }

    public String getAttribute_label() {
        return attribute_label;
    }

    public String getOption_value() {
        return option_value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is code, label, value; the Parcel constructor must read them in that same
        // order, because all three are strings and a swap would go undetected.
        dest.writeString(this.attribute_code);
        dest.writeString(this.attribute_label);
        dest.writeString(this.option_value);
    }

    public CacheProductAttrOptionVO() {
    }

    protected CacheProductAttrOptionVO(Parcel in) {
        this.attribute_code = in.readString();
        this.attribute_label = in.readString();
        this.option_value = in.readString();
    }

    /**
     * Parcel readers such as createTypedArrayList use this static CREATOR to rebuild instances;
     * newArray only sizes an array of nulls.
     */
    public static final Creator<CacheProductAttrOptionVO> CREATOR = new Creator<CacheProductAttrOptionVO>() {
        @Override
        public CacheProductAttrOptionVO createFromParcel(Parcel source) {
            return new CacheProductAttrOptionVO(source);
        }

        @Override
        public CacheProductAttrOptionVO[] newArray(int size) {
            return new CacheProductAttrOptionVO[size];
        }
    };
}
