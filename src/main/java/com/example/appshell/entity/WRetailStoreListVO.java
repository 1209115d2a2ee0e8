/*
 * Bundles a list of WRetailStoreVO entries, a PositionName string and a PageInfoVO into one
 * Parcelable. The list and the page object are parcelled through their own writeToParcel and
 * CREATOR.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WRetailStoreListVO implements Parcelable {


    private List<WRetailStoreVO> STORE_LIST;
    private String PositionName;
    private PageInfoVO PAGE;

    public List<WRetailStoreVO> getSTORE_LIST() {
        return STORE_LIST;
    }

    public WRetailStoreListVO setSTORE_LIST(List<WRetailStoreVO> STORE_LIST) {
        this.STORE_LIST = STORE_LIST;
        return this;
    }

    public String getPositionName() {
        return PositionName;
    }

    public WRetailStoreListVO setPositionName(String positionName) {
        PositionName = positionName;
        return this;
    }

    public PageInfoVO getPAGE() {
        return PAGE;
    }

    public WRetailStoreListVO setPAGE(PageInfoVO PAGE) {
        this.PAGE = PAGE;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count followed by each element's own output. A null list is
        // written as a -1 count and reads back as null rather than as an empty list.
        dest.writeTypedList(this.STORE_LIST);
        dest.writeString(this.PositionName);
        dest.writeParcelable(this.PAGE, flags);
    }

    public WRetailStoreListVO() {
    }

    protected WRetailStoreListVO(Parcel in) {
        // Builds a new ArrayList, turning each entry into a WRetailStoreVO through
        // WRetailStoreVO.CREATOR.
        this.STORE_LIST = in.createTypedArrayList(WRetailStoreVO.CREATOR);
        this.PositionName = in.readString();
        // writeParcelable stored the class name ahead of the data, so reading it back needs a
        // class loader that can find PageInfoVO.
        this.PAGE = in.readParcelable(PageInfoVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<WRetailStoreListVO> CREATOR = new Parcelable.Creator<WRetailStoreListVO>() {
        @Override
        public WRetailStoreListVO createFromParcel(Parcel source) {
            return new WRetailStoreListVO(source);
        }

        @Override
        public WRetailStoreListVO[] newArray(int size) {
            return new WRetailStoreListVO[size];
        }
    };
}
