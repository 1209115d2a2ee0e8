/*
 * Models an area node that can hold child DistrictVO nodes, forming a tree of any depth that is
 * parcelled recursively. Setters return this for chaining.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DistrictVO implements Parcelable {

    private int AREA_ID;
    private String AREA_NAME;
    private List<DistrictVO> CHILDREN;

    public int getAREA_ID() {
        return AREA_ID;
    }

    public DistrictVO setAREA_ID(int AREA_ID) {
        this.AREA_ID = AREA_ID;
        return this;
    }

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public DistrictVO setAREA_NAME(String AREA_NAME) {
        this.AREA_NAME = AREA_NAME;
        return this;
    }

    public List<DistrictVO> getCHILDREN() {
        return CHILDREN;
    }

    public DistrictVO setCHILDREN(List<DistrictVO> CHILDREN) {
        this.CHILDREN = CHILDREN;
        return this;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.AREA_ID);
        dest.writeString(this.AREA_NAME);
        // Each child's writeToParcel runs inside this call, so a whole subtree is written
        // depth-first; a null CHILDREN list is written as -1 and ends that branch.
        dest.writeTypedList(this.CHILDREN);
    }

    public DistrictVO() {
    }

    protected DistrictVO(Parcel in) {
        this.AREA_ID = in.readInt();
        this.AREA_NAME = in.readString();
        // Uses this class's own CREATOR, which calls this constructor again for every child,
        // mirroring the recursive write; a branch written as null comes back as null, not as an
        // empty list.
        this.CHILDREN = in.createTypedArrayList(CREATOR);
    }

    public static final Parcelable.Creator<DistrictVO> CREATOR = new Parcelable.Creator<DistrictVO>() {
        @Override
        public DistrictVO createFromParcel(Parcel source) {
            return new DistrictVO(source);
        }

        @Override
        public DistrictVO[] newArray(int size) {
            return new DistrictVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
