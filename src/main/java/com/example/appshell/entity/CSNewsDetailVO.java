/*
 * Carries a full news article and makes it Parcelable: seven text fields, a tag list, and three
 * lists of related products, related articles and ads. writeToParcel writes the strings, then the
 * tag list, then the three typed lists, and the Parcel constructor reads them back in that exact
 * sequence. Each typed list depends on its element class's own CREATOR and writeToParcel.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 资讯详情
 */
public class CSNewsDetailVO implements Parcelable {
    private String id;
    private String title;                         //标题
    /**
     * HTML markup is kept as one raw string; nothing here parses or renders it.
     */
    private String content;                       //内容(html)
    private String crdate;                        //发布时间
    private String image;                         //封面
    private String remark;                        //摘要
    private String category;                      //分类
    private List<String> keywords;                //标签
    /**
     * Each element type must be Parcelable with a CREATOR, because this list goes through
     * writeTypedList and createTypedArrayList.
     */
    private List<CacheProductVO> sku;             //相关商品
    private List<CSNewsRelateVO> related_article; //相关资讯
    private List<HAdvertisementVO> ad;            //广告

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCrdate() {
        return crdate;
    }

    public String getImage() {
        return image;
    }

    public String getRemark() {
        return remark;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<CacheProductVO> getSku() {
        return sku;
    }

    public List<CSNewsRelateVO> getRelated_article() {
        return related_article;
    }

    public List<HAdvertisementVO> getAd() {
        return ad;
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
        dest.writeString(this.content);
        dest.writeString(this.crdate);
        dest.writeString(this.image);
        dest.writeString(this.remark);
        dest.writeString(this.category);
        // writeStringList records the size first, or a null marker, so createStringArrayList can
        // rebuild a null list as null and an empty list as empty.
        dest.writeStringList(this.keywords);
        // writeTypedList writes each element through that element's own writeToParcel, so changing
        // the field order inside CacheProductVO also changes this stream.
        dest.writeTypedList(this.sku);
        dest.writeTypedList(this.related_article);
        dest.writeTypedList(this.ad);
    }

    public CSNewsDetailVO() {
    }

    protected CSNewsDetailVO(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.crdate = in.readString();
        this.image = in.readString();
        this.remark = in.readString();
        this.category = in.readString();
        // Must mirror the write order: string list, then sku, related_article and ad. Swapping two
        // typed-list reads would hand one class's bytes to another class's CREATOR and corrupt
        // every field after it.
        this.keywords = in.createStringArrayList();
        this.sku = in.createTypedArrayList(CacheProductVO.CREATOR);
        this.related_article = in.createTypedArrayList(CSNewsRelateVO.CREATOR);
        this.ad = in.createTypedArrayList(HAdvertisementVO.CREATOR);
    }

    /**
     * Parcel readers find this public static field to rebuild articles; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<CSNewsDetailVO> CREATOR = new Creator<CSNewsDetailVO>() {
        @Override
        public CSNewsDetailVO createFromParcel(Parcel source) {
            return new CSNewsDetailVO(source);
        }

        @Override
        public CSNewsDetailVO[] newArray(int size) {
            return new CSNewsDetailVO[size];
        }
    };
}
