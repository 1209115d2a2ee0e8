/*
 * Carries six order counts (total, pending, shipping, finished, canceled, deleted) as plain ints,
 * and lets them pass between Android components as a Parcel. writeToParcel writes the six ints in
 * a fixed order. The protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two lists must stay in step.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单数量VO
 */
public class COrderCountVO implements Parcelable {

    /**
     * Each count starts at 0, so a new instance from the no-arg constructor reports zero for every
     * state until a setter runs.
     */
    private int Total = 0;//总数
    private int Pending = 0;//待处理
    private int Shipping = 0;//待收获
    private int Finished = 0;//已完成
    private int Canceled = 0;//已取消
    private int Deleted = 0;//已删除

    public int getTotal() {
        return Total;
    }

    /**
     * Unlike the setters in the sibling order classes, these return nothing and cannot be chained.
     */
    public void setTotal(int total) {
        Total = total;
    }

    public int getPending() {
        return Pending;
    }

    public void setPending(int pending) {
        Pending = pending;
    }

    public int getShipping() {
        return Shipping;
    }

    public void setShipping(int shipping) {
        Shipping = shipping;
    }

    public int getFinished() {
        return Finished;
    }

    public void setFinished(int finished) {
        Finished = finished;
    }

    public int getCanceled() {
        return Canceled;
    }

    public void setCanceled(int canceled) {
        Canceled = canceled;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six 4-byte ints, 24 bytes in all. Adding a field here without a readInt at the matching
        // spot in the constructor would shift every later count.
        dest.writeInt(this.Total);
        dest.writeInt(this.Pending);
        dest.writeInt(this.Shipping);
        dest.writeInt(this.Finished);
        dest.writeInt(this.Canceled);
        dest.writeInt(this.Deleted);
    }

    public COrderCountVO() {
    }

    protected COrderCountVO(Parcel in) {
        this.Total = in.readInt();
        this.Pending = in.readInt();
        this.Shipping = in.readInt();
        this.Finished = in.readInt();
        this.Canceled = in.readInt();
        this.Deleted = in.readInt();
    }

    public static final Parcelable.Creator<COrderCountVO> CREATOR = new Parcelable.Creator<COrderCountVO>() {
        @Override
        public COrderCountVO createFromParcel(Parcel source) {
            return new COrderCountVO(source);
        }

        @Override
        public COrderCountVO[] newArray(int size) {
            return new COrderCountVO[size];
        }
    };
}
