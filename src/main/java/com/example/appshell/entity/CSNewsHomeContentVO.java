/*
 * One news item inside a home-page section, holding an integer display-style code plus image and
 * tag lists. It is Parcelable, so it can be written to and rebuilt from a Parcel field by field in
 * a fixed order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 资讯首页栏目中的资讯
 */
public class CSNewsHomeContentVO implements Parcelable {
    private String id;
    private String title;          //标题
    private String crdate;         //发布时间
    private int model;             //展示样式 0=左图右文 1=上文下图 其他=大图
    /**
     * A list rather than one string, so a single item can carry several image URLs. A null list
     * and an empty list stay distinct through the Parcel.
     */
    private List<String> image;    //图片
    private List<String> keywords; //标签

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCrdate() {
        return crdate;
    }

    public int getModel() {
        return model;
    }

    public List<String> getImage() {
        return image;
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
        dest.writeString(this.crdate);
        // model is written as a plain int between the strings and the lists; reading it with any
        // other call would shift every later field.
        dest.writeInt(this.model);
        dest.writeStringList(this.image);
        dest.writeStringList(this.keywords);
    }

    public CSNewsHomeContentVO() {
    }

    protected CSNewsHomeContentVO(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.crdate = in.readString();
        // Must stay fourth and use readInt, matching writeToParcel, or both lists would be read
        // from the wrong bytes.
        this.model = in.readInt();
        this.image = in.createStringArrayList();
        this.keywords = in.createStringArrayList();
    }

    public static final Creator<CSNewsHomeContentVO> CREATOR = new Creator<CSNewsHomeContentVO>() {
        @Override
        public CSNewsHomeContentVO createFromParcel(Parcel source) {
            return new CSNewsHomeContentVO(source);
        }

        @Override
        public CSNewsHomeContentVO[] newArray(int size) {
            return new CSNewsHomeContentVO[size];
        }
    };
}
