/*
 * Comment content for one ordered product. Every field and writeToParcel come from
 * CProductCommentVO. This class adds only its own CREATOR, so typed lists of it are rebuilt as
 * this subclass.
 */
package com.example.appshell.entity;

import android.os.Parcel;

/**
 * 订单商品的评价内容，字段与商品评论相同（CProductCommentVO）
 */
public class COrderCommentProductVO extends CProductCommentVO {

    public COrderCommentProductVO() {
    }

    /**
     * Passes the whole read to the parent constructor. The field order is therefore the one set by
     * the inherited writeToParcel.
     */
    protected COrderCommentProductVO(Parcel in) {
        super(in);
    }

    /**
     * Lets createTypedArrayList rebuild elements as COrderCommentProductVO rather than as the
     * parent type.
     */
    public static final Creator<COrderCommentProductVO> CREATOR = new Creator<COrderCommentProductVO>() {
        @Override
        public COrderCommentProductVO createFromParcel(Parcel source) {
            return new COrderCommentProductVO(source);
        }

        @Override
        public COrderCommentProductVO[] newArray(int size) {
            return new COrderCommentProductVO[size];
        }
    };
}
