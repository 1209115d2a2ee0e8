/*
 * Describes one recommended watch for display and carries it between Android components as a
 * Parcelable, including inside HBrandVO's watch list. All ten fields are strings, prices and the
 * new and hot flags included, so callers parse or compare them as text. writeToParcel and the
 * Parcel constructor handle the ten values in the same order, and CREATOR rebuilds single
 * instances and typed arrays.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐手表（价格、新品/热卖标记均为文本）
 */
public class HWatchVO implements Parcelable {
    private String watchesCode;
    private String channel_id;
    private String watchesImage;
    private String watchesSecondlyTitle;
    private String alias;
    /**
     * Kept as text, so any number formatting or arithmetic is left to the caller; a null value
     * survives a parcel round trip as null.
     */
    private String salePrice;
    private String marketPrice;
    private String isNewProduct;
    private String isHotProduct;
    private String movementType;

    public String getWatchesCode() {
        return watchesCode;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getWatchesImage() {
        return watchesImage;
    }

    public String getWatchesSecondlyTitle() {
        return watchesSecondlyTitle;
    }

    public String getAlias() {
        return alias;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getIsNewProduct() {
        return isNewProduct;
    }

    public String getIsHotProduct() {
        return isHotProduct;
    }

    public String getMovementType() {
        return movementType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.watchesCode);
        dest.writeString(this.channel_id);
        dest.writeString(this.watchesImage);
        dest.writeString(this.watchesSecondlyTitle);
        dest.writeString(this.alias);
        dest.writeString(this.salePrice);
        dest.writeString(this.marketPrice);
        dest.writeString(this.isNewProduct);
        dest.writeString(this.isHotProduct);
        dest.writeString(this.movementType);
    }

    public HWatchVO() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel wrote them; adding a field in only
     * one of the two places would shift every later value into the wrong field.
     */
    protected HWatchVO(Parcel in) {
        this.watchesCode = in.readString();
        this.channel_id = in.readString();
        this.watchesImage = in.readString();
        this.watchesSecondlyTitle = in.readString();
        this.alias = in.readString();
        this.salePrice = in.readString();
        this.marketPrice = in.readString();
        this.isNewProduct = in.readString();
        this.isHotProduct = in.readString();
        this.movementType = in.readString();
    }

    /**
     * Also used by HBrandVO to rebuild its watchesRecommendVos list.
     */
    public static final Creator<HWatchVO> CREATOR = new Creator<HWatchVO>() {
        @Override
        public HWatchVO createFromParcel(Parcel source) {
            return new HWatchVO(source);
        }

        @Override
        public HWatchVO[] newArray(int size) {
            return new HWatchVO[size];
        }
    };
}
