/*
 * Describes groups of related products for spec selection. The outer object has a group type and a
 * list of groups; each group has a title and a list of selectable items, and each item carries a
 * name, SKU, channel id, a current marker, an image and a product URL. Every field is a string,
 * and the setters here return void, unlike the fluent setters elsewhere in this package.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 同组商品（规格选择）：每组一个标题和若干可选商品
 */
public class CacheProductGroupVo {
    private String group_type;
    private List<GroupItemsBean> group_items;

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public List<GroupItemsBean> getGroup_items() {
        return group_items;
    }

    public void setGroup_items(List<GroupItemsBean> group_items) {
        this.group_items = group_items;
    }

    /**
     * One titled group inside a product group; its items are the choices shown under that title.
     */
    public static class GroupItemsBean {
        private String title;
        private List<ItemsBean> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * 可选商品，current 以 "1" 开头表示当前商品
         */
        public static class ItemsBean {
            private String name;
            private String sku;
            /**
             * Kept as a string, so comparing it with an int channel id needs a conversion first.
             */
            private String channel_id;
            /**
             * A string rather than a boolean; callers test its leading character instead of
             * comparing it for equality.
             */
            private String current;
            private String image;
            private String product_url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public String getCurrent() {
                return current;
            }

            public void setCurrent(String current) {
                this.current = current;
            }

            /**
             * Image and product URL can be set but are not read back through any accessor in this
             * class.
             */
            public void setImage(String image) {
                this.image = image;
            }

            public void setProduct_url(String product_url) {
                this.product_url = product_url;
            }
        }
    }
}
