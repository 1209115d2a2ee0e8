/*
 * Collects a repair booking form: the customer's contact details, the watch and its purchase, the
 * fault details and how the watch will arrive. Every setter assigns one field and returns this, so
 * a form screen can build the whole object in one chain. Parcelable support lets a partly filled
 * object move between screens. writeToParcel and the Parcel constructor handle all fourteen
 * fields, thirteen strings and one int, in one fixed order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 维修预约数据（ERP AddMaintainReserve 的 ReserveData）
 */
public class WRepairOrderVO implements Parcelable {
    private String CustomerName;
    /**
     * Gender is a free String, and no set of allowed values is fixed here.
     */
    private String CustomerGender;
    private String CustomerMobile;
    private String CustomerEmail;
    private String WatchBrand;
    /**
     * Dates are plain Strings, so their format is whatever the caller sets; nothing here parses or
     * validates them.
     */
    private String BuyingDate;
    private String BuyingLocation;
    /**
     * Stored as an int, so a default instance holds 0. The setter accepts any int.
     */
    private int SecMaintain; // 1 二次维修
    /**
     * For a comma-separated value such as "a,b", the caller joins its list before calling
     * setAttachment. This class does no joining or splitting.
     */
    private String Attachment; // 逗号分隔
    /**
     * Uses the same comma-joined form as Attachment: two chosen types become one String such as
     * "t1,t2", and the setter stores it unchanged.
     */
    private String FaultType; // 逗号分隔
    private String FaultDesc;
    /**
     * This is one String field, so any packing of several images is left to the caller.
     */
    private String FaultImage;
    private String ArrivalDate;
    private String ExpressAddress;

    public String getCustomerName() {
        return CustomerName;
    }

    /**
     * Returns this instead of void so that calls can chain, and every setter in the class follows
     * the same pattern.
     */
    public WRepairOrderVO setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
        return this;
    }

    public String getCustomerGender() {
        return CustomerGender;
    }

    public WRepairOrderVO setCustomerGender(String CustomerGender) {
        this.CustomerGender = CustomerGender;
        return this;
    }

    public String getCustomerMobile() {
        return CustomerMobile;
    }

    public WRepairOrderVO setCustomerMobile(String CustomerMobile) {
        this.CustomerMobile = CustomerMobile;
        return this;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public WRepairOrderVO setCustomerEmail(String CustomerEmail) {
        this.CustomerEmail = CustomerEmail;
        return this;
    }

    public String getWatchBrand() {
        return WatchBrand;
    }

    public WRepairOrderVO setWatchBrand(String WatchBrand) {
        this.WatchBrand = WatchBrand;
        return this;
    }

    public String getBuyingDate() {
        return BuyingDate;
    }

    public WRepairOrderVO setBuyingDate(String BuyingDate) {
        this.BuyingDate = BuyingDate;
        return this;
    }

    public String getBuyingLocation() {
        return BuyingLocation;
    }

    public WRepairOrderVO setBuyingLocation(String BuyingLocation) {
        this.BuyingLocation = BuyingLocation;
        return this;
    }

    public int getSecMaintain() {
        return SecMaintain;
    }

    /**
     * Accepts any int without a range check, and the value is written to the Parcel as it is.
     */
    public WRepairOrderVO setSecMaintain(int SecMaintain) {
        this.SecMaintain = SecMaintain;
        return this;
    }

    public String getAttachment() {
        return Attachment;
    }

    public WRepairOrderVO setAttachment(String Attachment) {
        this.Attachment = Attachment;
        return this;
    }

    public String getFaultType() {
        return FaultType;
    }

    public WRepairOrderVO setFaultType(String FaultType) {
        this.FaultType = FaultType;
        return this;
    }

    public String getFaultDesc() {
        return FaultDesc;
    }

    public WRepairOrderVO setFaultDesc(String FaultDesc) {
        this.FaultDesc = FaultDesc;
        return this;
    }

    public String getFaultImage() {
        return FaultImage;
    }

    public WRepairOrderVO setFaultImage(String FaultImage) {
        this.FaultImage = FaultImage;
        return this;
    }

    public String getArrivalDate() {
        return ArrivalDate;
    }

    public WRepairOrderVO setArrivalDate(String ArrivalDate) {
        this.ArrivalDate = ArrivalDate;
        return this;
    }

    public String getExpressAddress() {
        return ExpressAddress;
    }

    public WRepairOrderVO setExpressAddress(String ExpressAddress) {
        this.ExpressAddress = ExpressAddress;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel contract. It runs name, gender, mobile, email, brand,
        // buying date and place, the SecMaintain int, then attachment, fault type, description,
        // image, arrival date and address. Swapping two string writes would not fail at runtime,
        // but those two fields would silently trade places on the other side.
        dest.writeString(this.CustomerName);
        dest.writeString(this.CustomerGender);
        dest.writeString(this.CustomerMobile);
        dest.writeString(this.CustomerEmail);
        dest.writeString(this.WatchBrand);
        dest.writeString(this.BuyingDate);
        dest.writeString(this.BuyingLocation);
        // The single writeInt sits between string writes, so readInt must appear at the same spot
        // in the constructor, or every string after it is misread.
        dest.writeInt(this.SecMaintain);
        dest.writeString(this.Attachment);
        dest.writeString(this.FaultType);
        dest.writeString(this.FaultDesc);
        dest.writeString(this.FaultImage);
        dest.writeString(this.ArrivalDate);
        dest.writeString(this.ExpressAddress);
    }

    public WRepairOrderVO() {
    }

    /**
     * Rebuilds the object field by field in the order writeToParcel used. A field added to the
     * class needs a matching read here and a write there.
     */
    protected WRepairOrderVO(Parcel in) {
        this.CustomerName = in.readString();
        this.CustomerGender = in.readString();
        this.CustomerMobile = in.readString();
        this.CustomerEmail = in.readString();
        this.WatchBrand = in.readString();
        this.BuyingDate = in.readString();
        this.BuyingLocation = in.readString();
        this.SecMaintain = in.readInt();
        this.Attachment = in.readString();
        this.FaultType = in.readString();
        this.FaultDesc = in.readString();
        this.FaultImage = in.readString();
        this.ArrivalDate = in.readString();
        this.ExpressAddress = in.readString();
    }

    /**
     * Android finds this CREATOR by name when unparceling, and createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<WRepairOrderVO> CREATOR = new Creator<WRepairOrderVO>() {
        @Override
        public WRepairOrderVO createFromParcel(Parcel source) {
            return new WRepairOrderVO(source);
        }

        @Override
        public WRepairOrderVO[] newArray(int size) {
            return new WRepairOrderVO[size];
        }
    };
}
