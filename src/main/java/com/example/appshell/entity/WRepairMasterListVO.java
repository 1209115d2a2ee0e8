/*
 * Gson target for a technician list. Unlike the other list wrappers here, Total is an int, and
 * SerializedName maps List to list.
 */
package com.example.appshell.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 维修技师列表
 */
public class WRepairMasterListVO {
    private int Total;
    @SerializedName("List")
    private List<WRepairMasterVO> list;

    public int getTotal() {
        return Total;
    }

    public List<WRepairMasterVO> getList() {
        return list;
    }
}
