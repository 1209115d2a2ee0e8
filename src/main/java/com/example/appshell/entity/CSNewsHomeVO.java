/*
 * One named section of the news home page together with the items it lists, each item a
 * CSNewsHomeContentVO.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 资讯首页栏目
 */
public class CSNewsHomeVO {
    private String name;                        //栏目名称
    private List<CSNewsHomeContentVO> newslist;

    public String getName() {
        return name;
    }

    public List<CSNewsHomeContentVO> getNewslist() {
        return newslist;
    }
}
