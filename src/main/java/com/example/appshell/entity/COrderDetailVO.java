/*
 * Models the full order-detail payload: scalar order fields (codes, status, type, times, cost
 * breakdown, payment, delivery and deliverer data) plus three nested Parcelable objects and a list
 * of order items. The whole graph is Parcelable so an order detail can be passed between Android
 * components. writeToParcel writes each scalar, then the nested objects via writeParcelable, then
 * the item list via writeTypedList, and the protected Parcel constructor reads them back in
 * exactly that order. Setters return this so a detail can be built in one chain.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单详情页接口返回内容
 */
public class COrderDetailVO implements Parcelable {

    private String CODE;     //订单编号
    private int WEB_STATUS;              //订单网站状态
    /**
     * ORDER_TYPE and DELIVERY_WAY are plain ints, and nothing here checks them against the listed
     * codes. Any int, including unlisted ones, is stored and parceled unchanged.
     */
    private int ORDER_TYPE;              //订单类型 0=普通商品订单，1= 团购商品订单，2= 特卖预售商品订单，3= 特卖秒杀商品订单，4= 限时折扣商品订单，5= 套餐订单，6= 套装商品订单，7= 虚拟商品订单,8=服务订单,9=拼团订单
    private String ORDER_TIME;           //下单时间
    private String PAYMENT_LIMIT_TIME;   //支付截止时间
    /**
     * The five money amounts are doubles stored as given. This class does not add them up or check
     * PAY_PRICE against GOODS_PRICE, DELIVERY_COST, ADDITIONAL_COST or ACTIVITY_PAY.
     */
    private double GOODS_PRICE;          //商品费用,
    private double DELIVERY_COST;        //运费
    private double ADDITIONAL_COST;      //附加费用
    private double ACTIVITY_PAY;         //活动支付金额
    private double PAY_PRICE;            //需支付金额
    private int BONUS_PAY;               //已支付积分
    private int PAYMENT_TYPE;            //支付方式
    private String PAYMENT_TYPE_NAME;    //支付方式名称
    private String CUSTOMER_MESSAGE;     //买家给卖家的留言
    private String APPOINTMENT_NO;       //自提单号
    private int DELIVERY_WAY;            //配送方式 0=服务，1=快递配送，2=门店自提，3=商家配送
    private String STORE_CODE;           //门店编号
    private int DELIVERER_ID;            //配送员ID
    private String DELIVERER_NAME;       //配送员姓名
    private String DELIVER_CODE;         //运单编号

    /**
     * Nothing in this class ties these three objects to DELIVERY_WAY or to each other. Each may be
     * null, and a null one is written and read back as null.
     */
    private COrderDetailAppointVO APPOINTMENT_INFO; //服务 或 预约自提 单，时订单信息中存在此项
    private COrderDetailAddressVO SHIPPING_ADDRESS; //快递物流时订单信息中存在此项
    private COrderDetailInvoiceVO INVOICE_INFO;    //快递物流 且 订单开具发票时，信息中存在此项
    /**
     * Items are parceled through the CMyOrderProductVO CREATOR. A null list stays null, and an
     * empty list comes back as an empty ArrayList.
     */
    private List<CMyOrderProductVO> ORDER_ITEMS;

    public String getCODE() {
        return CODE;
    }

    public COrderDetailVO setCODE(String CODE) {
        this.CODE = CODE;
        return this;
    }

    public int getWEB_STATUS() {
        return WEB_STATUS;
    }

    public COrderDetailVO setWEB_STATUS(int WEB_STATUS) {
        this.WEB_STATUS = WEB_STATUS;
        return this;
    }

    public int getORDER_TYPE() {
        return ORDER_TYPE;
    }

    public COrderDetailVO setORDER_TYPE(int ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
        return this;
    }

    public String getORDER_TIME() {
        return ORDER_TIME;
    }

    public COrderDetailVO setORDER_TIME(String ORDER_TIME) {
        this.ORDER_TIME = ORDER_TIME;
        return this;
    }

    public String getPAYMENT_LIMIT_TIME() {
        return PAYMENT_LIMIT_TIME;
    }

    public COrderDetailVO setPAYMENT_LIMIT_TIME(String PAYMENT_LIMIT_TIME) {
        this.PAYMENT_LIMIT_TIME = PAYMENT_LIMIT_TIME;
        return this;
    }

    public double getGOODS_PRICE() {
        return GOODS_PRICE;
    }

    public COrderDetailVO setGOODS_PRICE(double GOODS_PRICE) {
        this.GOODS_PRICE = GOODS_PRICE;
        return this;
    }

    public double getDELIVERY_COST() {
        return DELIVERY_COST;
    }

