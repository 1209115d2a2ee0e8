/*
 * Holds one product's full data as a flat set of fields: ids and codes, texts, prices and points,
 * stock and sale flags, brand and series, channel, media URLs and HTML, and nested lists of
 * channel prices, images, sale channels and attribute options, plus a local compare-selection
 * flag. Setters return this so calls can be chained, except setChannel_prices. getChannel_id is
 * the only accessor that changes data, cutting the stored id at its first dot. The object moves
 * between Android components as a Parcelable: writeToParcel writes the fields in a fixed order and
 * the Parcel constructor reads them back in exactly that order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品
 */
public class CacheProductDetailVO implements Parcelable {

    private String code; // 商品code
    private long product_id; // 商品id
    private String name;
    private String alias;
    private String origin;
    private String url_key;
    private String description;
    private String mobile_description; // h5详情_description_api
    /**
     * Kept next to sale_price as its own double; both are parceled with writeDouble and read with
     * readDouble.
     */
    private double price;
    private double sale_price; // 原价
    private int points; // 添加商品需要积分, 只有积分商城
    /**
     * Stored as a String while price and sale_price are doubles, so it is parceled with
     * writeString; changing its type means changing both parcel methods.
     */
    private String point_price; // 积分商品需要价格, 只有积分商城

    /**
     * Integer flags and counts such as in_stock, on_sale, is_new, is_hot and is_360 are parceled
     * as plain ints; the code itself puts no range on them.
     */
    private int in_stock;
    private int appointment_in_stock;
    private String product_type_code;
    private String product_type_name;
    private int on_sale;
    private int is_new;
    private int is_hot;
    private int is_360; // 是否提供360
    private double commission_rate; // 分佣比例
    private double earnest; // 预约所需定金

    /**
     * brand_id and series_id are longs and travel with writeLong/readLong; reading one of them
     * with readInt would shift every field after it.
     */
    private long brand_id; // 品牌
    private String brand_code; // 品牌
    private String brand_name; // 品牌
    private long series_id; // 系列
    private int stock_available; // 可供库存
    private String series_name; // 系列的名称
    /**
     * The sub-series ids are Strings, unlike series_id, so they are parceled as strings.
     */
    private String sub_series_id; // 子系列
    private String sub_series_name; // 子系列名称
    private String sub_series1_id; // 子系列
    private String sub_series1_name; // 子系列名称

    private String channel_id; // 实体店id，取值时去掉小数部分
    /**
     * vedio_html and video_html are two separate fields, each written and read on its own in the
     * parcel methods.
     */
    private String vedio_html; // osd视频,包含了youtube视频链接
    private String video_html; //此视频iframe 包含了youtube视频链接
    private String image_url; // 首页需要图片url
    private String img_url; // 获取相册的商品详情图片

    private int sales_volume; // 销量
    /**
     * The five list fields are parceled last, after every scalar, in the order channel_prices,
     * images, channel_on_sale, options, attr_options.
     */
    private List<ChannelPriceVo> channel_prices;
    private List<CacheProductImageVO> images; // 图片
    private List<CacheProductSaleTypeVO> channel_on_sale; // 售卖channel
    private List<CacheProductAttrOptionVO> options; // 商品属性
    private List<CacheProductAttrOptionVO> attr_options; // 商品属性
    /**
     * A view-state flag that still travels through the parcel as its last byte, so a compare
     * selection survives being passed between components.
     */
    private boolean isChecked; // 对比选中的不选中状态

