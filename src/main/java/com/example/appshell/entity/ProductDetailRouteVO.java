/*
 * Packs the product code and channel id needed to open a product detail page into a Parcelable, so
 * it can be sent between Android components and rebuilt there through CREATOR. Both fields are
 * strings written and read in the order code, then channelId.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品详情的路由参数：商品编码和渠道（"1" 普通，"2" 积分商城）
 */
public class ProductDetailRouteVO implements Parcelable {
    private String code;
    /**
     * A string, not an int, so an int channel such as LocalHistorySearchVO's must be converted to
     * text before it is set here.
     */
    private String channelId;

    public String getCode() {
        return code;
    }

    public ProductDetailRouteVO setCode(String code) {
        this.code = code;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public ProductDetailRouteVO setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.channelId);
    }

    public ProductDetailRouteVO() {
    }

    protected ProductDetailRouteVO(Parcel in) {
        this.code = in.readString();
        this.channelId = in.readString();
    }

    public static final Creator<ProductDetailRouteVO> CREATOR = new Creator<ProductDetailRouteVO>() {
        @Override
        public ProductDetailRouteVO createFromParcel(Parcel source) {
            return new ProductDetailRouteVO(source);
        }

        @Override
        public ProductDetailRouteVO[] newArray(int size) {
            return new ProductDetailRouteVO[size];
        }
    };
}
