/*
 * Holds one advertisement entry (titles, image and video addresses, jump type, link and content,
 * linked object, series, news and channel ids) for JSON binding with Gson and for passing through
 * Android Parcels. Gson binds fields directly by reflection, and two fields carry @SerializedName
 * so they map to differently named JSON keys. writeToParcel and the Parcel constructor move 25 of
 * the 28 fields as strings in one shared order. width, height and isSizeReady are left out and
 * reset to their initial values on the receiving side. Most setters return this for chaining.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 首页广告实体
 */
public class HAdvertisementVO implements Parcelable{
    /**
     * width and height start as the string "0" rather than null, and are not parcelled, so an
     * unparcelled copy reports "0" until set again.
     */
    private String width = "0";
    private String height = "0";
    /**
     * This flag is set only through setSizeReady; it defaults to false and, not being parcelled,
     * is false again in any copy rebuilt from a Parcel.
     */
    private boolean isSizeReady = false;

    private String id;
    private String createTime;
    private String title;
    private String secondlyTitle;
    private String imgPath;
    private String jumpType;
    private String content;
    private String linkurl;
    private String objectId;
    private String objectName;
    private String theClient;
    private String type;
    private String series_id;
    private String seriesName;
    private String consulta_id;
    private String news_id;
    private String silent_video_url;
    private String audio_video_url;
    private String video_cover_img;
    private String video_cover_img2;
    private String channel_id;
    /**
     * Gson fills this field from the JSON key channel_id_2, so the Java name category_code does
     * not appear in the JSON.
     */
    @SerializedName("channel_id_2")
    private String category_code;
    /**
     * Gson binds this field to the JSON key category_codess; renaming the field in Java does not
     * change the key it reads.
     */
    @SerializedName("category_codess")
    private String product_type_code;
    /**
     * app_type and app_data are plain strings carried through Gson and parcels with no processing
     * in this class.
     */
    private String app_type;
    private String app_data;

    public boolean isSizeReady() {
        return isSizeReady;
    }

