/*
 * Describes one way a product is sold: a sale mode, a points value kept as a string, and a price
 * kept as a double. It is Parcelable, writing int, string and double in that order and reading
 * them back the same way.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品的售卖方式
 */
public class CacheProductSaleTypeVO implements Parcelable {
    private int sale_mode;
    private String sale_points;
    /**
     * A double, so the price carries binary floating-point rounding; exact money sums should not
     * rely on it directly.
     */
    private double sale_price;

    public int getSale_mode() {
        return sale_mode;
    }

    /**
     * Fluent setter returning this, e.g. new
     * CacheProductSaleTypeVO().setSale_mode(m).setSale_price(p).
     */
    public CacheProductSaleTypeVO setSale_mode(int sale_mode) {
        this.sale_mode = sale_mode;
        return this;
    }

    public CacheProductSaleTypeVO setSale_points(String sale_points) {
        this.sale_points = sale_points;
        return this;
    }

    public CacheProductSaleTypeVO setSale_price(double sale_price) {
        this.sale_price = sale_price;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Types must match on read: readInt for mode, readString for points, readDouble for price,
        // in this order.
        dest.writeInt(this.sale_mode);
        dest.writeString(this.sale_points);
        dest.writeDouble(this.sale_price);
    }

    public CacheProductSaleTypeVO() {
    }

    protected CacheProductSaleTypeVO(Parcel in) {
        this.sale_mode = in.readInt();
        this.sale_points = in.readString();
        this.sale_price = in.readDouble();
    }

    public static final Creator<CacheProductSaleTypeVO> CREATOR = new Creator<CacheProductSaleTypeVO>() {
        @Override
        public CacheProductSaleTypeVO createFromParcel(Parcel source) {
            return new CacheProductSaleTypeVO(source);
        }

        @Override
        public CacheProductSaleTypeVO[] newArray(int size) {
            return new CacheProductSaleTypeVO[size];
        }
    };
}
