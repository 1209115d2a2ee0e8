/*
 * One tab group of the advertising page: its title and the slider items under it, read through
 * getters.
 */
package com.example.appshell.entity;

import com.example.appshell.activity.home.viewbinder.AdvPageSliderVo;

import java.util.List;

/**
 * 广告页的一个分组（一个标签页）
 */
public class AdvertisingPageVo {
    private String title;
    private List<AdvPageSliderVo> data;

    public String getTitle() {
        return title;
    }

    public List<AdvPageSliderVo> getData() {
        return data;
    }
}
