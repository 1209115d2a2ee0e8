/*
 * Wraps the top-level list of CountryVO areas and parcels it with the untyped writeList/readList
 * pair instead of a typed list.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CountryListVO implements Parcelable {
    private List<CountryVO> AREAS;

    public List<CountryVO> getAREAS() {
        return AREAS;
    }

    public CountryListVO setAREAS(List<CountryVO> AREAS) {
        this.AREAS = AREAS;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type so readList can rebuild it using CountryVO's
        // class loader.
        dest.writeList(this.AREAS);
    }

    public CountryListVO() {
    }

    protected CountryListVO(Parcel in) {
        // readList only appends into the list passed to it, so AREAS is never null after
        // unparcelling, even if it was null when written.
        this.AREAS = new ArrayList<CountryVO>();
        in.readList(this.AREAS, CountryVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<CountryListVO> CREATOR = new Parcelable.Creator<CountryListVO>() {
        @Override
        public CountryListVO createFromParcel(Parcel source) {
            return new CountryListVO(source);
        }

        @Override
        public CountryListVO[] newArray(int size) {
            return new CountryListVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
