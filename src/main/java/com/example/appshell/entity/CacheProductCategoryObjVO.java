/*
 * Holds one product category node: its id, parent id, code, name, product type code, channel id,
 * image URL and a list of child categories of the same type, so categories nest into a tree. It
 * implements Parcelable so a whole subtree can be passed between Android components. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Each setter returns this so calls can be chained, and isChecked is
 * a selection flag that travels with the parcel.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品分类（可带子分类）
 */
public class CacheProductCategoryObjVO implements Parcelable {
    private int PKID;
    private int PARENT_ID; // -1代表根目录
    private String CODE;
    private String NAME;
    private String PRODUCT_TYPE_CODE;
    private int CHANNEL_ID;
    private String IMG_URL;
    /**
     * Children are the same type, so the tree can nest to any depth; parcelling recurses into each
     * child through writeTypedList and CREATOR.
     */
    private List<CacheProductCategoryObjVO> ChildCategoryList;
    /**
     * Not part of the category data itself; it records whether this node is selected and survives
     * parcelling as one byte.
     */
    private boolean isChecked;

    public int getPKID() {
        return PKID;
    }

    public int getPARENT_ID() {
        return PARENT_ID;
    }

    public String getCODE() {
        return CODE;
    }

    public CacheProductCategoryObjVO setCODE(String CODE) {
        this.CODE = CODE;
        return this;
    }

    public String getNAME() {
        return NAME;
    }

    public String getPRODUCT_TYPE_CODE() {
        return PRODUCT_TYPE_CODE;
    }

    public CacheProductCategoryObjVO setPRODUCT_TYPE_CODE(String PRODUCT_TYPE_CODE) {
        this.PRODUCT_TYPE_CODE = PRODUCT_TYPE_CODE;
        return this;
    }

    public int getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public String getIMG_URL() {
        return IMG_URL;
    }

    public List<CacheProductCategoryObjVO> getChildCategoryList() {
        return ChildCategoryList;
    }

    public CacheProductCategoryObjVO setChildCategoryList(List<CacheProductCategoryObjVO> ChildCategoryList) {
        this.ChildCategoryList = ChildCategoryList;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public CacheProductCategoryObjVO setChecked(boolean checked) {
        this.isChecked = checked;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads in the Parcel constructor must follow this exact order and these types. Adding or
        // reordering a field here without the same change there shifts every later read.
        dest.writeInt(this.PKID);
        dest.writeInt(this.PARENT_ID);
        dest.writeString(this.CODE);
        dest.writeString(this.NAME);
        dest.writeString(this.PRODUCT_TYPE_CODE);
        dest.writeInt(this.CHANNEL_ID);
        dest.writeString(this.IMG_URL);
        // Each child writes itself through its own writeToParcel. A null list is written as a
        // length of -1, so it comes back as null rather than as an empty list.
        dest.writeTypedList(this.ChildCategoryList);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public CacheProductCategoryObjVO() {
    }

    protected CacheProductCategoryObjVO(Parcel in) {
        this.PKID = in.readInt();
        this.PARENT_ID = in.readInt();
        this.CODE = in.readString();
        this.NAME = in.readString();
        this.PRODUCT_TYPE_CODE = in.readString();
        this.CHANNEL_ID = in.readInt();
        this.IMG_URL = in.readString();
        // Rebuilds the children by calling CREATOR once per element, which re-enters this
        // constructor for every nested level.
        this.ChildCategoryList = in.createTypedArrayList(CacheProductCategoryObjVO.CREATOR);
        // Written as 1 or 0; any nonzero byte reads back as true.
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<CacheProductCategoryObjVO> CREATOR = new Creator<CacheProductCategoryObjVO>() {
        @Override
        public CacheProductCategoryObjVO createFromParcel(Parcel source) {
            return new CacheProductCategoryObjVO(source);
        }

        @Override
        public CacheProductCategoryObjVO[] newArray(int size) {
            return new CacheProductCategoryObjVO[size];
        }
    };
}
