/*
 * Parcelable wrapper for the hot search keyword list, whose setter returns this for chaining. The
 * list goes out with writeList and comes back through readList into a new ArrayList.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜词实体
 */
public class CHotKeyWordListVO implements Parcelable {

    private List<CHotKeyWordVO> HotSearchKeywords;

    public List<CHotKeyWordVO> getHotSearchKeywords() {
        return HotSearchKeywords;
    }

    public CHotKeyWordListVO setHotSearchKeywords(List<CHotKeyWordVO> hotSearchKeywords) {
        HotSearchKeywords = hotSearchKeywords;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.HotSearchKeywords);
    }

    public CHotKeyWordListVO() {
    }

    protected CHotKeyWordListVO(Parcel in) {
        // A new list is created for readList to fill, so after unparceling the field is an empty
        // list, never null, even when null was written.
        this.HotSearchKeywords = new ArrayList<CHotKeyWordVO>();
        // CHotKeyWordVO's class loader lets readList rebuild the element objects.
        in.readList(this.HotSearchKeywords, CHotKeyWordVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<CHotKeyWordListVO> CREATOR = new Parcelable.Creator<CHotKeyWordListVO>() {
        @Override
        public CHotKeyWordListVO createFromParcel(Parcel source) {
            return new CHotKeyWordListVO(source);
        }

        @Override
        public CHotKeyWordListVO[] newArray(int size) {
            return new CHotKeyWordListVO[size];
        }
    };
}
