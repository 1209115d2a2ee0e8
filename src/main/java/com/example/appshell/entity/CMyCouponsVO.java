/*
 * Holds one coupon record in plain fields with getters and chained setters, and makes it a
 * Parcelable so Android can pass it between components. writeToParcel streams every field into a
 * Parcel in a fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in exactly that sequence, so the two must always change together. Nested lists of
 * CMyCouponsProductVO travel through that class's own CREATOR, while the two Integer lists use
 * generic list writing. Nothing here validates values; whatever the setters or the parcel supply
 * is stored as is.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券VO
 */

public class CMyCouponsVO  implements Parcelable {

    private String COUPON_CODE;
    public String getCOUPON_CODE() {
        return COUPON_CODE;
    }
    /**
     * Each setter returns this so calls can be chained, e.g. new
     * CMyCouponsVO().setCOUPON_CODE(code).setNAME(name); every setter below follows the same
     * pattern.
     */
    public CMyCouponsVO setCOUPON_CODE(String COUPON_CODE) {
        this.COUPON_CODE = COUPON_CODE;
        return this;
    }

    private String COUPON_NUMBER;
    public String getCOUPON_NUMBER() {
        return COUPON_NUMBER;
    }
    public CMyCouponsVO setCOUPON_NUMBER(String COUPON_NUMBER) {
        this.COUPON_NUMBER = COUPON_NUMBER;
        return this;
    }

    private String NAME;
    public String getNAME() {
        return NAME;
    }
    public CMyCouponsVO setNAME(String NAME) {
        this.NAME = NAME;
        return this;
    }

    private String USE_LIMITS;
    public String getUSE_LIMITS() {
        return USE_LIMITS;
    }
    public CMyCouponsVO setUSE_LIMITS(String USE_LIMITS) {
        this.USE_LIMITS = USE_LIMITS;
        return this;
    }

