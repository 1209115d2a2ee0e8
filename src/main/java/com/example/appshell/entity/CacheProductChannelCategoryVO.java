/*
 * Pairs one channel's id and name with the list of categories it offers, plus a selection flag. It
 * is Parcelable: writeToParcel writes id, name, category list and flag in that order, and the
 * Parcel constructor reads them back in the same order. Categories are parcelled with
 * CacheProductCategoryObjVO's own CREATOR, so each category's full subtree goes along with the
 * channel.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 渠道及其商品分类
 */
public class CacheProductChannelCategoryVO implements Parcelable {
    private int PKID;
    private String CHANNEL_NAME;
    /**
     * Only the top-level categories of this channel; deeper levels sit in each category's child
     * list.
     */
    private List<CacheProductCategoryObjVO> CategoryList;
    private boolean isChecked;

    public int getPKID() {
        return PKID;
    }

    public String getCHANNEL_NAME() {
        return CHANNEL_NAME;
    }

    public CacheProductChannelCategoryVO setCHANNEL_NAME(String CHANNEL_NAME) {
        this.CHANNEL_NAME = CHANNEL_NAME;
        return this;
    }

    public List<CacheProductCategoryObjVO> getCategoryList() {
        return CategoryList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public CacheProductChannelCategoryVO setChecked(boolean checked) {
        this.isChecked = checked;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PKID);
        dest.writeString(this.CHANNEL_NAME);
        // Delegates each category to its own writeToParcel. A null list round-trips as null.
        dest.writeTypedList(this.CategoryList);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public CacheProductChannelCategoryVO() {
    }

    protected CacheProductChannelCategoryVO(Parcel in) {
        this.PKID = in.readInt();
        this.CHANNEL_NAME = in.readString();
        // Must read the list with the element type's CREATOR, matching the writeTypedList call
        // above.
        this.CategoryList = in.createTypedArrayList(CacheProductCategoryObjVO.CREATOR);
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<CacheProductChannelCategoryVO> CREATOR = new Creator<CacheProductChannelCategoryVO>() {
        @Override
        public CacheProductChannelCategoryVO createFromParcel(Parcel source) {
            return new CacheProductChannelCategoryVO(source);
        }

        @Override
        public CacheProductChannelCategoryVO[] newArray(int size) {
            return new CacheProductChannelCategoryVO[size];
        }
    };
}
