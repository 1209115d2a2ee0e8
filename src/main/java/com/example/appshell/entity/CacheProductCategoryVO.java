/*
 * Pairs a list of products with a list of product types and moves both through an Android Parcel.
 * writeToParcel writes the product list first and the type list second, and the Parcel constructor
 * reads them back in that order. Each element type rebuilds itself through its own CREATOR.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页商品分类type
 */
public class CacheProductCategoryVO implements Parcelable {
    private List<CacheProductVO> list;
    private List<CacheProductTypeVO> product_type;

    public List<CacheProductVO> getList() {
        return list;
    }

    public CacheProductCategoryVO setList(List<CacheProductVO> list) {
        this.list = list;
        return this;
    }

    public List<CacheProductTypeVO> getProduct_type() {
        return product_type;
    }

    public CacheProductCategoryVO setProduct_type(List<CacheProductTypeVO> product_type) {
        this.product_type = product_type;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.product_type);
    }

    public CacheProductCategoryVO() {
    }

    /**
     * The read order must match writeToParcel; a list written as null is read back as null, not as
     * an empty list.
     */
    protected CacheProductCategoryVO(Parcel in) {
        this.list = in.createTypedArrayList(CacheProductVO.CREATOR);
        this.product_type = in.createTypedArrayList(CacheProductTypeVO.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, including inside
     * typed lists.
     */
    public static final Creator<CacheProductCategoryVO> CREATOR = new Creator<CacheProductCategoryVO>() {
        @Override
        public CacheProductCategoryVO createFromParcel(Parcel source) {
            return new CacheProductCategoryVO(source);
        }

        @Override
        public CacheProductCategoryVO[] newArray(int size) {
            return new CacheProductCategoryVO[size];
        }
    };
}
