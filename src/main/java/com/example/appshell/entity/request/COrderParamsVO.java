/*
 * Gathers everything needed to create an order: cart and source codes, payment and delivery
 * choice, address or store, appointment contact, invoice details, items, delivery cost, message
 * and coupon. Setters chain by returning this, and only the eight invoice fields have getters.
 * Parcelable covers every field except ORDER_ITEMS. writeToParcel and the Parcel constructor
 * handle the other twenty-one in one fixed order, so a copy rebuilt from a Parcel has null items.
 */
package com.example.appshell.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.appshell.entity.COrderProductParamsVO;

import java.util.List;

/**
 * 创建订单参数（Order/CreateV2）。发票选择页也用它带回发票信息（Parcelable，
 * 不含 ORDER_ITEMS）
 */
public class COrderParamsVO implements Parcelable {
    private String TOKEN;
    private int CART_TYPE;
    private int SOURCE;
    private String PAYMENT_TYPE;
    /**
     * Nothing here ties this value to CUSTOMER_ADDRESS_PKID or STORE_CODE; both can be set
     * whatever the delivery way is.
     */
    private int DELIVERY_WAY; // 0=送货上门,1=门店自提
    /**
     * A long id parceled with writeLong and readLong, and 0 in a default instance.
     */
    private long CUSTOMER_ADDRESS_PKID;
    private String STORE_CODE;
    private String EMPLOYEE_MOBILE;
    private String APPOINTMENT_CUSTOMER_NAME;
    private String APPOINTMENT_CUSTOMER_MOBILE;
    /**
     * A plain int flag with no check; the invoice fields below are stored and parceled whatever
     * this holds.
     */
    private int IS_NEED_INVOICE; // 0不需要 1需要
    /**
     * An int code whose values this class does not define; it is parceled right after
     * IS_NEED_INVOICE.
     */
    private int INVOICE_TYPE;
    private String INVOICE_TITLE;
    private String INVOICE_IDENTIFY_NO;
    private String INVOICE_ADDRESS;
    private String INVOICE_MOBILE;
    private String INVOICE_BANK;
    private String INVOICE_ACCOUNT_NO;
    /**
     * The only field left out of writeToParcel and the Parcel constructor. After unparceling it
     * stays null until setORDER_ITEMS is called again.
     */
    private List<COrderProductParamsVO> ORDER_ITEMS;
    /**
     * A double amount with no rounding done here; it is parceled with writeDouble right after
     * INVOICE_ACCOUNT_NO.
     */
    private double DELIVERY_COST;
    private String CUSTOMER_MESSAGE;
    /**
     * The last value written and read, so a field appended after it must be added at the end of
     * both Parcel methods.
     */
    private String COUPON_NUMBER;

