/*
 * Carries the products of one category together with that category's product types and attribute
 * data, and moves both lists through an Android Parcel. writeToParcel writes product_list before
 * product_type, and the Parcel constructor must read them in that same order. Each element type
 * rebuilds itself through its own CREATOR.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 分类商品类型
 */
public class CacheProductDetailListVO implements Parcelable {
    private List<CacheProductDetailVO> product_list; // 商品
    private List<CacheProductTypeVO> product_type; // 商品类型属性

    public List<CacheProductDetailVO> getProduct_list() {
        return product_list;
    }

    public CacheProductDetailListVO setProduct_list(List<CacheProductDetailVO> product_list) {
        this.product_list = product_list;
        return this;
    }

    public List<CacheProductTypeVO> getProduct_type() {
        return product_type;
    }

    public CacheProductDetailListVO setProduct_type(List<CacheProductTypeVO> product_type) {
        this.product_type = product_type;
        return this;
    }

    public CacheProductDetailListVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.product_list);
        dest.writeTypedList(this.product_type);
    }

    /**
     * Mirrors writeToParcel step for step; swapping the two reads would hand the product bytes to
     * the type CREATOR. A list written as null is read back as null.
     */
    protected CacheProductDetailListVO(Parcel in) {
        this.product_list = in.createTypedArrayList(CacheProductDetailVO.CREATOR);
        this.product_type = in.createTypedArrayList(CacheProductTypeVO.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild the object from a Parcel or to create
     * arrays of it.
     */
    public static final Creator<CacheProductDetailListVO> CREATOR = new Creator<CacheProductDetailListVO>() {
        @Override
        public CacheProductDetailListVO createFromParcel(Parcel source) {
            return new CacheProductDetailListVO(source);
        }

        @Override
        public CacheProductDetailListVO[] newArray(int size) {
            return new CacheProductDetailListVO[size];
        }
    };
}
