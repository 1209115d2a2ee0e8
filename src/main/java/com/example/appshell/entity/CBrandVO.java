/*
 * One brand record that can also act as an A–Z group row or a hot-brands row, depending on which
 * list field is filled. The setters return this, so a group row can be built in one chain. The
 * class implements Parcelable so it can be passed in Intents and Bundles. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order and type. Nested childBrands
 * are written and read through this same class, so a group row carries its whole subtree.
 */
package com.example.appshell.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 品牌；同时用作 A-Z 分组行（ENG_NAME 为索引字母，childBrands 为组内品牌）和热门品牌行（hBrands）
 */
public class CBrandVO implements Parcelable {
    private int PKID;                         //品牌ID
    private String CODE;                      //品牌编码
    private String NAME;                      //中文名
    private String ENG_NAME;                  //英文名 / 分组索引字母
    private String PY_NAME;                   //拼音名
    private String product_type_code;         //商品类型编码
    private List<CProductImageVO> BRAND_IMGS; //品牌故事图片
    /**
     * Stays null on plain brand and group rows. The parcel still writes it, as a null marker.
     */
    private List<HBrandVO> hBrands;           //热门品牌（仅热门行）
    private List<CBrandVO> childBrands;       //分组内的品牌（仅分组行）
    /**
     * This is UI state, not brand data. It defaults to false and is written to the parcel, so a
     * selection survives being passed between screens.
     */
    private boolean selected;                 //筛选中是否选中

    public int getPKID() {
        return PKID;
    }

    public CBrandVO setPKID(int PKID) {
        this.PKID = PKID;
        return this;
    }

    public String getCODE() {
        return CODE;
    }

    public CBrandVO setCODE(String CODE) {
        this.CODE = CODE;
        return this;
    }

    public String getNAME() {
        return NAME;
    }

    public CBrandVO setNAME(String NAME) {
        this.NAME = NAME;
        return this;
    }

    public String getENG_NAME() {
        return ENG_NAME;
    }

    public CBrandVO setENG_NAME(String ENG_NAME) {
        this.ENG_NAME = ENG_NAME;
        return this;
    }

    public String getPY_NAME() {
        return PY_NAME;
    }

    public CBrandVO setProduct_type_code(String product_type_code) {
        this.product_type_code = product_type_code;
        return this;
    }

    public List<CProductImageVO> getBRAND_IMGS() {
        return BRAND_IMGS;
    }

    public List<HBrandVO> gethBrands() {
        return hBrands;
    }

    public CBrandVO sethBrands(List<HBrandVO> hBrands) {
        this.hBrands = hBrands;
        return this;
    }

    public List<CBrandVO> getChildBrands() {
        return childBrands;
    }

    public CBrandVO setChildBrands(List<CBrandVO> childBrands) {
        this.childBrands = childBrands;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public CBrandVO setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeInt(this.PKID);
        dest.writeString(this.CODE);
        dest.writeString(this.NAME);
        dest.writeString(this.ENG_NAME);
        dest.writeString(this.PY_NAME);
        dest.writeString(this.product_type_code);
        // writeTypedList writes a null list as a marker, and createTypedArrayList reads that
        // marker back as null. A missing list stays missing and does not become an empty list.
        dest.writeTypedList(this.BRAND_IMGS);
        dest.writeTypedList(this.hBrands);
        // Each child CBrandVO writes its full record, including its own child lists, so a group
        // row parcels recursively.
        dest.writeTypedList(this.childBrands);
        // The boolean is stored as byte 1 or 0, and the constructor reads it back as "not 0".
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public CBrandVO() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. A new field must be added at
     * the same position in both places, or every later read gets the wrong bytes.
     */
    protected CBrandVO(Parcel in) {
        this.PKID = in.readInt();
        this.CODE = in.readString();
        this.NAME = in.readString();
        this.ENG_NAME = in.readString();
        this.PY_NAME = in.readString();
        this.product_type_code = in.readString();
        this.BRAND_IMGS = in.createTypedArrayList(CProductImageVO.CREATOR);
        this.hBrands = in.createTypedArrayList(HBrandVO.CREATOR);
        // Uses this class's own CREATOR, so nested group members are rebuilt as CBrandVO.
        this.childBrands = in.createTypedArrayList(CBrandVO.CREATOR);
        this.selected = in.readByte() != 0;
    }

    /**
     * Android uses this field, found by name, to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CBrandVO> CREATOR = new Creator<CBrandVO>() {
        @Override
        public CBrandVO createFromParcel(Parcel source) {
            return new CBrandVO(source);
        }

        @Override
        public CBrandVO[] newArray(int size) {
            return new CBrandVO[size];
        }
    };
}
