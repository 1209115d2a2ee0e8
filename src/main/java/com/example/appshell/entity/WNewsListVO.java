/*
 * Gson target for a page of question entries: SerializedName maps the List key to list, and Total
 * stays a String.
 */
package com.example.appshell.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 维修常见问题列表
 */
public class WNewsListVO {
    private String Total;
    @SerializedName("List")
    private List<WNewsVO> list;

    public String getTotal() {
        return Total;
    }

    public List<WNewsVO> getList() {
        return list;
    }
}