    /**
     * This setter returns void, unlike the chaining setters below.
     */
    public void setSizeReady(boolean sizeReady) {
        isSizeReady = sizeReady;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Width is stored as a string; callers converting it to a number must handle non-numeric or
     * null values themselves.
     */
    public HAdvertisementVO setWidth(String width) {
        this.width = width;
        return this;
    }

    public String getHeight() {
        return height;
    }

    public HAdvertisementVO setHeight(String height) {
        this.height = height;
        return this;
    }

    public String getId() {
        return id;
    }

    public HAdvertisementVO setId(String id) {
        this.id = id;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public HAdvertisementVO setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public HAdvertisementVO setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSecondlyTitle() {
        return secondlyTitle;
    }

    public HAdvertisementVO setSecondlyTitle(String secondlyTitle) {
        this.secondlyTitle = secondlyTitle;
        return this;
    }

    public String getImgPath() {
        return imgPath;
    }

    public HAdvertisementVO setImgPath(String imgPath) {
        this.imgPath = imgPath;
        return this;
    }

    public String getJumpType() {
        return jumpType;
    }

    public HAdvertisementVO setJumpType(String jumpType) {
        this.jumpType = jumpType;
        return this;
    }

    public String getContent() {
        return content;
    }

    public HAdvertisementVO setContent(String content) {
        this.content = content;
        return this;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public HAdvertisementVO setLinkurl(String linkurl) {
        this.linkurl = linkurl;
        return this;
    }

    public String getObjectId() {
        return objectId;
    }

    public HAdvertisementVO setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public String getObjectName() {
        return objectName;
    }

    public HAdvertisementVO setObjectName(String objectName) {
        this.objectName = objectName;
        return this;
    }

    public String getTheClient() {
        return theClient;
    }

    public HAdvertisementVO setTheClient(String theClient) {
        this.theClient = theClient;
        return this;
    }

    public String getType() {
        return type;
    }

    public HAdvertisementVO setType(String type) {
        this.type = type;
        return this;
    }

    public String getSeries_id() {
        return series_id;
    }

    public HAdvertisementVO setSeries_id(String series_id) {
        this.series_id = series_id;
        return this;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public HAdvertisementVO setSeriesName(String seriesName) {
        this.seriesName = seriesName;
        return this;
    }

    public String getConsulta_id() {
        return consulta_id;
    }

    public HAdvertisementVO setConsulta_id(String consulta_id) {
        this.consulta_id = consulta_id;
        return this;
    }

    public String getNews_id() {
        return news_id;
    }

    public HAdvertisementVO setNews_id(String news_id) {
        this.news_id = news_id;
        return this;
    }

    public String getSilent_video_url() {
        return silent_video_url;
    }

    public HAdvertisementVO setSilent_video_url(String silent_video_url) {
        this.silent_video_url = silent_video_url;
        return this;
    }

    public String getAudio_video_url() {
        return audio_video_url;
    }

    public HAdvertisementVO setAudio_video_url(String audio_video_url) {
        this.audio_video_url = audio_video_url;
        return this;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public HAdvertisementVO setVideo_cover_img(String video_cover_img) {
        this.video_cover_img = video_cover_img;
        return this;
    }

    public String getVideo_cover_img2() {
        return video_cover_img2;
    }

    public HAdvertisementVO setVideo_cover_img2(String video_cover_img2) {
        this.video_cover_img2 = video_cover_img2;
        return this;
    }

    /**
     * Example: a channel_id of "3.0" is overwritten with "3", so later getter calls and
     * writeToParcel see "3"; Gson binds the field directly, so a freshly parsed object still holds
     * "3.0" until this getter runs.
     */
    public String getChannel_id() {
        // Keep only the part before the first '.'
        if(channel_id!= null && channel_id.contains(".") ){
            channel_id = channel_id.substring(0,channel_id.indexOf("."));
        }
        return channel_id;
    }

    /**
     * Stores the raw value; any dot suffix is removed only on the next getChannel_id call.
     */
    public HAdvertisementVO setChannel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public String getCategory_code() {
        return category_code;
    }

    public HAdvertisementVO setCategory_code(String category_code) {
        this.category_code = category_code;
        return this;
    }

    public String getProduct_type_code() {
        return product_type_code;
    }

    public HAdvertisementVO setProduct_type_code(String product_type_code) {
        this.product_type_code = product_type_code;
        return this;
    }

    public String getApp_type() {
        return app_type;
    }

    public HAdvertisementVO setApp_type(String app_type) {
        this.app_type = app_type;
        return this;
    }

    public String getApp_data() {
        return app_data;
    }

    public HAdvertisementVO setApp_data(String app_data) {
        this.app_data = app_data;
        return this;
    }


    /**
     * Gson can use this no-argument constructor, which also applies the field initializers for
     * width, height and isSizeReady.
     */
    public HAdvertisementVO() {
    }

    /**
     * Reads 25 strings in the exact order writeToParcel writes them; adding or reordering a field
     * in one place but not the other shifts every following value into the wrong field. width,
     * height and isSizeReady keep their initializers here.
     */
    protected HAdvertisementVO(Parcel in) {
        this.id = in.readString();
        this.createTime = in.readString();
        this.title = in.readString();
        this.secondlyTitle = in.readString();
        this.imgPath = in.readString();
        this.jumpType = in.readString();
        this.content = in.readString();
        this.linkurl = in.readString();
        this.objectId = in.readString();
        this.objectName = in.readString();
        this.theClient = in.readString();
        this.type = in.readString();
        this.series_id = in.readString();
        this.seriesName = in.readString();
        this.consulta_id = in.readString();
        this.news_id = in.readString();
        this.silent_video_url = in.readString();
        this.audio_video_url = in.readString();
        this.video_cover_img = in.readString();
        this.video_cover_img2 = in.readString();
        // Reads whatever channel_id was written, which is already trimmed only if getChannel_id
        // ran on the sender before writing.
        this.channel_id = in.readString();
        // Read by position, so the @SerializedName keys play no part in parcelling.
        this.category_code = in.readString();
        this.product_type_code = in.readString();
        this.app_type = in.readString();
        this.app_data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts with id and ends with app_data and must match the Parcel
        // constructor above field for field.
        dest.writeString(this.id);
        dest.writeString(this.createTime);
        dest.writeString(this.title);
        dest.writeString(this.secondlyTitle);
        dest.writeString(this.imgPath);
        dest.writeString(this.jumpType);
        dest.writeString(this.content);
        dest.writeString(this.linkurl);
        dest.writeString(this.objectId);
        dest.writeString(this.objectName);
        dest.writeString(this.theClient);
        dest.writeString(this.type);
        dest.writeString(this.series_id);
        dest.writeString(this.seriesName);
        dest.writeString(this.consulta_id);
        dest.writeString(this.news_id);
        dest.writeString(this.silent_video_url);
        dest.writeString(this.audio_video_url);
        dest.writeString(this.video_cover_img);
        dest.writeString(this.video_cover_img2);
        // Writes the field directly, bypassing the getter's trimming.
        dest.writeString(this.channel_id);
        dest.writeString(this.category_code);
        dest.writeString(this.product_type_code);
        dest.writeString(this.app_type);
        dest.writeString(this.app_data);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data contains no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable: the framework and CacheProductVO's readParcelable call use
     * createFromParcel to rebuild instances and newArray to allocate arrays.
     */
    public static final Parcelable.Creator<HAdvertisementVO> CREATOR = new Parcelable.Creator<HAdvertisementVO>() {
        @Override
        public HAdvertisementVO createFromParcel(Parcel source) {
            return new HAdvertisementVO(source);
        }

        @Override
        public HAdvertisementVO[] newArray(int size) {
            return new HAdvertisementVO[size];
        }
    };


}
