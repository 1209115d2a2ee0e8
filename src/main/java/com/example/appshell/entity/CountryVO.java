/*
 * Represents a country as a list of province nodes. It is Parcelable, so the whole province list,
 * and whatever each ProvinceVO parcels in turn, can be passed between components.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 国家节点，子节点为省份
 */
public class CountryVO implements Parcelable {
    /**
     * The only state here; a country with a null list parcels and restores as null.
     */
    private List<ProvinceVO> CHILDREN;

    public List<ProvinceVO> getCHILDREN() {
        return CHILDREN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeTypedList(this.CHILDREN);
    }

    public CountryVO() {
    }

    protected CountryVO(Parcel in) {
        // Uses ProvinceVO's CREATOR, which must match the element type written by writeTypedList.
        this.CHILDREN = in.createTypedArrayList(ProvinceVO.CREATOR);
    }

    public static final Creator<CountryVO> CREATOR = new Creator<CountryVO>() {
        @Override
        public CountryVO createFromParcel(Parcel source) {
            return new CountryVO(source);
        }

        @Override
        public CountryVO[] newArray(int size) {
            return new CountryVO[size];
        }
    };
}
