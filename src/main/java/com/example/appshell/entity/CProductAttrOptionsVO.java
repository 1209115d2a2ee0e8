/*
 * One product attribute filter: its key, display name, value tags and the tag positions currently
 * chosen. It can be passed as a Parcelable. The tags use untyped writeList and readList, and the
 * chosen positions use an int array. writeToParcel and the constructor must stay in the same
 * order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品属性筛选项：一个属性及其标签和已选位置
 */
public class CProductAttrOptionsVO implements Parcelable {
    private String product_attr_key;  //属性键
    private String product_attr_name; //属性名称
    private List<TagVO> tagVOs;       //属性值标签
    /**
     * The positions index into tagVOs. setSelectedList stores the caller's array itself, not a
     * copy.
     */
    private int[] selectedList;       //已选中的标签位置

    public String getProduct_attr_key() {
        return product_attr_key;
    }

    public String getProduct_attr_name() {
        return product_attr_name;
    }

    public List<TagVO> getTagVOs() {
        return tagVOs;
    }

    public int[] getSelectedList() {
        return selectedList;
    }

    public CProductAttrOptionsVO setSelectedList(int[] selectedList) {
        this.selectedList = selectedList;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.product_attr_key);
        dest.writeString(this.product_attr_name);
        // writeList writes each element as a generic value, tagged with its type. It is not a
        // typed list.
        dest.writeList(this.tagVOs);
        dest.writeIntArray(this.selectedList);
    }

    public CProductAttrOptionsVO() {
    }

    protected CProductAttrOptionsVO(Parcel in) {
        this.product_attr_key = in.readString();
        this.product_attr_name = in.readString();
        // readList fills an existing list, so one is created first. As a result tagVOs is never
        // null after unparceling.
        this.tagVOs = new ArrayList<TagVO>();
        // The TagVO class loader is passed so the elements can be rebuilt as TagVO.
        in.readList(this.tagVOs, TagVO.class.getClassLoader());
        // Reads the int array written last. A null array comes back as null.
        this.selectedList = in.createIntArray();
    }

    /**
     * Android finds this field by name to rebuild filters and arrays of them.
     */
    public static final Creator<CProductAttrOptionsVO> CREATOR = new Creator<CProductAttrOptionsVO>() {
        @Override
        public CProductAttrOptionsVO createFromParcel(Parcel source) {
            return new CProductAttrOptionsVO(source);
        }

        @Override
        public CProductAttrOptionsVO[] newArray(int size) {
            return new CProductAttrOptionsVO[size];
        }
    };
}
