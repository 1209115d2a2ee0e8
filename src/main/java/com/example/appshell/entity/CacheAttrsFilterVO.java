/*
 * Holds one attribute filter for a category's product list: the attribute's id, key, name and
 * option list, the options the user has picked, and two view flags for expanded and shown.
 * getSelectAttributeName rebuilds the display text from selectAttrOptions on each call and stores
 * it back into selectAttributeName. The object moves between Android components as a Parcelable,
 * and writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品类型 属性过滤
 */
public class CacheAttrsFilterVO implements Parcelable {
    private int product_attr_id; // 过滤属性id
    private String product_attr_key; // 过滤属性key
    private String product_attr_name; // 过滤属性name
    private List<CacheAttrOptionsFilterVO> attr_options; // 过滤属性值

    private String selectAttributeName; // 用户选择 name
    /**
     * Starts as an empty list, so a new filter shows no selection; setSelectAttrOptions may
     * replace it with null, which getSelectAttributeName handles like an empty list.
     */
    private List<CacheAttrOptionsFilterVO> selectAttrOptions = new ArrayList<>();  // 用户选择 attr_values

    private boolean isExpanded; // 是否是展开的
    private boolean isShow; // 是否展示

    public CacheAttrsFilterVO() {
    }

    public int getProduct_attr_id() {
        return product_attr_id;
    }

    public CacheAttrsFilterVO setProduct_attr_id(int product_attr_id) {
        this.product_attr_id = product_attr_id;
        return this;
    }

    public String getProduct_attr_key() {
        return product_attr_key;
    }

    public CacheAttrsFilterVO setProduct_attr_key(String product_attr_key) {
        this.product_attr_key = product_attr_key;
        return this;
    }

    public String getProduct_attr_name() {
        return product_attr_name;
    }

    public CacheAttrsFilterVO setProduct_attr_name(String product_attr_name) {
        this.product_attr_name = product_attr_name;
        return this;
    }

    public List<CacheAttrOptionsFilterVO> getAttr_options() {
        return attr_options;
    }

    public CacheAttrsFilterVO setAttr_options(List<CacheAttrOptionsFilterVO> attr_options) {
        this.attr_options = attr_options;
        return this;
    }

    /**
     * Recomputes the name on every call and overwrites the field, so a value given to
     * setSelectAttributeName lasts only until the next call here. Null or empty gives "", and a
     * single option gives its name as is.
     */
    public String getSelectAttributeName() {
        if (selectAttrOptions != null) {
            if (selectAttrOptions.size() == 1) {
                selectAttributeName = selectAttrOptions.get(0).getName();
            } else if (selectAttrOptions.size() > 1) {
                // Each name is followed by " ,"; for options A and B the builder holds "A ,B ,"
                // before the trim below.
                StringBuilder sbNames = new StringBuilder();
                for (int i = 0; i < selectAttrOptions.size(); i++) {
                    sbNames.append(selectAttrOptions.get(i).getName())
                            .append(" ,");
                }
                // Drops only the last character, the final comma, so "A ,B ," becomes "A ,B " with
                // its trailing space kept.
                sbNames.deleteCharAt(sbNames.length() - 1);
                selectAttributeName = sbNames.toString();
            } else {
                selectAttributeName = "";
            }
        } else {
            selectAttributeName = "";
        }
        return selectAttributeName;
    }

    public CacheAttrsFilterVO setSelectAttributeName(String selectAttributeName) {
        this.selectAttributeName = selectAttributeName;
        return this;
    }

    public List<CacheAttrOptionsFilterVO> getSelectAttrOptions() {
        return selectAttrOptions;
    }

    public CacheAttrsFilterVO setSelectAttrOptions(List<CacheAttrOptionsFilterVO> selectAttrOptions) {
        this.selectAttrOptions = selectAttrOptions;
        return this;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public CacheAttrsFilterVO setExpanded(boolean expanded) {
        isExpanded = expanded;
        return this;
    }

    public boolean isShow() {
        return isShow;
    }

    public CacheAttrsFilterVO setShow(boolean show) {
        isShow = show;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.product_attr_id);
        dest.writeString(this.product_attr_key);
        dest.writeString(this.product_attr_name);
        dest.writeTypedList(this.attr_options);
        // Writes the stored field rather than calling the getter, so the parcel carries the name
        // last computed or set, not one derived from the list being written next.
        dest.writeString(this.selectAttributeName);
        dest.writeTypedList(this.selectAttrOptions);
        dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads each field in the order writeToParcel wrote it; adding or moving a field means
     * changing both methods alike. A list written as null comes back as null.
     */
    protected CacheAttrsFilterVO(Parcel in) {
        this.product_attr_id = in.readInt();
        this.product_attr_key = in.readString();
        this.product_attr_name = in.readString();
        this.attr_options = in.createTypedArrayList(CacheAttrOptionsFilterVO.CREATOR);
        this.selectAttributeName = in.readString();
        this.selectAttrOptions = in.createTypedArrayList(CacheAttrOptionsFilterVO.CREATOR);
        // Booleans travel as one byte: 1 for true, 0 for false, and any nonzero byte reads back as
        // true.
        this.isExpanded = in.readByte() != 0;
        this.isShow = in.readByte() != 0;
    }

    public static final Creator<CacheAttrsFilterVO> CREATOR = new Creator<CacheAttrsFilterVO>() {
        @Override
        public CacheAttrsFilterVO createFromParcel(Parcel source) {
            return new CacheAttrsFilterVO(source);
        }

        @Override
        public CacheAttrsFilterVO[] newArray(int size) {
            return new CacheAttrsFilterVO[size];
        }
    };
}
