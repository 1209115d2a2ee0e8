/*
 * Describes one product image: its id, type id, sort position and a nested CacheProductImageTypeVO
 * for its source. It moves through an Android Parcel, with writeToParcel writing the id, type id,
 * sort number and nested object in that order, and the Parcel constructor reading them back the
 * same way.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品详情，商品图片 数组
 */
public class CacheProductImageVO implements Parcelable {
    private long img_id;
    private int img_type_id;
    private int sort_no;
    private CacheProductImageTypeVO img_src;

    public long getImg_id() {
        return img_id;
    }

    public CacheProductImageVO setImg_id(long img_id) {
        this.img_id = img_id;
        return this;
    }

    public int getImg_type_id() {
        return img_type_id;
    }

    public CacheProductImageVO setImg_type_id(int img_type_id) {
        this.img_type_id = img_type_id;
        return this;
    }

    public int getSort_no() {
        return sort_no;
    }

    public CacheProductImageVO setSort_no(int sort_no) {
        this.sort_no = sort_no;
        return this;
    }

    public CacheProductImageTypeVO getImg_src() {
        return img_src;
    }

    public CacheProductImageVO setImg_src(CacheProductImageTypeVO img_src) {
        this.img_src = img_src;
        return this;
    }

    public CacheProductImageVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.img_id);
        dest.writeInt(this.img_type_id);
        dest.writeInt(this.sort_no);
        // writeParcelable records the nested object's class name before its contents, and a null
        // img_src is written so that it reads back as null.
        dest.writeParcelable(this.img_src, flags);
    }

    protected CacheProductImageVO(Parcel in) {
        this.img_id = in.readLong();
        this.img_type_id = in.readInt();
        this.sort_no = in.readInt();
        // The class loader of CacheProductImageTypeVO lets Android resolve the class name stored
        // by writeParcelable; this read must stay last to match the write order.
        this.img_src = in.readParcelable(CacheProductImageTypeVO.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild images from a Parcel, as used for
     * CacheProductDetailVO's images list.
     */
    public static final Creator<CacheProductImageVO> CREATOR = new Creator<CacheProductImageVO>() {
        @Override
        public CacheProductImageVO createFromParcel(Parcel source) {
            return new CacheProductImageVO(source);
        }

        @Override
        public CacheProductImageVO[] newArray(int size) {
            return new CacheProductImageVO[size];
        }
    };
}
