/*
 * Wraps a single tag name as a Parcelable, writing and reading just that one string so it can be
 * passed between Android components.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品标签
 */
public class TagsBean implements Parcelable {
    /**
     * Has no setter; apart from the Parcel constructor nothing here assigns it, so new TagsBean()
     * holds null.
     */
    private String name;

    public String getName() {
        return name;
    }

    public TagsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    protected TagsBean(Parcel in) {
        this.name = in.readString();
    }

    public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
        @Override
        public TagsBean createFromParcel(Parcel source) {
            return new TagsBean(source);
        }

        @Override
        public TagsBean[] newArray(int size) {
            return new TagsBean[size];
        }
    };
}
