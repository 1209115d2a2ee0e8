/*
 * Pairs a product type's code and name with a product count. It is Parcelable, writing total, code
 * and name in that order; only the count has a getter here.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品类型及其商品数
 */
public class CacheProductTypeVO implements Parcelable {
    private int total;
    private String product_type_code;// 类型编码（筛选侧栏的类型行读取）
    private String product_type_name;

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, so readInt must come first on the read side too.
        dest.writeInt(this.total);
        dest.writeString(this.product_type_code);
        dest.writeString(this.product_type_name);
    }

    public CacheProductTypeVO() {
    }

    protected CacheProductTypeVO(Parcel in) {
        // Mirrors writeToParcel: total, then code, then name.
        this.total = in.readInt();
        this.product_type_code = in.readString();
        this.product_type_name = in.readString();
    }

    public static final Creator<CacheProductTypeVO> CREATOR = new Creator<CacheProductTypeVO>() {
        @Override
        public CacheProductTypeVO createFromParcel(Parcel source) {
            return new CacheProductTypeVO(source);
        }

        @Override
        public CacheProductTypeVO[] newArray(int size) {
            return new CacheProductTypeVO[size];
        }
    };
}