    public COrderDetailVO setDELIVERY_COST(double DELIVERY_COST) {
        this.DELIVERY_COST = DELIVERY_COST;
        return this;
    }

    public double getADDITIONAL_COST() {
        return ADDITIONAL_COST;
    }

    public COrderDetailVO setADDITIONAL_COST(double ADDITIONAL_COST) {
        this.ADDITIONAL_COST = ADDITIONAL_COST;
        return this;
    }

    public double getACTIVITY_PAY() {
        return ACTIVITY_PAY;
    }

    public COrderDetailVO setACTIVITY_PAY(double ACTIVITY_PAY) {
        this.ACTIVITY_PAY = ACTIVITY_PAY;
        return this;
    }

    public double getPAY_PRICE() {
        return PAY_PRICE;
    }

    public COrderDetailVO setPAY_PRICE(double PAY_PRICE) {
        this.PAY_PRICE = PAY_PRICE;
        return this;
    }

    public int getBONUS_PAY() {
        return BONUS_PAY;
    }

    public COrderDetailVO setBONUS_PAY(int BONUS_PAY) {
        this.BONUS_PAY = BONUS_PAY;
        return this;
    }

    public int getPAYMENT_TYPE() {
        return PAYMENT_TYPE;
    }

    public COrderDetailVO setPAYMENT_TYPE(int PAYMENT_TYPE) {
        this.PAYMENT_TYPE = PAYMENT_TYPE;
        return this;
    }

    public String getPAYMENT_TYPE_NAME() {
        return PAYMENT_TYPE_NAME;
    }

    public COrderDetailVO setPAYMENT_TYPE_NAME(String PAYMENT_TYPE_NAME) {
        this.PAYMENT_TYPE_NAME = PAYMENT_TYPE_NAME;
        return this;
    }

    public String getCUSTOMER_MESSAGE() {
        return CUSTOMER_MESSAGE;
    }

    public COrderDetailVO setCUSTOMER_MESSAGE(String CUSTOMER_MESSAGE) {
        this.CUSTOMER_MESSAGE = CUSTOMER_MESSAGE;
        return this;
    }

    public String getAPPOINTMENT_NO() {
        return APPOINTMENT_NO;
    }

    public COrderDetailVO setAPPOINTMENT_NO(String APPOINTMENT_NO) {
        this.APPOINTMENT_NO = APPOINTMENT_NO;
        return this;
    }

    public int getDELIVERY_WAY() {
        return DELIVERY_WAY;
    }

    public COrderDetailVO setDELIVERY_WAY(int DELIVERY_WAY) {
        this.DELIVERY_WAY = DELIVERY_WAY;
        return this;
    }

    public String getSTORE_CODE() {
        return STORE_CODE;
    }

    public COrderDetailVO setSTORE_CODE(String STORE_CODE) {
        this.STORE_CODE = STORE_CODE;
        return this;
    }

    public int getDELIVERER_ID() {
        return DELIVERER_ID;
    }

    public COrderDetailVO setDELIVERER_ID(int DELIVERER_ID) {
        this.DELIVERER_ID = DELIVERER_ID;
        return this;
    }

    public String getDELIVERER_NAME() {
        return DELIVERER_NAME;
    }

    public COrderDetailVO setDELIVERER_NAME(String DELIVERER_NAME) {
        this.DELIVERER_NAME = DELIVERER_NAME;
        return this;
    }

    public String getDELIVER_CODE() {
        return DELIVER_CODE;
    }

    public COrderDetailVO setDELIVER_CODE(String DELIVER_CODE) {
        this.DELIVER_CODE = DELIVER_CODE;
        return this;
    }

    public COrderDetailAppointVO getAPPOINTMENT_INFO() {
        return APPOINTMENT_INFO;
    }

    public COrderDetailVO setAPPOINTMENT_INFO(COrderDetailAppointVO APPOINTMENT_INFO) {
        this.APPOINTMENT_INFO = APPOINTMENT_INFO;
        return this;
    }

    public COrderDetailAddressVO getSHIPPING_ADDRESS() {
        return SHIPPING_ADDRESS;
    }

    public COrderDetailVO setSHIPPING_ADDRESS(COrderDetailAddressVO SHIPPING_ADDRESS) {
        this.SHIPPING_ADDRESS = SHIPPING_ADDRESS;
        return this;
    }

    public COrderDetailInvoiceVO getINVOICE_INFO() {
        return INVOICE_INFO;
    }

    public COrderDetailVO setINVOICE_INFO(COrderDetailInvoiceVO INVOICE_INFO) {
        this.INVOICE_INFO = INVOICE_INFO;
        return this;
    }

