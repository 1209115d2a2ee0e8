/*
 * Holds a page of bookings: Total is kept as a String, and Gson's SerializedName maps the List
 * JSON key onto the list field.
 */
package com.example.appshell.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的维修预约单列表
 */
public class WMaintainFormListVO {
    private String Total;
    @SerializedName("List")
    private List<WMaintainFormVO> list;

    public String getTotal() {
        return Total;
    }

    public List<WMaintainFormVO> getList() {
        return list;
    }
}
