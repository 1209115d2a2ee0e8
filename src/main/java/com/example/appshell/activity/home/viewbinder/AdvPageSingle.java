/*
 * Keeps one list of HAdvertisementVO for an advertisement row, readable only through its getter,
 * as stored.
 */
package com.example.appshell.activity.home.viewbinder;

import com.example.appshell.entity.HAdvertisementVO;

import java.util.List;

/**
 * 广告页的一行（单个）
 */
public class AdvPageSingle {
    private List<HAdvertisementVO> list;

    public List<HAdvertisementVO> getList() {
        return list;
    }
}
