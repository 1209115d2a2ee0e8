/*
 * A news category (title, id, alias) that implements both Parcelable and Serializable, so it can
 * travel through either an Android Parcel or Java serialization.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 资讯分类
 */
public class CSNewsTypeVO implements Parcelable, Serializable {
    private String title; //分类名称
    private String cat;   //分类ID
    private String alias; //分类别名

    public String getTitle() {
        return title;
    }

    /**
     * Returns this for chaining. Only the title has a setter; within this class, cat and alias are
     * set only by the Parcel constructor.
     */
    public CSNewsTypeVO setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCat() {
        return cat;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.title);
        dest.writeString(this.cat);
        dest.writeString(this.alias);
    }

    public CSNewsTypeVO() {
    }

    /**
     * Java serialization restores fields without calling this constructor, so any new field must
     * be added both here and to writeToParcel to survive a Parcel trip.
     */
    protected CSNewsTypeVO(Parcel in) {
        this.title = in.readString();
        this.cat = in.readString();
        this.alias = in.readString();
    }

    public static final Creator<CSNewsTypeVO> CREATOR = new Creator<CSNewsTypeVO>() {
        @Override
        public CSNewsTypeVO createFromParcel(Parcel source) {
            return new CSNewsTypeVO(source);
        }

        @Override
        public CSNewsTypeVO[] newArray(int size) {
            return new CSNewsTypeVO[size];
        }
    };
}
