/*
 * Wraps a list of COrderCommentVO so the whole list can be passed as one Parcelable; the only
 * transport code here writes and reads that single list.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论列表VO
 */

public class COrderCommentListVO implements Parcelable {


    private List<COrderCommentVO> Comments;
    public List<COrderCommentVO> getComments() {
        return Comments;
    }
    public COrderCommentListVO setComments(List<COrderCommentVO> Comments) {
        this.Comments = Comments;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type, so COrderCommentVO entries go out with their
        // class name and are read back through that class's loader.
        dest.writeList(this.Comments);
    }

    public COrderCommentListVO() {
    }

    protected COrderCommentListVO(Parcel in) {
        // The list is created first because readList fills a list it is given, so Comments is a
        // list object after unparceling.
        this.Comments = new ArrayList<COrderCommentVO>();
        in.readList(this.Comments, COrderCommentVO.class.getClassLoader());
    }

    public static final Creator<COrderCommentListVO> CREATOR = new Creator<COrderCommentListVO>() {
        @Override
        public COrderCommentListVO createFromParcel(Parcel source) {
            return new COrderCommentListVO(source);
        }

        @Override
        public COrderCommentListVO[] newArray(int size) {
            return new COrderCommentListVO[size];
        }
    };
}
