/*
 * Models one shipping address: a contact name and phone, three levels of region each kept as an
 * int id plus a display name, a street line and a default flag. Each setter returns this, so a
 * caller can build an address in one chain, for example new
 * WAddressManageVO().setName(n).setTelephone(t). Parcelable support lets an address pass between
 * screens, and writeToParcel and the Parcel constructor handle the eleven fields in the same fixed
 * order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class WAddressManageVO implements Parcelable {
    /**
     * A long id written with writeLong and read with readLong; a default-constructed address keeps
     * 0 here until setAddressId is called.
     */
    private long AddressId;
    private String Name;
    private String Telephone;
    /**
     * Each id pairs with the name field that follows it. The setters do not tie the two together,
     * so callers set both of them.
     */
    private int RegionId;
    private String Region;
    private int CityId;
    private String City;
    private int DistrictId;
    private String District;
    private String Street;
    /**
     * The class stores whatever int is set here and applies no check.
     */
    private int Is_Default_Address; // 1 默认地址

    public long getAddressId() {
        return AddressId;
    }

    /**
     * Chained setter that assigns the value and returns this same instance, as every setter in
     * this class does.
     */
    public WAddressManageVO setAddressId(long AddressId) {
        this.AddressId = AddressId;
        return this;
    }

    public String getName() {
        return Name;
    }

    public WAddressManageVO setName(String Name) {
        this.Name = Name;
        return this;
    }

    public String getTelephone() {
        return Telephone;
    }

    public WAddressManageVO setTelephone(String Telephone) {
        this.Telephone = Telephone;
        return this;
    }

    public int getRegionId() {
        return RegionId;
    }

    public WAddressManageVO setRegionId(int RegionId) {
        this.RegionId = RegionId;
        return this;
    }

    public String getRegion() {
        return Region;
    }

    public WAddressManageVO setRegion(String Region) {
        this.Region = Region;
        return this;
    }

    public int getCityId() {
        return CityId;
    }

    public WAddressManageVO setCityId(int CityId) {
        this.CityId = CityId;
        return this;
    }

    public String getCity() {
        return City;
    }

    public WAddressManageVO setCity(String City) {
        this.City = City;
        return this;
    }

    public int getDistrictId() {
        return DistrictId;
    }

    public WAddressManageVO setDistrictId(int DistrictId) {
        this.DistrictId = DistrictId;
        return this;
    }

    public String getDistrict() {
        return District;
    }

    public WAddressManageVO setDistrict(String District) {
        this.District = District;
        return this;
    }

    public String getStreet() {
        return Street;
    }

    public WAddressManageVO setStreet(String Street) {
        this.Street = Street;
        return this;
    }

    public int getIs_Default_Address() {
        return Is_Default_Address;
    }

    public WAddressManageVO setIs_Default_Address(int Is_Default_Address) {
        this.Is_Default_Address = Is_Default_Address;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the long id, the name, the phone, then each region id before its name,
        // the street, and the default flag last. The Parcel constructor must mirror this exactly,
        // or a mismatched read type misaligns every later field.
        dest.writeLong(this.AddressId);
        dest.writeString(this.Name);
        dest.writeString(this.Telephone);
        dest.writeInt(this.RegionId);
        dest.writeString(this.Region);
        dest.writeInt(this.CityId);
        dest.writeString(this.City);
        dest.writeInt(this.DistrictId);
        dest.writeString(this.District);
        dest.writeString(this.Street);
        dest.writeInt(this.Is_Default_Address);
    }

    public WAddressManageVO() {
    }

    /**
     * Mirrors writeToParcel one for one, so a new field has to be added at the same position in
     * both methods.
     */
    protected WAddressManageVO(Parcel in) {
        this.AddressId = in.readLong();
        this.Name = in.readString();
        this.Telephone = in.readString();
        this.RegionId = in.readInt();
        this.Region = in.readString();
        this.CityId = in.readInt();
        this.City = in.readString();
        this.DistrictId = in.readInt();
        this.District = in.readString();
        this.Street = in.readString();
        this.Is_Default_Address = in.readInt();
    }

    /**
     * The static CREATOR that Parcelable requires; newArray only allocates a null-filled array of
     * the requested size.
     */
    public static final Creator<WAddressManageVO> CREATOR = new Creator<WAddressManageVO>() {
        @Override
        public WAddressManageVO createFromParcel(Parcel source) {
            return new WAddressManageVO(source);
        }

        @Override
        public WAddressManageVO[] newArray(int size) {
            return new WAddressManageVO[size];
        }
    };
}
