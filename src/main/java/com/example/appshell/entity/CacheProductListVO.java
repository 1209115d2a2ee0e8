/*
 * Wraps a single CacheProductCategoryVO under the product_list field so it can travel inside an
 * Android Parcel. writeToParcel and the Parcel constructor handle that one field, and CREATOR lets
 * the framework rebuild instances from a Parcel.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CacheProductListVO implements Parcelable {
    private CacheProductCategoryVO product_list;

    public CacheProductCategoryVO getProduct_list() {
        return product_list;
    }

    /**
     * Returns this so calls can be chained while building the wrapper.
     */
    public CacheProductListVO setProduct_list(CacheProductCategoryVO product_list) {
        this.product_list = product_list;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, which the Parcel constructor resolves with
        // CacheProductCategoryVO's class loader; a null field comes back as null.
        dest.writeParcelable(this.product_list, flags);
    }

    public CacheProductListVO() {
    }

    protected CacheProductListVO(Parcel in) {
        this.product_list = in.readParcelable(CacheProductCategoryVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<CacheProductListVO> CREATOR = new Parcelable.Creator<CacheProductListVO>() {
        @Override
        public CacheProductListVO createFromParcel(Parcel source) {
            return new CacheProductListVO(source);
        }

        @Override
        public CacheProductListVO[] newArray(int size) {
            return new CacheProductListVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
