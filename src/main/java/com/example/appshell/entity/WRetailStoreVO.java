/*
 * Describes one retail store with fifteen fields: an id and code, a name, an image list, area and
 * address strings, brands, a phone, a distance, two float coordinates, business hours and an int
 * type. The store is built through chained setters and passed between Android components as a
 * Parcelable, including inside the list of WRetailStoreListVO. writeToParcel and the Parcel
 * constructor, reached through CREATOR, handle the fields in one shared sequence with matching
 * read and write types.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 线下门店
 */
public class WRetailStoreVO implements Parcelable {

    private long StoreId;
    private String StoreCode;
    private String StoreName;
    /**
     * Parcelled with writeStringList, so after a round trip a null list stays null and an empty
     * list stays empty.
     */
    private List<String> Image;
    private String AreaProvince;
    private String AreaCity;
    private String Area;
    private String Address;
    private String Brands;
    private String Phone;
    private double Distance;
    /**
     * A float keeps 24 significant bits. Near 31 the gap between adjacent values is 2^-19, about
     * 0.0000019, and near 121 it is 2^-17, about 0.0000076. Values stored here are rounded to that
     * step, and parcelling keeps the rounded value.
     */
    private float LbsLat;
    private float LbsLng;
    private String BusinessHour;
    /**
     * A primitive int, so an object made with the no-arg constructor reports 0 until it is set.
     */
    private int StoreType;

    public long getStoreId() {
        return StoreId;
    }

    /**
     * Like every setter here, it returns this so calls can be chained.
     */
    public WRetailStoreVO setStoreId(long storeId) {
        StoreId = storeId;
        return this;
    }

    public String getStoreCode() {
        return StoreCode;
    }

    public WRetailStoreVO setStoreCode(String storeCode) {
        StoreCode = storeCode;
        return this;
    }

    public String getStoreName() {
        return StoreName;
    }

    public WRetailStoreVO setStoreName(String storeName) {
        StoreName = storeName;
        return this;
    }

    public List<String> getImage() {
        return Image;
    }

    public WRetailStoreVO setImage(List<String> image) {
        Image = image;
        return this;
    }

    public String getAreaProvince() {
        return AreaProvince;
    }

    public WRetailStoreVO setAreaProvince(String areaProvince) {
        AreaProvince = areaProvince;
        return this;
    }

    public String getAreaCity() {
        return AreaCity;
    }

    public WRetailStoreVO setAreaCity(String areaCity) {
        AreaCity = areaCity;
        return this;
    }

    public String getArea() {
        return Area;
    }

    public WRetailStoreVO setArea(String area) {
        Area = area;
        return this;
    }

    public String getAddress() {
        return Address;
    }

    public WRetailStoreVO setAddress(String address) {
        Address = address;
        return this;
    }

    public String getBrands() {
        return Brands;
    }

    public WRetailStoreVO setBrands(String brands) {
        Brands = brands;
        return this;
    }

    public String getPhone() {
        return Phone;
    }

    public WRetailStoreVO setPhone(String phone) {
        Phone = phone;
        return this;
    }

    public double getDistance() {
        return Distance;
    }

    public WRetailStoreVO setDistance(double distance) {
        Distance = distance;
        return this;
    }

    public float getLbsLat() {
        return LbsLat;
    }

    public WRetailStoreVO setLbsLat(float lbsLat) {
        LbsLat = lbsLat;
        return this;
    }

    public float getLbsLng() {
        return LbsLng;
    }

    public WRetailStoreVO setLbsLng(float lbsLng) {
        LbsLng = lbsLng;
        return this;
    }

    public String getBusinessHour() {
        return BusinessHour;
    }

    public WRetailStoreVO setBusinessHour(String businessHour) {
        BusinessHour = businessHour;
        return this;
    }

    public int getStoreType() {
        return StoreType;
    }

    public WRetailStoreVO setStoreType(int storeType) {
        StoreType = storeType;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.StoreId);
        dest.writeString(this.StoreCode);
        dest.writeString(this.StoreName);
        dest.writeStringList(this.Image);
        dest.writeString(this.AreaProvince);
        dest.writeString(this.AreaCity);
        dest.writeString(this.Area);
        dest.writeString(this.Address);
        dest.writeString(this.Brands);
        dest.writeString(this.Phone);
        dest.writeDouble(this.Distance);
        dest.writeFloat(this.LbsLat);
        dest.writeFloat(this.LbsLng);
        dest.writeString(this.BusinessHour);
        dest.writeInt(this.StoreType);
    }

    public WRetailStoreVO() {
    }

    protected WRetailStoreVO(Parcel in) {
        this.StoreId = in.readLong();
        this.StoreCode = in.readString();
        this.StoreName = in.readString();
        // Pairs with writeStringList and returns a new ArrayList, or null when a null list was
        // written.
        this.Image = in.createStringArrayList();
        this.AreaProvince = in.readString();
        this.AreaCity = in.readString();
        this.Area = in.readString();
        this.Address = in.readString();
        this.Brands = in.readString();
        this.Phone = in.readString();
        this.Distance = in.readDouble();
        this.LbsLat = in.readFloat();
        this.LbsLng = in.readFloat();
        this.BusinessHour = in.readString();
        this.StoreType = in.readInt();
    }

    /**
     * Both the framework and the createTypedArrayList call in WRetailStoreListVO use this field to
     * build instances from a Parcel.
     */
    public static final Creator<WRetailStoreVO> CREATOR = new Creator<WRetailStoreVO>() {
        @Override
        public WRetailStoreVO createFromParcel(Parcel source) {
            return new WRetailStoreVO(source);
        }

        @Override
        public WRetailStoreVO[] newArray(int size) {
            return new WRetailStoreVO[size];
        }
    };
}
