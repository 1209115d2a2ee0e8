/*
 * Holds one channel's price entry (id, stock, product link, sale price, url key and name), all as
 * Strings, and carries it through Android Parcels with matching write and read orders. Setters
 * return void, unlike the chaining setters of the other entities here.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelPriceVo implements Parcelable{
    private String channel_id;
    /**
     * Stock and sale price are kept as text, so any numeric use needs parsing by the caller,
     * including handling null.
     */
    private String in_stock;
    private String product_url;
    private String sale_price;
    private String url_key;
    private String channel_name;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    /**
     * The truncation overwrites the field, so "7.0" becomes "7" for this and every later call and
     * for any writeToParcel afterwards.
     */
    public String getChannel_id() {
        // Keep only the part before the first '.'
        if(channel_id != null && channel_id.contains(".")){
            channel_id = channel_id.substring(0,channel_id.indexOf("."));
        }
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getIn_stock() {
        return in_stock;
    }

    public void setIn_stock(String in_stock) {
        this.in_stock = in_stock;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getUrl_key() {
        return url_key;
    }

    public void setUrl_key(String url_key) {
        this.url_key = url_key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings are written in field order; the Parcel constructor must read them in the
        // same order, and null strings survive the round trip as null.
        dest.writeString(this.channel_id);
        dest.writeString(this.in_stock);
        dest.writeString(this.product_url);
        dest.writeString(this.sale_price);
        dest.writeString(this.url_key);
        dest.writeString(this.channel_name);
    }

    public ChannelPriceVo() {
    }

    protected ChannelPriceVo(Parcel in) {
        this.channel_id = in.readString();
        this.in_stock = in.readString();
        this.product_url = in.readString();
        this.sale_price = in.readString();
        this.url_key = in.readString();
        this.channel_name = in.readString();
    }

    public static final Parcelable.Creator<ChannelPriceVo> CREATOR = new Parcelable.Creator<ChannelPriceVo>() {
        @Override
        public ChannelPriceVo createFromParcel(Parcel source) {
            return new ChannelPriceVo(source);
        }

        @Override
        public ChannelPriceVo[] newArray(int size) {
            return new ChannelPriceVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
