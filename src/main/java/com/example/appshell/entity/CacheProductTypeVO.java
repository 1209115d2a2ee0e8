package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品类型及其商品数
 */
public class CacheProductTypeVO implements Parcelable {
    private int total;

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
    }

    public CacheProductTypeVO() {
    }

    protected CacheProductTypeVO(Parcel in) {
        this.total = in.readInt();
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
