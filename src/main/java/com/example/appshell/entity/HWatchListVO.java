/*
 * Holds one page of recommended watches: the items in content plus total, the overall count
 * reported with them.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 推荐手表列表
 */
public class HWatchListVO {
    private List<HWatchVO> content;
    private int total;

    public List<HWatchVO> getContent() {
        return content;
    }

    public int getTotal() {
        return total;
    }
}
