/*
 * A collected store with id, type, code, name, address and a list of image URLs. It has only
 * getters, and getImage returns the stored list itself, so changes to that list change this
 * object.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 收藏的门店
 */
public class CStoreCollectionVO {
    private long StoreId;
    private int STORE_TYPE;     //门店类型
    private String StoreCode;
    private String StoreName;
    private String Address;
    private List<String> Image;

    public long getStoreId() {
        return StoreId;
    }

    public int getSTORE_TYPE() {
        return STORE_TYPE;
    }

    public String getStoreCode() {
        return StoreCode;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getAddress() {
        return Address;
    }

    public List<String> getImage() {
        return Image;
    }
}
