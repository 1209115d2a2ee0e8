/*
 * Holds one entry's string id and title, both read through getters only.
 */
package com.example.appshell.entity;

/**
 * 维修常见问题
 */
public class WNewsVO {
    private String NewsId;
    private String Title;

    public String getNewsId() {
        return NewsId;
    }

    public String getTitle() {
        return Title;
    }
}
