/*
 * A news list entry that can be built with chained setters or rebuilt from a Parcel. Every setter
 * returns this. cate has only a getter, so within this class it is set only by the Parcel
 * constructor.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 资讯列表项
 */
public class CSNewsItemVO implements Parcelable {
    private String id;
    private String title;      //标题
    private String image;      //图片
    private String start;      //发布时间
    private List<String> tags; //标签
    private String cate;       //分类名称

    public String getId() {
        return id;
    }

    /**
     * Returns this so calls can be chained; for example, new CSNewsItemVO().setId(id).setTitle(t)
     * yields the same object with both fields set.
     */
    public CSNewsItemVO setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CSNewsItemVO setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImage() {
        return image;
    }

    public CSNewsItemVO setImage(String image) {
        this.image = image;
        return this;
    }

    public String getStart() {
        return start;
    }

    public CSNewsItemVO setStart(String start) {
        this.start = start;
        return this;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list also
     * show through getTags.
     */
    public CSNewsItemVO setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public String getCate() {
        return cate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.start);
        // tags sits between start and cate in the stream, and its size prefix tells the reader
        // where cate begins.
        dest.writeStringList(this.tags);
        dest.writeString(this.cate);
    }

    public CSNewsItemVO() {
    }

    protected CSNewsItemVO(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.start = in.readString();
        // Must stay fifth, matching writeToParcel, or cate would be read from the bytes of the tag
        // list.
        this.tags = in.createStringArrayList();
        this.cate = in.readString();
    }

    public static final Creator<CSNewsItemVO> CREATOR = new Creator<CSNewsItemVO>() {
        @Override
        public CSNewsItemVO createFromParcel(Parcel source) {
            return new CSNewsItemVO(source);
        }

        @Override
        public CSNewsItemVO[] newArray(int size) {
            return new CSNewsItemVO[size];
        }
    };
}