    public List<ChannelPriceVo> getChannel_prices() {
        return channel_prices;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be used in a chained call.
     */
    public void setChannel_prices(List<ChannelPriceVo> channel_prices) {
        this.channel_prices = channel_prices;
    }

    /**
     * Reads is_virtual_product, which is declared further down; where a field is declared does not
     * affect its place in the parcel, which is fixed by writeToParcel.
     */
    public String getIs_virtual_product() {
        return is_virtual_product;
    }

    public CacheProductDetailVO setIs_virtual_product(String is_virtual_product) {
        this.is_virtual_product = is_virtual_product;
        return this;
    }

    /**
     * Parceled right after sales_volume and before the lists, not where it is declared.
     */
    private String is_virtual_product; // 是否是虚拟的 0否，1是

    public String getCode() {
        return code;
    }

    public CacheProductDetailVO setCode(String code) {
        this.code = code;
        return this;
    }

    public long getProduct_id() {
        return product_id;
    }

    public CacheProductDetailVO setProduct_id(long product_id) {
        this.product_id = product_id;
        return this;
    }

    public String getName() {
        return name;
    }

    public CacheProductDetailVO setName(String name) {
        this.name = name;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public CacheProductDetailVO setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getOrigin() {
        return origin;
    }

    public CacheProductDetailVO setOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    public String getUrl_key() {
        return url_key;
    }

    public CacheProductDetailVO setUrl_key(String url_key) {
        this.url_key = url_key;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public CacheProductDetailVO setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getMobile_description() {
        return mobile_description;
    }

    public CacheProductDetailVO setMobile_description(String mobile_description) {
        this.mobile_description = mobile_description;
        return this;
    }

    public double getPrice() {
        return price;
    }

    public CacheProductDetailVO setPrice(double price) {
        this.price = price;
        return this;
    }

    public double getSale_price() {
        return sale_price;
    }

    public CacheProductDetailVO setSale_price(double sale_price) {
        this.sale_price = sale_price;
        return this;
    }

    public int getPoints() {
        return points;
    }

    public CacheProductDetailVO setPoints(int points) {
        this.points = points;
        return this;
    }

    public String getPoint_price() {
        return point_price;
    }

    public CacheProductDetailVO setPoint_price(String point_price) {
        this.point_price = point_price;
        return this;
    }

    public int getIn_stock() {
        return in_stock;
    }

    public CacheProductDetailVO setIn_stock(int in_stock) {
        this.in_stock = in_stock;
        return this;
    }

    public int getAppointment_in_stock() {
        return appointment_in_stock;
    }

    public CacheProductDetailVO setAppointment_in_stock(int appointment_in_stock) {
        this.appointment_in_stock = appointment_in_stock;
        return this;
    }

    public String getProduct_type_code() {
        return product_type_code;
    }

    public CacheProductDetailVO setProduct_type_code(String product_type_code) {
        this.product_type_code = product_type_code;
        return this;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public CacheProductDetailVO setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
        return this;
    }

    public int getOn_sale() {
        return on_sale;
    }

    public CacheProductDetailVO setOn_sale(int on_sale) {
        this.on_sale = on_sale;
        return this;
    }

    public int getIs_new() {
        return is_new;
    }

    public CacheProductDetailVO setIs_new(int is_new) {
        this.is_new = is_new;
        return this;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public CacheProductDetailVO setIs_hot(int is_hot) {
        this.is_hot = is_hot;
        return this;
    }

    public int getIs_360() {
        return is_360;
    }

    public CacheProductDetailVO setIs_360(int is_360) {
        this.is_360 = is_360;
        return this;
    }

    public double getCommission_rate() {
        return commission_rate;
    }

    public CacheProductDetailVO setCommission_rate(double commission_rate) {
        this.commission_rate = commission_rate;
        return this;
    }

    public double getEarnest() {
        return earnest;
    }

    public CacheProductDetailVO setEarnest(double earnest) {
        this.earnest = earnest;
        return this;
    }

    public long getBrand_id() {
        return brand_id;
    }

    public CacheProductDetailVO setBrand_id(long brand_id) {
        this.brand_id = brand_id;
        return this;
    }

    public String getBrand_code() {
        return brand_code;
    }

    public CacheProductDetailVO setBrand_code(String brand_code) {
        this.brand_code = brand_code;
        return this;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public CacheProductDetailVO setBrand_name(String brand_name) {
        this.brand_name = brand_name;
        return this;
    }

    public long getSeries_id() {
        return series_id;
    }

    public CacheProductDetailVO setSeries_id(long series_id) {
        this.series_id = series_id;
        return this;
    }

    public int getStock_available() {
        return stock_available;
    }

    public CacheProductDetailVO setStock_available(int stock_available) {
        this.stock_available = stock_available;
        return this;
    }

    public String getSeries_name() {
        return series_name;
    }

    public CacheProductDetailVO setSeries_name(String series_name) {
        this.series_name = series_name;
        return this;
    }

    public String getSub_series_id() {
        return sub_series_id;
    }

    public CacheProductDetailVO setSub_series_id(String sub_series_id) {
        this.sub_series_id = sub_series_id;
        return this;
    }

    public String getSub_series_name() {
        return sub_series_name;
    }

    public CacheProductDetailVO setSub_series_name(String sub_series_name) {
        this.sub_series_name = sub_series_name;
        return this;
    }

    public String getSub_series1_id() {
        return sub_series1_id;
    }

    public CacheProductDetailVO setSub_series1_id(String sub_series1_id) {
        this.sub_series1_id = sub_series1_id;
        return this;
    }

    public String getSub_series1_name() {
        return sub_series1_name;
    }

    public CacheProductDetailVO setSub_series1_name(String sub_series1_name) {
        this.sub_series1_name = sub_series1_name;
        return this;
    }

    /**
     * Cuts the id at its first dot and stores the result back into the field, so "12.0" becomes
     * "12" and both later reads and writeToParcel see "12". Null or a value without a dot comes
     * back unchanged; "1.2.3" becomes "1" and ".5" becomes "".
     */
    public String getChannel_id() {
        if (channel_id != null && channel_id.contains(".")) {
            channel_id = channel_id.substring(0, channel_id.indexOf("."));
        }
        return channel_id;
    }

    /**
     * Stores the value as given; any dot is removed only when getChannel_id is next called.
     */
    public CacheProductDetailVO setChannel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public String getVedio_html() {
        return vedio_html;
    }

    public CacheProductDetailVO setVedio_html(String vedio_html) {
        this.vedio_html = vedio_html;
        return this;
    }

    public String getVideo_html() {
        return video_html;
    }

    public CacheProductDetailVO setVideo_html(String video_html) {
        this.video_html = video_html;
        return this;
    }

    public String getImage_url() {
        return image_url;
    }

    public CacheProductDetailVO setImage_url(String image_url) {
        this.image_url = image_url;
        return this;
    }

    public String getImg_url() {
        return img_url;
    }

    public CacheProductDetailVO setImg_url(String img_url) {
        this.img_url = img_url;
        return this;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public CacheProductDetailVO setSales_volume(int sales_volume) {
        this.sales_volume = sales_volume;
        return this;
    }

    public List<CacheProductImageVO> getImages() {
        return images;
    }

    public CacheProductDetailVO setImages(List<CacheProductImageVO> images) {
        this.images = images;
        return this;
    }

    public List<CacheProductSaleTypeVO> getChannel_on_sale() {
        return channel_on_sale;
    }

    public CacheProductDetailVO setChannel_on_sale(List<CacheProductSaleTypeVO> channel_on_sale) {
        this.channel_on_sale = channel_on_sale;
        return this;
    }

    public List<CacheProductAttrOptionVO> getOptions() {
        return options;
    }

    public CacheProductDetailVO setOptions(List<CacheProductAttrOptionVO> options) {
        this.options = options;
        return this;
    }

    public List<CacheProductAttrOptionVO> getAttr_options() {
        return attr_options;
    }

    public CacheProductDetailVO setAttr_options(List<CacheProductAttrOptionVO> attr_options) {
        this.attr_options = attr_options;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public CacheProductDetailVO setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public CacheProductDetailVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings, longs, ints and doubles are written in declaration order except
        // is_virtual_product, which follows sales_volume; the constructor below depends on this
        // exact order and on each value's width.
        dest.writeString(this.code);
        dest.writeLong(this.product_id);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.origin);
        dest.writeString(this.url_key);
        dest.writeString(this.description);
        dest.writeString(this.mobile_description);
        dest.writeDouble(this.price);
        dest.writeDouble(this.sale_price);
        dest.writeInt(this.points);
        dest.writeString(this.point_price);
        dest.writeInt(this.in_stock);
        dest.writeInt(this.appointment_in_stock);
        dest.writeString(this.product_type_code);
        dest.writeString(this.product_type_name);
        dest.writeInt(this.on_sale);
        dest.writeInt(this.is_new);
        dest.writeInt(this.is_hot);
        dest.writeInt(this.is_360);
        dest.writeDouble(this.commission_rate);
        dest.writeDouble(this.earnest);
        dest.writeLong(this.brand_id);
        dest.writeString(this.brand_code);
        dest.writeString(this.brand_name);
        dest.writeLong(this.series_id);
        dest.writeInt(this.stock_available);
        dest.writeString(this.series_name);
        dest.writeString(this.sub_series_id);
        dest.writeString(this.sub_series_name);
        dest.writeString(this.sub_series1_id);
        dest.writeString(this.sub_series1_name);
        // Writes the raw field, so the id keeps any decimal part unless getChannel_id was called
        // before parceling.
        dest.writeString(this.channel_id);
        dest.writeString(this.vedio_html);
        dest.writeString(this.video_html);
        dest.writeString(this.image_url);
        dest.writeString(this.img_url);
        dest.writeInt(this.sales_volume);
        dest.writeString(this.is_virtual_product);
        // Each list is written as its size followed by every element's own writeToParcel, and null
        // is recorded so it can come back as null.
        dest.writeTypedList(this.channel_prices);
        dest.writeTypedList(this.images);
        dest.writeTypedList(this.channel_on_sale);
        dest.writeTypedList(this.options);
        dest.writeTypedList(this.attr_options);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads every value with the same type and in the same sequence as writeToParcel; one missing
     * or mistyped read, such as readInt for a long, misaligns every field after it.
     */
    protected CacheProductDetailVO(Parcel in) {
        this.code = in.readString();
        this.product_id = in.readLong();
        this.name = in.readString();
        this.alias = in.readString();
        this.origin = in.readString();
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
        this.commission_rate = in.readDouble();
        this.earnest = in.readDouble();
        this.brand_id = in.readLong();
        this.brand_code = in.readString();
        this.brand_name = in.readString();
        this.series_id = in.readLong();
        this.stock_available = in.readInt();
        this.series_name = in.readString();
        this.sub_series_id = in.readString();
        this.sub_series_name = in.readString();
        this.sub_series1_id = in.readString();
        this.sub_series1_name = in.readString();
        // Restores channel_id exactly as it was written, decimal part included, until
        // getChannel_id trims it.
        this.channel_id = in.readString();
        this.vedio_html = in.readString();
        this.video_html = in.readString();
        this.image_url = in.readString();
        this.img_url = in.readString();
        this.sales_volume = in.readInt();
        this.is_virtual_product = in.readString();
        // Each list is rebuilt with its element type's CREATOR; options and attr_options share an
        // element type, so only their order keeps them apart.
        this.channel_prices = in.createTypedArrayList(ChannelPriceVo.CREATOR);
        this.images = in.createTypedArrayList(CacheProductImageVO.CREATOR);
        this.channel_on_sale = in.createTypedArrayList(CacheProductSaleTypeVO.CREATOR);
        this.options = in.createTypedArrayList(CacheProductAttrOptionVO.CREATOR);
        this.attr_options = in.createTypedArrayList(CacheProductAttrOptionVO.CREATOR);
        // Any nonzero byte reads back as true.
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild products from a Parcel, including the
     * elements of CacheProductDetailListVO's product list.
     */
    public static final Creator<CacheProductDetailVO> CREATOR = new Creator<CacheProductDetailVO>() {
        @Override
        public CacheProductDetailVO createFromParcel(Parcel source) {
            return new CacheProductDetailVO(source);
        }

        @Override
        public CacheProductDetailVO[] newArray(int size) {
            return new CacheProductDetailVO[size];
        }
    };
}
