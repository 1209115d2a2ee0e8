/*
 * Holds one product record (pricing, stock counters, type codes, display text and images) and
 * moves it across Android Parcels. Setters return this so fields can be filled in a chain, except
 * setTags, which returns nothing. writeToParcel writes every field in a fixed order, and the
 * Parcel constructor reads them back in the same order. It rebuilds the nested sale-type, image
 * and tag lists through their CREATORs and the advertisement through readParcelable. getChannel_id
 * trims the stored channel id in place, so calling it before parcelling changes what gets written.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CacheProductVO implements Parcelable{
    private String code;
    private String name;
    /**
     * Read through getChannel_id, which may shorten this value in place; setChannel_id stores
     * whatever it is given.
     */
    private String channel_id;
    private String alias;
    private String url_key;
    private String description;
    private String mobile_description;
    private double price;
    private double sale_price;
    private int points;
    private String point_price;
    private int in_stock;
    private String product_type_code;
    private String product_type_name;
    private int on_sale;
    private int is_new;
    private int is_hot;
    private int is_360;
    private String image_url;
    private double earnest;
    private String movement_type;
    private int sales_volume;
    private int appointment_in_stock;
    /**
     * These nested objects must each be Parcelable, because the Parcel constructor rebuilds them
     * through CacheProductSaleTypeVO.CREATOR, CacheProductImageVO.CREATOR, TagsBean.CREATOR and
     * HAdvertisementVO's class loader.
     */
    private List<CacheProductSaleTypeVO> channel_on_sale;
    private List<CacheProductImageVO> images;
    private List<TagsBean> tags;
    private HAdvertisementVO advertisement;

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit in a setter chain.
     */
    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public String getCode() {
        return code;
    }

    public CacheProductVO setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public CacheProductVO setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Example: a stored "1002.01" becomes "1002" and the field itself is overwritten, so later
     * calls and writeToParcel see "1002"; a value without a dot, or null, is returned unchanged.
     */
    public String getChannel_id() {
        // Keep only the part before the first '.'
        if(channel_id!= null && channel_id.contains(".") ){
            channel_id = channel_id.substring(0,channel_id.indexOf("."));
        }
        return channel_id;
    }

    /**
     * Stores the raw value; truncation happens only when getChannel_id is next called.
     */
    public CacheProductVO setChannel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public CacheProductVO setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getUrl_key() {
        return url_key;
    }

    public CacheProductVO setUrl_key(String url_key) {
        this.url_key = url_key;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public CacheProductVO setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getMobile_description() {
        return mobile_description;
    }

    public CacheProductVO setMobile_description(String mobile_description) {
        this.mobile_description = mobile_description;
        return this;
    }

    public double getPrice() {
        return price;
    }

    public CacheProductVO setPrice(double price) {
        this.price = price;
        return this;
    }

    public double getSale_price() {
        return sale_price;
    }

    public CacheProductVO setSale_price(double sale_price) {
        this.sale_price = sale_price;
        return this;
    }

    public int getPoints() {
        return points;
    }

    public CacheProductVO setPoints(int points) {
        this.points = points;
        return this;
    }

    public String getPoint_price() {
        return point_price;
    }

    public CacheProductVO setPoint_price(String point_price) {
        this.point_price = point_price;
        return this;
    }

    public int getIn_stock() {
        return in_stock;
    }

    public CacheProductVO setIn_stock(int in_stock) {
        this.in_stock = in_stock;
        return this;
    }

    public int getAppointment_in_stock() {
        return appointment_in_stock;
    }

    public CacheProductVO setAppointment_in_stock(int appointment_in_stock) {
        this.appointment_in_stock = appointment_in_stock;
        return this;
    }

    public String getProduct_type_code() {
        return product_type_code;
    }

    public CacheProductVO setProduct_type_code(String product_type_code) {
        this.product_type_code = product_type_code;
        return this;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public CacheProductVO setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
        return this;
    }

    public int getOn_sale() {
        return on_sale;
    }

    public CacheProductVO setOn_sale(int on_sale) {
        this.on_sale = on_sale;
        return this;
    }

    public int getIs_new() {
        return is_new;
    }

    public CacheProductVO setIs_new(int is_new) {
        this.is_new = is_new;
        return this;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public CacheProductVO setIs_hot(int is_hot) {
        this.is_hot = is_hot;
        return this;
    }

    public int getIs_360() {
        return is_360;
    }

    public CacheProductVO setIs_360(int is_360) {
        this.is_360 = is_360;
        return this;
    }

    public String getImage_url() {
        return image_url;
    }

    public CacheProductVO setImage_url(String image_url) {
        this.image_url = image_url;
        return this;
    }

    public double getEarnest() {
        return earnest;
    }

    public CacheProductVO setEarnest(double earnest) {
        this.earnest = earnest;
        return this;
    }

    public String getMovement_type() {
        return movement_type;
    }

    public CacheProductVO setMovement_type(String movement_type) {
        this.movement_type = movement_type;
        return this;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public CacheProductVO setSales_volume(int sales_volume) {
        this.sales_volume = sales_volume;
        return this;
    }

    public List<CacheProductSaleTypeVO> getChannel_on_sale() {
        return channel_on_sale;
    }

    public CacheProductVO setChannel_on_sale(List<CacheProductSaleTypeVO> channel_on_sale) {
        this.channel_on_sale = channel_on_sale;
        return this;
    }

    public List<CacheProductImageVO> getImages() {
        return images;
    }

    public CacheProductVO setImages(List<CacheProductImageVO> images) {
        this.images = images;
        return this;
    }

    public HAdvertisementVO getAdvertisement() {
        return advertisement;
    }

    public CacheProductVO setAdvertisement(HAdvertisementVO advertisement) {
        this.advertisement = advertisement;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor reads the same types in the
        // same sequence, and any mismatch shifts every later read, producing wrong values or a
        // failure while unparcelling.
        dest.writeString(this.code);
        dest.writeString(this.name);
        // Writes the field directly, so the value is trimmed only if getChannel_id was called
        // earlier on this object.
        dest.writeString(this.channel_id);
        dest.writeString(this.alias);
        dest.writeString(this.url_key);
        dest.writeString(this.description);
        dest.writeString(this.mobile_description);
        dest.writeDouble(this.price);
        dest.writeDouble(this.sale_price);
        dest.writeInt(this.points);
        dest.writeString(this.point_price);
        dest.writeInt(this.in_stock);
        // appointment_in_stock is written right after in_stock rather than in declaration order;
        // the Parcel constructor reads it at the same position, so both places must be changed
        // together.
        dest.writeInt(this.appointment_in_stock);
        dest.writeString(this.product_type_code);
        dest.writeString(this.product_type_name);
        dest.writeInt(this.on_sale);
        dest.writeInt(this.is_new);
        dest.writeInt(this.is_hot);
        dest.writeInt(this.is_360);
        dest.writeString(this.image_url);
        dest.writeDouble(this.earnest);
        dest.writeString(this.movement_type);
        dest.writeInt(this.sales_volume);
        // writeTypedList writes the element count and then each item's own writeToParcel output; a
        // null list is written as -1 and comes back null from createTypedArrayList.
        dest.writeTypedList(this.channel_on_sale);
        dest.writeTypedList(this.images);
        dest.writeTypedList(this.tags);
        // writeParcelable stores the class name before the data so readParcelable can find the
        // right class; a null advertisement is restored as null.
        dest.writeParcelable(this.advertisement, flags);
    }

    /**
     * No-argument constructor leaves every field at its Java default (null, 0 or 0.0) for callers
     * that fill it through the setters.
     */
    public CacheProductVO() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; it is reached through
     * CREATOR.createFromParcel or a subclass, since it is protected.
     */
    protected CacheProductVO(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.channel_id = in.readString();
        this.alias = in.readString();
        this.url_key = in.readString();
        this.description = in.readString();
        this.mobile_description = in.readString();
        this.price = in.readDouble();
        this.sale_price = in.readDouble();
        this.points = in.readInt();
        this.point_price = in.readString();
        this.in_stock = in.readInt();
        this.appointment_in_stock = in.readInt();
        this.product_type_code = in.readString();
        this.product_type_name = in.readString();
        this.on_sale = in.readInt();
        this.is_new = in.readInt();
        this.is_hot = in.readInt();
        this.is_360 = in.readInt();
        this.image_url = in.readString();
        this.earnest = in.readDouble();
        this.movement_type = in.readString();
        this.sales_volume = in.readInt();
        // Each list is rebuilt as a new ArrayList using the element type's CREATOR, so the element
        // classes must keep their CREATOR fields.
        this.channel_on_sale = in.createTypedArrayList(CacheProductSaleTypeVO.CREATOR);
        this.images = in.createTypedArrayList(CacheProductImageVO.CREATOR);
        this.tags = in.createTypedArrayList(TagsBean.CREATOR);
        this.advertisement = in.readParcelable(HAdvertisementVO.class.getClassLoader());
    }

    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild an instance and
     * newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<CacheProductVO> CREATOR = new Parcelable.Creator<CacheProductVO>() {
        @Override
        public CacheProductVO createFromParcel(Parcel source) {
            return new CacheProductVO(source);
        }

        @Override
        public CacheProductVO[] newArray(int size) {
            return new CacheProductVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
