/*
 * Carries a sort condition: the field to sort by, a direction, and four per-criterion values for
 * price, sales volume, newness and rating. Only by and direct can be read back; the four criterion
 * values can only be set, and they are carried through parcelling. All six fields are strings,
 * written and read in the same fixed order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品排序条件：by 为排序字段，direct 为方向；各字段的值由 CacheProductParamVO.setOrder_by 填写
 */
public class CacheProductSortParamVO implements Parcelable {
    /**
     * Names the sort field; paired with direct to give one ordering.
     */
    private String by;
    private String direct;
    /**
     * These four hold per-criterion values written through fluent setters. They are parcelled, but
     * this class exposes no getter for them.
     */
    private String final_price;
    private String sales_volume;
    private String is_new;
    private String rating;

    public String getBy() {
        return by;
    }

    public CacheProductSortParamVO setBy(String by) {
        this.by = by;
        return this;
    }

    public String getDirect() {
        return direct;
    }

    public CacheProductSortParamVO setDirect(String direct) {
        this.direct = direct;
        return this;
    }

    public CacheProductSortParamVO setFinal_price(String final_price) {
        this.final_price = final_price;
        return this;
    }

    public CacheProductSortParamVO setSales_volume(String sales_volume) {
        this.sales_volume = sales_volume;
        return this;
    }

    public CacheProductSortParamVO setIs_new(String is_new) {
        this.is_new = is_new;
        return this;
    }

    public CacheProductSortParamVO setRating(String rating) {
        this.rating = rating;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is by, direct, final_price, sales_volume, is_new, rating, and the Parcel
        // constructor mirrors it.
        dest.writeString(this.by);
        dest.writeString(this.direct);
        dest.writeString(this.final_price);
        dest.writeString(this.sales_volume);
        dest.writeString(this.is_new);
        dest.writeString(this.rating);
    }

    public CacheProductSortParamVO() {
    }

    protected CacheProductSortParamVO(Parcel in) {
        // Reading a parcel written by a build with a different field order would mix up these
        // strings without an error.
        this.by = in.readString();
        this.direct = in.readString();
        this.final_price = in.readString();
        this.sales_volume = in.readString();
        this.is_new = in.readString();
        this.rating = in.readString();
    }

    public static final Creator<CacheProductSortParamVO> CREATOR = new Creator<CacheProductSortParamVO>() {
        @Override
        public CacheProductSortParamVO createFromParcel(Parcel source) {
            return new CacheProductSortParamVO(source);
        }

        @Override
        public CacheProductSortParamVO[] newArray(int size) {
            return new CacheProductSortParamVO[size];
        }
    };
}
