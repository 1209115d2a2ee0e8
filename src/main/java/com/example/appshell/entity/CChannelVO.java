/*
 * Parcelable channel record with an id and an on-sale value, whose setters return this for
 * chaining. The id getter trims anything from the first dot onward and writes the trimmed value
 * back into the field. writeToParcel writes id then on-sale, and the Parcel constructor reads them
 * back in that same order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 栏目频道
 */
public class CChannelVO implements Parcelable {

    private String CHANNEL_ID;  //栏目ID (如果有小数点，则过滤)

    private String ON_SALE;   //是否在售

    public String getCHANNEL_ID() {
        // Example: "12.0" becomes "12" and stays trimmed afterwards, while null or an id without a
        // dot is returned unchanged.
        if (CHANNEL_ID != null && CHANNEL_ID.contains(".")) {
            CHANNEL_ID = CHANNEL_ID.substring(0, CHANNEL_ID.indexOf("."));
        }

        return CHANNEL_ID;
    }

    public CChannelVO setCHANNEL_ID(String CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
        return this;
    }

    public String getON_SALE() {
        return ON_SALE;
    }

    public CChannelVO setON_SALE(String ON_SALE) {
        this.ON_SALE = ON_SALE;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field is written directly, so an id never read through the getter is parceled
        // untrimmed.
        dest.writeString(this.CHANNEL_ID);
        dest.writeString(this.ON_SALE);
    }

    public CChannelVO() {
    }

    protected CChannelVO(Parcel in) {
        this.CHANNEL_ID = in.readString();
        this.ON_SALE = in.readString();
    }

    public static final Creator<CChannelVO> CREATOR = new Creator<CChannelVO>() {
        @Override
        public CChannelVO createFromParcel(Parcel source) {
            return new CChannelVO(source);
        }

        @Override
        public CChannelVO[] newArray(int size) {
            return new CChannelVO[size];
        }
    };
}
