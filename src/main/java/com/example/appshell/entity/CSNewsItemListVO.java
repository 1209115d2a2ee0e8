/*
 * A page of news list items plus a CSPageVO, whose total count is held as a string.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 资讯列表
 */
public class CSNewsItemListVO {
    private List<CSNewsItemVO> list;
    private CSPageVO page;

    public List<CSNewsItemVO> getList() {
        return list;
    }

    public CSPageVO getPage() {
        return page;
    }
}
