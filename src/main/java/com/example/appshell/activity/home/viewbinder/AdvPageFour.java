/*
 * Wraps a single list of HAdvertisementVO for one advertisement row and exposes it through one
 * getter.
 */
package com.example.appshell.activity.home.viewbinder;

import com.example.appshell.entity.HAdvertisementVO;

import java.util.List;

/**
 * 广告页的一行（四个）
 */
public class AdvPageFour {
    private List<HAdvertisementVO> list;

    public List<HAdvertisementVO> getList() {
        return list;
    }
}