    public COrderParamsVO setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
        return this;
    }

    public COrderParamsVO setCART_TYPE(int CART_TYPE) {
        this.CART_TYPE = CART_TYPE;
        return this;
    }

    public COrderParamsVO setSOURCE(int SOURCE) {
        this.SOURCE = SOURCE;
        return this;
    }

    public COrderParamsVO setPAYMENT_TYPE(String PAYMENT_TYPE) {
        this.PAYMENT_TYPE = PAYMENT_TYPE;
        return this;
    }

    public COrderParamsVO setDELIVERY_WAY(int DELIVERY_WAY) {
        this.DELIVERY_WAY = DELIVERY_WAY;
        return this;
    }

    public COrderParamsVO setCUSTOMER_ADDRESS_PKID(long CUSTOMER_ADDRESS_PKID) {
        this.CUSTOMER_ADDRESS_PKID = CUSTOMER_ADDRESS_PKID;
        return this;
    }

    public COrderParamsVO setSTORE_CODE(String STORE_CODE) {
        this.STORE_CODE = STORE_CODE;
        return this;
    }

    public COrderParamsVO setEMPLOYEE_MOBILE(String EMPLOYEE_MOBILE) {
        this.EMPLOYEE_MOBILE = EMPLOYEE_MOBILE;
        return this;
    }

    public COrderParamsVO setAPPOINTMENT_CUSTOMER_NAME(String APPOINTMENT_CUSTOMER_NAME) {
        this.APPOINTMENT_CUSTOMER_NAME = APPOINTMENT_CUSTOMER_NAME;
        return this;
    }

    public COrderParamsVO setAPPOINTMENT_CUSTOMER_MOBILE(String APPOINTMENT_CUSTOMER_MOBILE) {
        this.APPOINTMENT_CUSTOMER_MOBILE = APPOINTMENT_CUSTOMER_MOBILE;
        return this;
    }

    /**
     * Getters exist only for the invoice group, so these values can be read back from an instance
     * while the others cannot be read directly.
     */
    public int getIS_NEED_INVOICE() {
        return IS_NEED_INVOICE;
    }

    public COrderParamsVO setIS_NEED_INVOICE(int IS_NEED_INVOICE) {
        this.IS_NEED_INVOICE = IS_NEED_INVOICE;
        return this;
    }

    public int getINVOICE_TYPE() {
        return INVOICE_TYPE;
    }

    public COrderParamsVO setINVOICE_TYPE(int INVOICE_TYPE) {
        this.INVOICE_TYPE = INVOICE_TYPE;
        return this;
    }

    public String getINVOICE_TITLE() {
        return INVOICE_TITLE;
    }

    public COrderParamsVO setINVOICE_TITLE(String INVOICE_TITLE) {
        this.INVOICE_TITLE = INVOICE_TITLE;
        return this;
    }

    public String getINVOICE_IDENTIFY_NO() {
        return INVOICE_IDENTIFY_NO;
    }

    public COrderParamsVO setINVOICE_IDENTIFY_NO(String INVOICE_IDENTIFY_NO) {
        this.INVOICE_IDENTIFY_NO = INVOICE_IDENTIFY_NO;
        return this;
    }

    public String getINVOICE_ADDRESS() {
        return INVOICE_ADDRESS;
    }

    public COrderParamsVO setINVOICE_ADDRESS(String INVOICE_ADDRESS) {
        this.INVOICE_ADDRESS = INVOICE_ADDRESS;
        return this;
    }

    public String getINVOICE_MOBILE() {
        return INVOICE_MOBILE;
    }

    public COrderParamsVO setINVOICE_MOBILE(String INVOICE_MOBILE) {
        this.INVOICE_MOBILE = INVOICE_MOBILE;
        return this;
    }

    public String getINVOICE_BANK() {
        return INVOICE_BANK;
    }

    public COrderParamsVO setINVOICE_BANK(String INVOICE_BANK) {
        this.INVOICE_BANK = INVOICE_BANK;
        return this;
    }

    public String getINVOICE_ACCOUNT_NO() {
        return INVOICE_ACCOUNT_NO;
    }

    public COrderParamsVO setINVOICE_ACCOUNT_NO(String INVOICE_ACCOUNT_NO) {
        this.INVOICE_ACCOUNT_NO = INVOICE_ACCOUNT_NO;
        return this;
    }

    /**
     * Stores the caller's list reference itself, and writeToParcel never writes this list.
     */
    public COrderParamsVO setORDER_ITEMS(List<COrderProductParamsVO> ORDER_ITEMS) {
        this.ORDER_ITEMS = ORDER_ITEMS;
        return this;
    }

    public COrderParamsVO setDELIVERY_COST(double DELIVERY_COST) {
        this.DELIVERY_COST = DELIVERY_COST;
        return this;
    }

    public COrderParamsVO setCUSTOMER_MESSAGE(String CUSTOMER_MESSAGE) {
        this.CUSTOMER_MESSAGE = CUSTOMER_MESSAGE;
        return this;
    }

    public COrderParamsVO setCOUPON_NUMBER(String COUPON_NUMBER) {
        this.COUPON_NUMBER = COUPON_NUMBER;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes twenty-one values in field order, skipping ORDER_ITEMS between INVOICE_ACCOUNT_NO
        // and DELIVERY_COST. The Parcel constructor must read the same types in the same order,
        // for example the long address id sixth, or every later value shifts.
        dest.writeString(this.TOKEN);
        dest.writeInt(this.CART_TYPE);
        dest.writeInt(this.SOURCE);
        dest.writeString(this.PAYMENT_TYPE);
        dest.writeInt(this.DELIVERY_WAY);
        dest.writeLong(this.CUSTOMER_ADDRESS_PKID);
        dest.writeString(this.STORE_CODE);
        dest.writeString(this.EMPLOYEE_MOBILE);
        dest.writeString(this.APPOINTMENT_CUSTOMER_NAME);
        dest.writeString(this.APPOINTMENT_CUSTOMER_MOBILE);
        dest.writeInt(this.IS_NEED_INVOICE);
        dest.writeInt(this.INVOICE_TYPE);
        dest.writeString(this.INVOICE_TITLE);
        dest.writeString(this.INVOICE_IDENTIFY_NO);
        dest.writeString(this.INVOICE_ADDRESS);
        dest.writeString(this.INVOICE_MOBILE);
        dest.writeString(this.INVOICE_BANK);
        dest.writeString(this.INVOICE_ACCOUNT_NO);
        dest.writeDouble(this.DELIVERY_COST);
        dest.writeString(this.CUSTOMER_MESSAGE);
        dest.writeString(this.COUPON_NUMBER);
    }

    /**
     * A fresh instance starts with all ints, longs and doubles at 0 and all references null.
     */
    public COrderParamsVO() {
    }

    /**
     * Mirrors writeToParcel read for read and leaves ORDER_ITEMS null, since nothing was written
     * for it.
     */
    protected COrderParamsVO(Parcel in) {
        this.TOKEN = in.readString();
        this.CART_TYPE = in.readInt();
        this.SOURCE = in.readInt();
        this.PAYMENT_TYPE = in.readString();
        this.DELIVERY_WAY = in.readInt();
        this.CUSTOMER_ADDRESS_PKID = in.readLong();
        this.STORE_CODE = in.readString();
        this.EMPLOYEE_MOBILE = in.readString();
        this.APPOINTMENT_CUSTOMER_NAME = in.readString();
        this.APPOINTMENT_CUSTOMER_MOBILE = in.readString();
        this.IS_NEED_INVOICE = in.readInt();
        this.INVOICE_TYPE = in.readInt();
        this.INVOICE_TITLE = in.readString();
        this.INVOICE_IDENTIFY_NO = in.readString();
        this.INVOICE_ADDRESS = in.readString();
        this.INVOICE_MOBILE = in.readString();
        this.INVOICE_BANK = in.readString();
        this.INVOICE_ACCOUNT_NO = in.readString();
        this.DELIVERY_COST = in.readDouble();
        this.CUSTOMER_MESSAGE = in.readString();
        this.COUPON_NUMBER = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android finds it by this exact name, and it delegates
     * to the protected constructor.
     */
    public static final Creator<COrderParamsVO> CREATOR = new Creator<COrderParamsVO>() {
        @Override
        public COrderParamsVO createFromParcel(Parcel source) {
            return new COrderParamsVO(source);
        }

        @Override
        public COrderParamsVO[] newArray(int size) {
            return new COrderParamsVO[size];
        }
    };
}
