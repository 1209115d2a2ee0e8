/*
 * Holds one product review (reviewer identity and avatar, anonymity flag, text, official reply,
 * score, image list, store and order references, time and member phone) and makes it Parcelable
 * for hand-off between Android components. writeToParcel and the protected Parcel constructor
 * share one field order, which differs from the declaration order. CREATOR rebuilds instances from
 * a Parcel. Most setters return this for chaining, while the ones writing MEMBERNAME,
 * OFFICIALREPLY and MEMBERMOBILE return void.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 评论内容
 */
public class CProductCommentVO implements Parcelable {

    private long USER_ID;            //会员ID
    /**
     * ANONYMOUS and PERCENT are stored as raw ints. This class does not range-check them or hide
     * reviewer fields when ANONYMOUS is set.
     */
    private int ANONYMOUS;           //是否匿名
    private String MEMBERNAME;       //会员名称
    private String NICK_NAME;        //评论人
    private String USER_IMAGE;       //用于人头像
    private String DETAIL;           //评论内容
    private String OFFICIALREPLY;    //官方回复
    private int PERCENT;             //评分
    private List<String> IMAGES_LIST;//评价图片集合,
    private String STORE_CODE;       //门店ID
    private String STORE_NAME;       //门店名称
    private String ORDER_CODE;       //订单号
    private String CREATE_TIME;      //评论时间
    private String MEMBERMOBILE;     //会员手机

    public String getMEMBERNAME() {
        return MEMBERNAME;
    }

    public void setMEMBERNAME(String memberName) {
        MEMBERNAME = memberName;
    }

    /**
     * getOFFICIALREPLAY and setOFFICIALREPLAY read and write the OFFICIALREPLY field, so search
     * for both spellings when tracing the reply.
     */
    public String getOFFICIALREPLAY() {
        return OFFICIALREPLY;
    }

    public void setOFFICIALREPLAY(String officialReply) {
        OFFICIALREPLY = officialReply;
    }

    public long getUSER_ID() {
        return USER_ID;
    }

    public CProductCommentVO setUSER_ID(long USER_ID) {
        this.USER_ID = USER_ID;
        return this;
    }

    public int getANONYMOUS() {
        return ANONYMOUS;
    }

    public CProductCommentVO setANONYMOUS(int ANONYMOUS) {
        this.ANONYMOUS = ANONYMOUS;
        return this;
    }

    public String getNICK_NAME() {
        return NICK_NAME;
    }

    public CProductCommentVO setNICK_NAME(String NICK_NAME) {
        this.NICK_NAME = NICK_NAME;
        return this;
    }

    public String getUSER_IMAGE() {
        return USER_IMAGE;
    }

    public CProductCommentVO setUSER_IMAGE(String USER_IMAGE) {
        this.USER_IMAGE = USER_IMAGE;
        return this;
    }

    public String getDETAIL() {
        return DETAIL;
    }

    public CProductCommentVO setDETAIL(String DETAIL) {
        this.DETAIL = DETAIL;
        return this;
    }

    public int getPERCENT() {
        return PERCENT;
    }

    public CProductCommentVO setPERCENT(int PERCENT) {
        this.PERCENT = PERCENT;
        return this;
    }

    /**
     * Returns the stored list reference, so changes by the caller alter this review.
     */
    public List<String> getIMAGES_LIST() {
        return IMAGES_LIST;
    }

    public CProductCommentVO setIMAGES_LIST(List<String> IMAGES_LIST) {
        this.IMAGES_LIST = IMAGES_LIST;
        return this;
    }

    public String getSTORE_CODE() {
        return STORE_CODE;
    }

    public CProductCommentVO setSTORE_CODE(String STORE_CODE) {
        this.STORE_CODE = STORE_CODE;
        return this;
    }

    public String getSTORE_NAME() {
        return STORE_NAME;
    }

    public CProductCommentVO setSTORE_NAME(String STORE_NAME) {
        this.STORE_NAME = STORE_NAME;
        return this;
    }

    public String getORDER_CODE() {
        return ORDER_CODE;
    }

    public CProductCommentVO setORDER_CODE(String ORDER_CODE) {
        this.ORDER_CODE = ORDER_CODE;
        return this;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public CProductCommentVO setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
        return this;
    }

    public String getMEMBERMOBILE() {
        return MEMBERMOBILE;
    }

    public void setMEMBERMOBILE(String memberMobile) {
        MEMBERMOBILE = memberMobile;
    }

    /**
     * Builds an empty review: the strings and IMAGES_LIST are null, USER_ID is 0L, and ANONYMOUS
     * and PERCENT are 0.
     */
    public CProductCommentVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // USER_ID goes out as a long (8 bytes) and must be read with readLong. Reading it as an
        // int would leave 4 bytes behind that then corrupt ANONYMOUS and everything after it.
        dest.writeLong(this.USER_ID);
        dest.writeInt(this.ANONYMOUS);
        dest.writeString(this.MEMBERNAME);
        dest.writeString(this.NICK_NAME);
        dest.writeString(this.USER_IMAGE);
        dest.writeString(this.DETAIL);
        dest.writeInt(this.PERCENT);
        // A null IMAGES_LIST is written as a null marker and read back as null, not as an empty
        // list.
        dest.writeStringList(this.IMAGES_LIST);
        dest.writeString(this.STORE_CODE);
        dest.writeString(this.STORE_NAME);
        dest.writeString(this.ORDER_CODE);
        dest.writeString(this.CREATE_TIME);
        dest.writeString(this.MEMBERMOBILE);
        // OFFICIALREPLY is written last even though it is declared after DETAIL. The constructor
        // reads it last too, and that matching position, not declaration order, is what keeps the
        // Parcel readable.
        dest.writeString(this.OFFICIALREPLY);
    }

    protected CProductCommentVO(Parcel in) {
        this.USER_ID = in.readLong();
        this.ANONYMOUS = in.readInt();
        this.MEMBERNAME = in.readString();
        this.NICK_NAME = in.readString();
        this.USER_IMAGE = in.readString();
        this.DETAIL = in.readString();
        this.PERCENT = in.readInt();
        this.IMAGES_LIST = in.createStringArrayList();
        this.STORE_CODE = in.readString();
        this.STORE_NAME = in.readString();
        this.ORDER_CODE = in.readString();
        this.CREATE_TIME = in.readString();
        this.MEMBERMOBILE = in.readString();
        this.OFFICIALREPLY = in.readString();
    }

    /**
     * It must be public static final and named CREATOR so Android can find it when rebuilding a
     * review from a Parcel.
     */
    public static final Parcelable.Creator<CProductCommentVO> CREATOR = new Parcelable.Creator<CProductCommentVO>() {
        @Override
        public CProductCommentVO createFromParcel(Parcel source) {
            return new CProductCommentVO(source);
        }

        @Override
        public CProductCommentVO[] newArray(int size) {
            return new CProductCommentVO[size];
        }
    };
}