    /**
     * 描述
     */
    private String DESCRIPTION;
    public String getDESCRIPTION() {
        return DESCRIPTION;
    }
    public CMyCouponsVO setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
        return this;
    }

    private String LINK_URL;
    public String getLINK_URL() {
        return LINK_URL;
    }
    public CMyCouponsVO setLINK_URL(String LINK_URL) {
        this.LINK_URL = LINK_URL;
        return this;
    }

    /**
     * A coupon built with the no-argument constructor starts with this int at 0, so 0 cannot be
     * told apart from a value that was never set without other data.
     */
    private int SOURCE_TYPE;
    public int getSOURCE_TYPE() {
        return SOURCE_TYPE;
    }
    public CMyCouponsVO setSOURCE_TYPE(int SOURCE_TYPE) {
        this.SOURCE_TYPE = SOURCE_TYPE;
        return this;
    }

    private String SOURCE_TYPE_NAME;
    public String getSOURCE_TYPE_NAME() {
        return SOURCE_TYPE_NAME;
    }
    public CMyCouponsVO setSOURCE_TYPE_NAME(String SOURCE_TYPE_NAME) {
        this.SOURCE_TYPE_NAME = SOURCE_TYPE_NAME;
        return this;
    }

    private int TYPE;
    public int getTYPE() {
        return TYPE;
    }
    public CMyCouponsVO setTYPE(int TYPE) {
        this.TYPE = TYPE;
        return this;
    }

    private String TYPE_NAME;
    public String getTYPE_NAME() {
        return TYPE_NAME;
    }
    public CMyCouponsVO setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
        return this;
    }

    private double AMOUNT;
    public double getAMOUNT() {
        return AMOUNT;
    }
    public CMyCouponsVO setAMOUNT(double AMOUNT) {
        this.AMOUNT = AMOUNT;
        return this;
    }


    private String EXCHANGE_CONTENT;
    public String getEXCHANGE_CONTENT() {
        return EXCHANGE_CONTENT;
    }
    public CMyCouponsVO setEXCHANGE_CONTENT(String EXCHANGE_CONTENT) {
        this.EXCHANGE_CONTENT = EXCHANGE_CONTENT;
        return this;
    }

    private String VERIFICATION_UR;
    public String getVERIFICATION_UR() {
        return VERIFICATION_UR;
    }
    public CMyCouponsVO setVERIFICATION_UR(String VERIFICATION_UR) {
        this.VERIFICATION_UR = VERIFICATION_UR;
        return this;
    }

    private String USE_START_TIME;
    public String getUSE_START_TIME() {
        return USE_START_TIME;
    }
    public CMyCouponsVO setUSE_START_TIME(String USE_START_TIME) {
        this.USE_START_TIME = USE_START_TIME;
        return this;
    }

    private String USE_END_TIME;
    public String getUSE_END_TIME() {
        return USE_END_TIME;
    }
    public CMyCouponsVO setUSE_END_TIME(String USE_END_TIME) {
        this.USE_END_TIME = USE_END_TIME;
        return this;
    }

    private int STATUS;
    public int getSTATUS() {
        return STATUS;
    }
    public CMyCouponsVO setSTATUS(int STATUS) {
        this.STATUS = STATUS;
        return this;
    }

    private List<Integer> APP_IDS;
    /**
     * The getter hands out the stored list itself, so adding to or clearing the returned list
     * changes this coupon; the other list getters behave the same way.
     */
    public List<Integer> getAPP_IDS() {
        return APP_IDS;
    }
    public CMyCouponsVO setAPP_IDS(List<Integer> APP_IDS) {
        this.APP_IDS = APP_IDS;
        return this;
    }

    private int ORDER_TYPE;
    public int getORDER_TYPE() {
        return ORDER_TYPE;
    }
    public CMyCouponsVO setORDER_TYPE(int ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
        return this;
    }

    /**
     * 最小订单金额
     */
    private int MIN_ORDER_AMOUNT;
    public int getMIN_ORDER_AMOUNT() {
        return MIN_ORDER_AMOUNT;
    }
    public CMyCouponsVO setMIN_ORDER_AMOUNT(int MIN_ORDER_AMOUNT) {
        this.MIN_ORDER_AMOUNT = MIN_ORDER_AMOUNT;
        return this;
    }

    private List<CMyCouponsProductVO> PRODUCT_TYPES;
    public List<CMyCouponsProductVO> getPRODUCT_TYPES() {
        return PRODUCT_TYPES;
    }
    public CMyCouponsVO setPRODUCT_TYPES(List<CMyCouponsProductVO> PRODUCT_TYPES) {
        this.PRODUCT_TYPES = PRODUCT_TYPES;
        return this;
    }

    private List<CMyCouponsProductVO> CATEGORYS;
    public List<CMyCouponsProductVO> getCATEGORYS() {
        return CATEGORYS;
    }
    public CMyCouponsVO setCATEGORYS(List<CMyCouponsProductVO> CATEGORYS) {
        this.CATEGORYS = CATEGORYS;
        return this;
    }

    private List<Integer> CHANNEL_IDS;
    public List<Integer> getCHANNEL_IDS() {
        return CHANNEL_IDS;
    }
    public CMyCouponsVO setCHANNEL_IDS(List<Integer> CHANNEL_IDS) {
        this.CHANNEL_IDS = CHANNEL_IDS;
        return this;
    }

    private List<CMyCouponsProductVO> BRANDS;
    public List<CMyCouponsProductVO> getBRANDS() {
        return BRANDS;
    }
    public CMyCouponsVO setBRANDS(List<CMyCouponsProductVO> BRANDS) {
        this.BRANDS = BRANDS;
        return this;
    }

    private List<CMyCouponsProductVO> PRODUCTS;
    public List<CMyCouponsProductVO> getPRODUCTS() {
        return PRODUCTS;
    }
    public CMyCouponsVO setPRODUCTS(List<CMyCouponsProductVO> PRODUCTS) {
        this.PRODUCTS = PRODUCTS;
        return this;
    }

    /**
     * 服务器时间
     */
    private long serverTime;
    public long getServerTime() {
        return serverTime;
    }
    public CMyCouponsVO setServerTime(long serverTime) {
        this.serverTime = serverTime;
        return this;
    }


    /**
     * Returns 0 because no field is a file descriptor, so the parcel carries no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel keeps no field names, so this order must match the constructor line for line; if
     * SOURCE_TYPE were written after SOURCE_TYPE_NAME here only, the constructor's readInt for
     * SOURCE_TYPE would consume the string's data and every later read would shift. flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings pass through: writeString records a null marker and readString returns null
        // for it.
        dest.writeString(this.COUPON_CODE);
        dest.writeString(this.COUPON_NUMBER);
        dest.writeString(this.NAME);
        dest.writeString(this.USE_LIMITS);
        dest.writeString(this.DESCRIPTION);
        dest.writeString(this.LINK_URL);
        dest.writeInt(this.SOURCE_TYPE);
        dest.writeString(this.SOURCE_TYPE_NAME);
        dest.writeInt(this.TYPE);
        dest.writeString(this.TYPE_NAME);
        dest.writeDouble(this.AMOUNT);
        dest.writeString(this.EXCHANGE_CONTENT);
        dest.writeString(this.VERIFICATION_UR);
        dest.writeString(this.USE_START_TIME);
        dest.writeString(this.USE_END_TIME);
        dest.writeInt(this.STATUS);
        // writeList writes the size and then each Integer as a tagged value; the constructor reads
        // it back with readList into a fresh ArrayList.
        dest.writeList(this.APP_IDS);
        dest.writeInt(this.ORDER_TYPE);
        dest.writeInt(this.MIN_ORDER_AMOUNT);
        // writeTypedList writes a count and then each element's own writeToParcel output without
        // its class name, which is why the reader must name CMyCouponsProductVO.CREATOR
        // explicitly.
        dest.writeTypedList(this.PRODUCT_TYPES);
        dest.writeTypedList(this.CATEGORYS);
        dest.writeList(this.CHANNEL_IDS);
        dest.writeTypedList(this.BRANDS);
        dest.writeTypedList(this.PRODUCTS);
        // serverTime is last in the stream, so it must also stay the last read in the constructor.
        dest.writeLong(this.serverTime);
    }

    /**
     * Leaves strings and lists null and numbers at zero; callers fill the object through the
     * setters.
     */
    public CMyCouponsVO() {
    }

    /**
     * Called by CREATOR with the Parcel positioned where writeToParcel began writing this object's
     * data.
     */
    protected CMyCouponsVO(Parcel in) {
        this.COUPON_CODE = in.readString();
        this.COUPON_NUMBER = in.readString();
        this.NAME = in.readString();
        this.USE_LIMITS = in.readString();
        this.DESCRIPTION = in.readString();
        this.LINK_URL = in.readString();
        this.SOURCE_TYPE = in.readInt();
        this.SOURCE_TYPE_NAME = in.readString();
        this.TYPE = in.readInt();
        this.TYPE_NAME = in.readString();
        this.AMOUNT = in.readDouble();
        this.EXCHANGE_CONTENT = in.readString();
        this.VERIFICATION_UR = in.readString();
        this.USE_START_TIME = in.readString();
        this.USE_END_TIME = in.readString();
        this.STATUS = in.readInt();
        // readList appends into a list it is given rather than returning one, so the list is
        // created first; the Integer class loader lets the boxed values be resolved.
        this.APP_IDS = new ArrayList<Integer>();
        in.readList(this.APP_IDS, Integer.class.getClassLoader());
        this.ORDER_TYPE = in.readInt();
        this.MIN_ORDER_AMOUNT = in.readInt();
        // createTypedArrayList builds a new ArrayList by calling CMyCouponsProductVO.CREATOR for
        // each element, and a list written as null comes back as null, whereas APP_IDS and
        // CHANNEL_IDS are given fresh list objects before reading.
        this.PRODUCT_TYPES = in.createTypedArrayList(CMyCouponsProductVO.CREATOR);
        this.CATEGORYS = in.createTypedArrayList(CMyCouponsProductVO.CREATOR);
        this.CHANNEL_IDS = new ArrayList<Integer>();
        in.readList(this.CHANNEL_IDS, Integer.class.getClassLoader());
        this.BRANDS = in.createTypedArrayList(CMyCouponsProductVO.CREATOR);
        this.PRODUCTS = in.createTypedArrayList(CMyCouponsProductVO.CREATOR);
        this.serverTime = in.readLong();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public static
     * final under that name; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<CMyCouponsVO> CREATOR = new Creator<CMyCouponsVO>() {
        @Override
        public CMyCouponsVO createFromParcel(Parcel source) {
            return new CMyCouponsVO(source);
        }

        @Override
        public CMyCouponsVO[] newArray(int size) {
            return new CMyCouponsVO[size];
        }
    };
}
