/*
 * Carries a recommended brand, with its list of recommended watches, between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must write and read the same fields in
 * the same order, and CREATOR is the entry point Android uses to rebuild instances and arrays.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页/品牌页推荐品牌（可带推荐手表）
 */
public class HBrandVO implements Parcelable {
    private String id;
    private String brandTitle;
    private String brandImg;
    private String channel_id;
    private String product_type_code;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the parcel
     * and bring it back as null.
     */
    private List<HWatchVO> watchesRecommendVos;

    public String getId() {
        return id;
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public String getChannel_id() {
        return channel_id;
    }

    /**
     * The only setter; the other fields have no setter and, within this class, are assigned only
     * by the Parcel constructor.
     */
    public HBrandVO setProduct_type_code(String product_type_code) {
        this.product_type_code = product_type_code;
        return this;
    }

    public List<HWatchVO> getWatchesRecommendVos() {
        return watchesRecommendVos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.brandTitle);
        dest.writeString(this.brandImg);
        dest.writeString(this.channel_id);
        dest.writeString(this.product_type_code);
        dest.writeTypedList(this.watchesRecommendVos);
    }

    public HBrandVO() {
    }

    protected HBrandVO(Parcel in) {
        this.id = in.readString();
        this.brandTitle = in.readString();
        this.brandImg = in.readString();
        this.channel_id = in.readString();
        this.product_type_code = in.readString();
        // Uses HWatchVO.CREATOR so each element is rebuilt as an HWatchVO; this must match the
        // writeTypedList call in writeToParcel.
        this.watchesRecommendVos = in.createTypedArrayList(HWatchVO.CREATOR);
    }

    public static final Creator<HBrandVO> CREATOR = new Creator<HBrandVO>() {
        @Override
        public HBrandVO createFromParcel(Parcel source) {
            return new HBrandVO(source);
        }

        @Override
        public HBrandVO[] newArray(int size) {
            return new HBrandVO[size];
        }
    };
}
