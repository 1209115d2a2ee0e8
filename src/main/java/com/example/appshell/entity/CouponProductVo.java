/*
 * Describes the products a coupon applies to, along with brand filter options. Every
 * numeric-looking value, such as prices, points, stock and sales volume, is received as a string,
 * so callers parse before doing arithmetic. Brand options sit in a map keyed by brand id, and each
 * product item carries its tags and a per-channel list of sale modes and prices.
 */
package com.example.appshell.entity;

import java.util.HashMap;
import java.util.List;

/**
 * 优惠券可用商品列表（缓存服务返回，数值字段以字符串接收）
 */
public class CouponProductVo {
    private List<ProducttItems> product_items; //商品
    private BrandOptionsBean brand_options;    //品牌筛选项

    public List<ProducttItems> getProduct_items() {
        return product_items;
    }

    public BrandOptionsBean getBrand_options() {
        return brand_options;
    }

    /**
     * 品牌筛选项，按品牌ID为键
     */
    public static class BrandOptionsBean {
        /**
         * Map keys are brand ids as strings. A HashMap has no defined order, so display order must
         * be imposed by the caller.
         */
        private HashMap<String, BrandOptionBean> options;

        public HashMap<String, BrandOptionBean> getOptions() {
            return options;
        }
    }

    /**
     * One brand option; id, level and every other field are strings.
     */
    public static class BrandOptionBean {
        private String id;
        private String code;
        private String name;
        private String level;
        private String logo;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * One product item. All scalar fields are strings, so an absent numeric value arrives as null,
     * not 0.
     */
    public static class ProducttItems {
        private String sku;
        private String name;
        private String alias;
        private String image_url;
        private String url_key;
        /**
         * Price, sale price, point price, points and earnest are strings; parsing one that is null
         * or empty throws, so callers check before converting.
         */
        private String price;
        private String sale_price;
        private String point_price;
        private String points;
        private String earnest;
        /**
         * Stock and the hot/new flags are strings too, so a flag test compares text instead of
         * reading a boolean.
         */
        private String in_stock;
        private String appointment_in_stock;
        private String is_hot;
        private String is_new;
        private String sales_volume;
        private String channel_id;
        private String product_type_code;
        private List<TagsBean> tags;
        private List<ChannelOnSaleBean> channel_on_sale;

        public String getSku() {
            return sku;
        }

        public String getName() {
            return name;
        }

        public String getAlias() {
            return alias;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getUrl_key() {
            return url_key;
        }

        public String getPrice() {
            return price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getPoint_price() {
            return point_price;
        }

        public String getPoints() {
            return points;
        }

        public String getEarnest() {
            return earnest;
        }

        public String getIn_stock() {
            return in_stock;
        }

        public String getAppointment_in_stock() {
            return appointment_in_stock;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getSales_volume() {
            return sales_volume;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getProduct_type_code() {
            return product_type_code;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<ChannelOnSaleBean> getChannel_on_sale() {
            return channel_on_sale;
        }

        /**
         * The channel sale entry in string form. Unlike CacheProductSaleTypeVO, its mode and price
         * here are strings, not int and double.
         */
        public static class ChannelOnSaleBean {
            private String sale_mode;
            private String sale_points;
            private String sale_price;

            public String getSale_mode() {
                return sale_mode;
            }

            public String getSale_points() {
                return sale_points;
            }

            public String getSale_price() {
                return sale_price;
            }
        }
    }
}
