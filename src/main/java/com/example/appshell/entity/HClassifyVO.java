/*
 * Describes one home-page category as a Chinese and English name plus an attribute key, value and
 * id used to filter products, and passes it between Android components as a Parcelable. The five
 * strings are written and read back in one fixed order, so any added field must take the same
 * position in both writeToParcel and the Parcel constructor.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页分类（按属性筛选商品）
 */
public class HClassifyVO implements Parcelable {
    private String chineseName;
    private String englishName;
    private String attr_key;
    private String attr_value;
    private String attr_id;

    public String getChineseName() {
        return chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getAttr_key() {
        return attr_key;
    }

    public HClassifyVO setAttr_key(String attr_key) {
        this.attr_key = attr_key;
        return this;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public HClassifyVO setAttr_value(String attr_value) {
        this.attr_value = attr_value;
        return this;
    }

    /**
     * attr_id can be set but has no getter here; it still travels in the parcel.
     */
    public HClassifyVO setAttr_id(String attr_id) {
        this.attr_id = attr_id;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chineseName);
        dest.writeString(this.englishName);
        dest.writeString(this.attr_key);
        dest.writeString(this.attr_value);
        dest.writeString(this.attr_id);
    }

    public HClassifyVO() {
    }

    /**
     * Reads chineseName, englishName, attr_key, attr_value, attr_id in the order writeToParcel
     * wrote them; a mismatch would silently swap values between fields rather than fail.
     */
    protected HClassifyVO(Parcel in) {
        this.chineseName = in.readString();
        this.englishName = in.readString();
        this.attr_key = in.readString();
        this.attr_value = in.readString();
        this.attr_id = in.readString();
    }

    public static final Creator<HClassifyVO> CREATOR = new Creator<HClassifyVO>() {
        @Override
        public HClassifyVO createFromParcel(Parcel source) {
            return new HClassifyVO(source);
        }

        @Override
        public HClassifyVO[] newArray(int size) {
            return new HClassifyVO[size];
        }
    };
}