    /**
     * Returns the live list, not a copy, so edits by the caller change this order detail.
     */
    public List<CMyOrderProductVO> getORDER_ITEMS() {
        return ORDER_ITEMS;
    }

    public COrderDetailVO setORDER_ITEMS(List<CMyOrderProductVO> ORDER_ITEMS) {
        this.ORDER_ITEMS = ORDER_ITEMS;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The twenty scalar fields come first, in declaration order, and the constructor reads
        // each with the same type. For example, dropping the readInt for WEB_STATUS would make
        // ORDER_TYPE take the status value and shift every field after it.
        dest.writeString(this.CODE);
        dest.writeInt(this.WEB_STATUS);
        dest.writeInt(this.ORDER_TYPE);
        dest.writeString(this.ORDER_TIME);
        dest.writeString(this.PAYMENT_LIMIT_TIME);
        dest.writeDouble(this.GOODS_PRICE);
        dest.writeDouble(this.DELIVERY_COST);
        dest.writeDouble(this.ADDITIONAL_COST);
        dest.writeDouble(this.ACTIVITY_PAY);
        dest.writeDouble(this.PAY_PRICE);
        dest.writeInt(this.BONUS_PAY);
        dest.writeInt(this.PAYMENT_TYPE);
        dest.writeString(this.PAYMENT_TYPE_NAME);
        dest.writeString(this.CUSTOMER_MESSAGE);
        dest.writeString(this.APPOINTMENT_NO);
        dest.writeInt(this.DELIVERY_WAY);
        dest.writeString(this.STORE_CODE);
        dest.writeInt(this.DELIVERER_ID);
        dest.writeString(this.DELIVERER_NAME);
        dest.writeString(this.DELIVER_CODE);
        // writeParcelable stores the concrete class name before the object's own data, or a null
        // marker, and passes flags on to the nested writeToParcel.
        dest.writeParcelable(this.APPOINTMENT_INFO, flags);
        dest.writeParcelable(this.SHIPPING_ADDRESS, flags);
        dest.writeParcelable(this.INVOICE_INFO, flags);
        // writeTypedList writes the size (or -1 for null) and then each element without class
        // names, which is why the reader must name the element CREATOR.
        dest.writeTypedList(this.ORDER_ITEMS);
    }

    /**
     * Empty constructor for code that fills the object through the chained setters. Every
     * reference field starts null and every number at 0.
     */
    public COrderDetailVO() {
    }

    protected COrderDetailVO(Parcel in) {
        this.CODE = in.readString();
        this.WEB_STATUS = in.readInt();
        this.ORDER_TYPE = in.readInt();
        this.ORDER_TIME = in.readString();
        this.PAYMENT_LIMIT_TIME = in.readString();
        this.GOODS_PRICE = in.readDouble();
        this.DELIVERY_COST = in.readDouble();
        this.ADDITIONAL_COST = in.readDouble();
        this.ACTIVITY_PAY = in.readDouble();
        this.PAY_PRICE = in.readDouble();
        this.BONUS_PAY = in.readInt();
        this.PAYMENT_TYPE = in.readInt();
        this.PAYMENT_TYPE_NAME = in.readString();
        this.CUSTOMER_MESSAGE = in.readString();
        this.APPOINTMENT_NO = in.readString();
        this.DELIVERY_WAY = in.readInt();
        this.STORE_CODE = in.readString();
        this.DELIVERER_ID = in.readInt();
        this.DELIVERER_NAME = in.readString();
        this.DELIVER_CODE = in.readString();
        // Passing each nested type's own class loader lets readParcelable find the app class when
        // it resolves the name written by writeParcelable.
        this.APPOINTMENT_INFO = in.readParcelable(COrderDetailAppointVO.class.getClassLoader());
        this.SHIPPING_ADDRESS = in.readParcelable(COrderDetailAddressVO.class.getClassLoader());
        this.INVOICE_INFO = in.readParcelable(COrderDetailInvoiceVO.class.getClassLoader());
        // createTypedArrayList reads the size written by writeTypedList and rebuilds each element
        // through the given CREATOR into a new ArrayList.
        this.ORDER_ITEMS = in.createTypedArrayList(CMyOrderProductVO.CREATOR);
    }

    /**
     * Android finds this public static final CREATOR by name when unparceling, including when a
     * COrderDetailVO is itself nested in another Parcel.
     */
    public static final Parcelable.Creator<COrderDetailVO> CREATOR = new Parcelable.Creator<COrderDetailVO>() {
        @Override
        public COrderDetailVO createFromParcel(Parcel source) {
            return new COrderDetailVO(source);
        }

        @Override
        public COrderDetailVO[] newArray(int size) {
            return new COrderDetailVO[size];
        }
    };
}
