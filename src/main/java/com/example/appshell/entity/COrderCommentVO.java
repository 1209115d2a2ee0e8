/*
 * A product from an order that is waiting for a review. It holds product, order and store details,
 * whether it has been reviewed, and its existing comments. It can be passed as a Parcelable.
 * writeToParcel and the Parcel constructor handle the nine fields in one shared order and type
 * sequence.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单待评价商品
 */
public class COrderCommentVO implements Parcelable {
    /**
     * A long ID, so it is written and read with writeLong and readLong. Using readInt would shift
     * every later field.
     */
    private long PRODUCT_ID;                       //商品ID
    private String PRODUCT_NAME;                   //商品名称
    private String LIST_IMG_SRC;                   //商品图片
    private String ORDER_CODE;                     //订单号
    /**
     * The field comment lists 1 and 2 as online orders and 3 as store orders. No other value is
     * handled in this class.
     */
    private int ORDER_TYPE;                        //订单类型 1、2=电商 3=门店
    private String STORE_CODE;                     //门店编号
    private String STORE_NAME;                     //门店名称
    /**
     * Stored in the parcel as byte 1 or 0.
     */
    private boolean IF_COMMENTED;                  //是否已评价
    private List<COrderCommentProductVO> Comments; //评价内容

    public long getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public String getLIST_IMG_SRC() {
        return LIST_IMG_SRC;
    }

    public String getORDER_CODE() {
        return ORDER_CODE;
    }

    public int getORDER_TYPE() {
        return ORDER_TYPE;
    }

    public String getSTORE_CODE() {
        return STORE_CODE;
    }

    public String getSTORE_NAME() {
        return STORE_NAME;
    }

    public boolean isIF_COMMENTED() {
        return IF_COMMENTED;
    }

    public List<COrderCommentProductVO> getComments() {
        return Comments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeLong(this.PRODUCT_ID);
        dest.writeString(this.PRODUCT_NAME);
        dest.writeString(this.LIST_IMG_SRC);
        dest.writeString(this.ORDER_CODE);
        dest.writeInt(this.ORDER_TYPE);
        dest.writeString(this.STORE_CODE);
        dest.writeString(this.STORE_NAME);
        dest.writeByte(this.IF_COMMENTED ? (byte) 1 : (byte) 0);
        // A null list is written as a marker and comes back as null, not as an empty list.
        dest.writeTypedList(this.Comments);
    }

    public COrderCommentVO() {
    }

    /**
     * Reads back in the exact order written. A new field must go into the same position on both
     * sides.
     */
    protected COrderCommentVO(Parcel in) {
        this.PRODUCT_ID = in.readLong();
        this.PRODUCT_NAME = in.readString();
        this.LIST_IMG_SRC = in.readString();
        this.ORDER_CODE = in.readString();
        this.ORDER_TYPE = in.readInt();
        this.STORE_CODE = in.readString();
        this.STORE_NAME = in.readString();
        this.IF_COMMENTED = in.readByte() != 0;
        // Uses the subclass CREATOR, so the comments come back as COrderCommentProductVO.
        this.Comments = in.createTypedArrayList(COrderCommentProductVO.CREATOR);
    }

    public static final Creator<COrderCommentVO> CREATOR = new Creator<COrderCommentVO>() {
        @Override
        public COrderCommentVO createFromParcel(Parcel source) {
            return new COrderCommentVO(source);
        }

        @Override
        public COrderCommentVO[] newArray(int size) {
            return new COrderCommentVO[size];
        }
    };
}
