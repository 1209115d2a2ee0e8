/*
 * Represents a city area with a numeric id, a name and a list of DistrictVO children, parcelled as
 * an int, a string and a typed list in that order. Setters return this so a CityVO can be built in
 * one chained expression.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CityVO implements Parcelable {

    private int AREA_ID;
    private String AREA_NAME;
    private List<DistrictVO> CHILDREN;

    public int getAREA_ID() {
        return AREA_ID;
    }

    public CityVO setAREA_ID(int AREA_ID) {
        this.AREA_ID = AREA_ID;
        return this;
    }

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public CityVO setAREA_NAME(String AREA_NAME) {
        this.AREA_NAME = AREA_NAME;
        return this;
    }

    public List<DistrictVO> getCHILDREN() {
        return CHILDREN;
    }

    public CityVO setCHILDREN(List<DistrictVO> CHILDREN) {
        this.CHILDREN = CHILDREN;
        return this;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.AREA_ID);
        dest.writeString(this.AREA_NAME);
        // Each DistrictVO child writes its own subtree, so the whole area tree below this city
        // goes into the Parcel; a null CHILDREN list is written as -1 and read back as null.
        dest.writeTypedList(this.CHILDREN);
    }

    public CityVO() {
    }

    protected CityVO(Parcel in) {
        this.AREA_ID = in.readInt();
        this.AREA_NAME = in.readString();
        this.CHILDREN = in.createTypedArrayList(DistrictVO.CREATOR);
    }

    public static final Parcelable.Creator<CityVO> CREATOR = new Parcelable.Creator<CityVO>() {
        @Override
        public CityVO createFromParcel(Parcel source) {
            return new CityVO(source);
        }

        @Override
        public CityVO[] newArray(int size) {
            return new CityVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
