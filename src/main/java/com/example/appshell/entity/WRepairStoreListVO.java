/*
 * Wraps the store list: SerializedName maps the List JSON key to list, and no total is carried.
 */
package com.example.appshell.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 维修门店列表
 */
public class WRepairStoreListVO {
    @SerializedName("List")
    private List<WRepairStoreVO> list;

    public List<WRepairStoreVO> getList() {
        return list;
    }
}
