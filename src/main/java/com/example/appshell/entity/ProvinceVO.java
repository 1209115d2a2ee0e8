/*
 * Describes a province with its id, name and list of CityVO children, and implements Parcelable so
 * a province and its cities can be passed between Android components. writeToParcel writes id,
 * name and then each city through CityVO's own parcelling, and the Parcel constructor reads them
 * back in that order using CityVO.CREATOR.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 省份节点，子节点为城市
 */
public class ProvinceVO implements Parcelable {
    private int AREA_ID;
    private String AREA_NAME;
    /**
     * May be null; a null list is parcelled as null and comes back as null.
     */
    private List<CityVO> CHILDREN;

    public int getAREA_ID() {
        return AREA_ID;
    }

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public List<CityVO> getCHILDREN() {
        return CHILDREN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.AREA_ID);
        dest.writeString(this.AREA_NAME);
        dest.writeTypedList(this.CHILDREN);
    }

    public ProvinceVO() {
    }

    protected ProvinceVO(Parcel in) {
        this.AREA_ID = in.readInt();
        this.AREA_NAME = in.readString();
        this.CHILDREN = in.createTypedArrayList(CityVO.CREATOR);
    }

    public static final Creator<ProvinceVO> CREATOR = new Creator<ProvinceVO>() {
        @Override
        public ProvinceVO createFromParcel(Parcel source) {
            return new ProvinceVO(source);
        }

        @Override
        public ProvinceVO[] newArray(int size) {
            return new ProvinceVO[size];
        }
    };
}
