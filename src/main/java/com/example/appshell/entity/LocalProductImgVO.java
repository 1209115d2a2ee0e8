/*
 * Describes one locally defined picture option, such as a hot style or filter condition, with a
 * product attribute key and value, two image resource ids for normal and checked state, and an
 * optional list of child options of the same type. It is a mutable, chainable value that also
 * implements Parcelable, so a whole option tree can be passed between Android components.
 * writeToParcel writes the scalar fields, then the two booleans as bytes, then the children
 * recursively, and the Parcel constructor reads them back in that order.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 本地的图片选项（热门款式、精选条件），可带子选项
 */
public class LocalProductImgVO implements Parcelable {
    private int id;
    private String name;
    private String attr_key;
    private String attr_value;
    private int imageResourceId;
    private int imageResourceId2; // 选中时的图片
    /**
     * isHot has a setter but no getter here; it is still kept across a parcel round trip.
     */
    private boolean isHot;
    /**
     * Toggled in place through setChecked; because it is parcelled, a copy rebuilt from a parcel
     * keeps the selection made before it was sent.
     */
    private boolean isChecked;
    /**
     * Child options of the same type; null means no children, and a null list comes back as null
     * after parcelling.
     */
    private List<LocalProductImgVO> localProductImgVOs;

    public int getId() {
        return id;
    }

    public LocalProductImgVO setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public LocalProductImgVO setName(String name) {
        this.name = name;
        return this;
    }

    public String getAttr_key() {
        return attr_key;
    }

    public LocalProductImgVO setAttr_key(String attr_key) {
        this.attr_key = attr_key;
        return this;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public LocalProductImgVO setAttr_value(String attr_value) {
        this.attr_value = attr_value;
        return this;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public LocalProductImgVO setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
        return this;
    }

    public int getImageResourceId2() {
        return imageResourceId2;
    }

    public LocalProductImgVO setImageResourceId2(int imageResourceId2) {
        this.imageResourceId2 = imageResourceId2;
        return this;
    }

    public LocalProductImgVO setHot(boolean hot) {
        this.isHot = hot;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public LocalProductImgVO setChecked(boolean checked) {
        this.isChecked = checked;
        return this;
    }

    public List<LocalProductImgVO> getLocalProductImgVOs() {
        return localProductImgVOs;
    }

    public LocalProductImgVO setLocalProductImgVOs(List<LocalProductImgVO> localProductImgVOs) {
        this.localProductImgVOs = localProductImgVOs;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.attr_key);
        dest.writeString(this.attr_value);
        dest.writeInt(this.imageResourceId);
        dest.writeInt(this.imageResourceId2);
        // Booleans go in as single bytes, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // Writes each child through its own writeToParcel, so nested levels are written
        // depth-first and the parcel grows with every level of the tree.
        dest.writeTypedList(this.localProductImgVOs);
    }

    public LocalProductImgVO() {
    }

    protected LocalProductImgVO(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.attr_key = in.readString();
        this.attr_value = in.readString();
        this.imageResourceId = in.readInt();
        this.imageResourceId2 = in.readInt();
        this.isHot = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        // Rebuilds children with this class's own CREATOR, recursing once for each nested level.
        this.localProductImgVOs = in.createTypedArrayList(LocalProductImgVO.CREATOR);
    }

    public static final Creator<LocalProductImgVO> CREATOR = new Creator<LocalProductImgVO>() {
        @Override
        public LocalProductImgVO createFromParcel(Parcel source) {
            return new LocalProductImgVO(source);
        }

        @Override
        public LocalProductImgVO[] newArray(int size) {
            return new LocalProductImgVO[size];
        }
    };
}
