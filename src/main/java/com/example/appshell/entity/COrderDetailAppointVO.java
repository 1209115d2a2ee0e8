/*
 * Carries store and booking details for an order (store code, name, address, image list, phone,
 * and the booking person's name and mobile) in Parcelable form, so it can travel nested inside
 * COrderDetailVO or on its own. writeToParcel and the protected Parcel constructor handle the
 * seven fields in one matching order. CREATOR is the entry point Android uses to rebuild
 * instances.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单详情-仅 服务 或 预约自提 单 返回内容的 部分信息
 */
public class COrderDetailAppointVO implements Parcelable {
    private String STORE_CODE;           //门店ID
    private String STORE_NAME;           //门店名称
    private String ADDRESS;              //门店地址
    private List<String> IMAGES;         //门店图片
    private String TEL;                  //门店联系电话
    private String APPOINTMENT_CUSTOMER_NAME;     //预约人
    private String APPOINTMENT_CUSTOMER_MOBILE;   //预约电话

    public String getSTORE_CODE() {
        return STORE_CODE;
    }

    public COrderDetailAppointVO setSTORE_CODE(String STORE_CODE) {
        this.STORE_CODE = STORE_CODE;
        return this;
    }

    public String getSTORE_NAME() {
        return STORE_NAME;
    }

    public COrderDetailAppointVO setSTORE_NAME(String STORE_NAME) {
        this.STORE_NAME = STORE_NAME;
        return this;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public COrderDetailAppointVO setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<String> getIMAGES() {
        return IMAGES;
    }

    /**
     * Keeps the caller's list reference as given; null is accepted and passes through parceling as
     * null.
     */
    public COrderDetailAppointVO setIMAGES(List<String> IMAGES) {
        this.IMAGES = IMAGES;
        return this;
    }

    public String getTEL() {
        return TEL;
    }

    public COrderDetailAppointVO setTEL(String TEL) {
        this.TEL = TEL;
        return this;
    }

    public String getAPPOINTMENT_CUSTOMER_NAME() {
        return APPOINTMENT_CUSTOMER_NAME;
    }

    public COrderDetailAppointVO setAPPOINTMENT_CUSTOMER_NAME(String APPOINTMENT_CUSTOMER_NAME) {
        this.APPOINTMENT_CUSTOMER_NAME = APPOINTMENT_CUSTOMER_NAME;
        return this;
    }

    public String getAPPOINTMENT_CUSTOMER_MOBILE() {
        return APPOINTMENT_CUSTOMER_MOBILE;
    }

    public COrderDetailAppointVO setAPPOINTMENT_CUSTOMER_MOBILE(String APPOINTMENT_CUSTOMER_MOBILE) {
        this.APPOINTMENT_CUSTOMER_MOBILE = APPOINTMENT_CUSTOMER_MOBILE;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.STORE_CODE);
        dest.writeString(this.STORE_NAME);
        dest.writeString(this.ADDRESS);
        // writeStringList records a length before the items, or a null marker.
        // createStringArrayList reads that back into a new ArrayList, and a null IMAGES comes back
        // as null rather than an empty list.
        dest.writeStringList(this.IMAGES);
        dest.writeString(this.TEL);
        dest.writeString(this.APPOINTMENT_CUSTOMER_NAME);
        dest.writeString(this.APPOINTMENT_CUSTOMER_MOBILE);
    }

    public COrderDetailAppointVO() {
    }

    protected COrderDetailAppointVO(Parcel in) {
        this.STORE_CODE = in.readString();
        this.STORE_NAME = in.readString();
        this.ADDRESS = in.readString();
        this.IMAGES = in.createStringArrayList();
        this.TEL = in.readString();
        this.APPOINTMENT_CUSTOMER_NAME = in.readString();
        this.APPOINTMENT_CUSTOMER_MOBILE = in.readString();
    }

    /**
     * Android looks this field up by name on the class, so it must stay public static final and be
     * called CREATOR. createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<COrderDetailAppointVO> CREATOR = new Parcelable.Creator<COrderDetailAppointVO>() {
        @Override
        public COrderDetailAppointVO createFromParcel(Parcel source) {
            return new COrderDetailAppointVO(source);
        }

        @Override
        public COrderDetailAppointVO[] newArray(int size) {
            return new COrderDetailAppointVO[size];
        }
    };
}
