/*
 * One selectable filter option, with server fields (id, code, name, attribute key, logo) and two
 * local flags for visibility and selection. Setters return this for chaining. The whole object,
 * both flags included, survives a Parcel round trip, so a selection is still set after the option
 * is rebuilt from a Parcel. logo has no setter.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 筛选属性的选项（品牌、属性值等），勾选/展示状态只在本地使用
 */
public class CacheAttrOptionsFilterVO implements Parcelable {
    private int id;
    private String code;
    private String name;
    private String attr_key;
    private String logo;
    /**
     * Plain boolean defaults to false, so a new or freshly built option starts hidden and
     * unchecked until a setter changes it.
     */
    private boolean isShow; // 是否展示
    private boolean isChecked; // 是否选中

    public int getId() {
        return id;
    }

    public CacheAttrOptionsFilterVO setId(int id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public CacheAttrOptionsFilterVO setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public CacheAttrOptionsFilterVO setName(String name) {
        this.name = name;
        return this;
    }

    public String getAttr_key() {
        return attr_key;
    }

    public CacheAttrOptionsFilterVO setAttr_key(String attr_key) {
        this.attr_key = attr_key;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Stores into isShow; the getter shares that name, which Java allows because fields and
     * methods live in separate namespaces.
     */
    public CacheAttrOptionsFilterVO setShow(boolean show) {
        this.isShow = show;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Returns this, so a caller can flip several options inline, e.g.
     * option.setChecked(true).setShow(true).
     */
    public CacheAttrOptionsFilterVO setChecked(boolean checked) {
        this.isChecked = checked;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int id, four strings, then the two flags; the Parcel constructor must
        // read the same types in the same order.
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.attr_key);
        dest.writeString(this.logo);
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public CacheAttrOptionsFilterVO() {
    }

    protected CacheAttrOptionsFilterVO(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
        this.attr_key = in.readString();
        this.logo = in.readString();
        // Any nonzero byte reads as true, so the 1 written above gives true and the 0 gives false.
        this.isShow = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Parcel readers find this public static field to rebuild options; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<CacheAttrOptionsFilterVO> CREATOR = new Creator<CacheAttrOptionsFilterVO>() {
        @Override
        public CacheAttrOptionsFilterVO createFromParcel(Parcel source) {
            return new CacheAttrOptionsFilterVO(source);
        }

        @Override
        public CacheAttrOptionsFilterVO[] newArray(int size) {
            return new CacheAttrOptionsFilterVO[size];
        }
    };
}
