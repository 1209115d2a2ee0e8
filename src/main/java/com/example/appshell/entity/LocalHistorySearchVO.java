/*
 * Records one local search history entry: the query text plus int codes for what was searched and
 * in which channel, with chainable setters and Parcelable support. name is written as a string and
 * type and channel_id as ints, and the Parcel constructor reads them back in that same order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地搜索记录：type 1商品 2门店 3资讯，channel_id 1普通 2积分商城
 */
public class LocalHistorySearchVO implements Parcelable {
    private String name;
    /**
     * A primitive int, so an unset value is 0, which is none of the codes listed in the class
     * comment.
     */
    private int type;
    private int channel_id;

    public String getName() {
        return name;
    }

    public LocalHistorySearchVO setName(String name) {
        this.name = name;
        return this;
    }

    public int getType() {
        return type;
    }

    public LocalHistorySearchVO setType(int type) {
        this.type = type;
        return this;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public LocalHistorySearchVO setChannel_id(int channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.channel_id);
    }

    public LocalHistorySearchVO() {
    }

    /**
     * The readInt calls must follow readString, mirroring writeToParcel; reading the ints first
     * would misread the string's data.
     */
    protected LocalHistorySearchVO(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.channel_id = in.readInt();
    }

    public static final Creator<LocalHistorySearchVO> CREATOR = new Creator<LocalHistorySearchVO>() {
        @Override
        public LocalHistorySearchVO createFromParcel(Parcel source) {
            return new LocalHistorySearchVO(source);
        }

        @Override
        public LocalHistorySearchVO[] newArray(int size) {
            return new LocalHistorySearchVO[size];
        }
    };
}
