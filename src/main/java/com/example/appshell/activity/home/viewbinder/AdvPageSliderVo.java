/*
 * Pairs a row type string with that row's advertisement list. Both fields can only be read here,
 * through getters that return the stored values.
 */
package com.example.appshell.activity.home.viewbinder;

import com.example.appshell.entity.HAdvertisementVO;

import java.util.List;

/**
 * 广告页的一行：type 为 slider/single/left_right/left_middle_right/four/waterfall，list 为该行的广告
 */
public class AdvPageSliderVo {
    private String type;
    private List<HAdvertisementVO> list;

    public String getType() {
        return type;
    }

    public List<HAdvertisementVO> getList() {
        return list;
    }
}
