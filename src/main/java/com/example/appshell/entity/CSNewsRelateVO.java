/*
 * A related article shown with a news detail: id, title, image, time and tags. It is Parcelable,
 * so CSNewsDetailVO can write a list of them with writeTypedList and read them back through
 * CREATOR.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 相关资讯
 */
public class CSNewsRelateVO implements Parcelable {
    private String id;
    private String title;          //标题
    private String image;          //图片
    private String crdate;         //发布时间
    private List<String> keywords; //标签

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCrdate() {
        return crdate;
    }

    public List<String> getKeywords() {
        return keywords;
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
        dest.writeString(this.crdate);
        // The tag list goes last; a null list is written with a marker and reads back as null, not
        // as an empty list.
        dest.writeStringList(this.keywords);
    }

    public CSNewsRelateVO() {
    }

    protected CSNewsRelateVO(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.crdate = in.readString();
        // Reads must follow the write order exactly; all four strings share a type, so a swap
        // would not fail, only mislabel values.
        this.keywords = in.createStringArrayList();
    }

    /**
     * CSNewsDetailVO's Parcel constructor refers to this field, so renaming or removing it breaks
     * rebuilding articles that have related items.
     */
    public static final Creator<CSNewsRelateVO> CREATOR = new Creator<CSNewsRelateVO>() {
        @Override
        public CSNewsRelateVO createFromParcel(Parcel source) {
            return new CSNewsRelateVO(source);
        }

        @Override
        public CSNewsRelateVO[] newArray(int size) {
            return new CSNewsRelateVO[size];
        }
    };
}
