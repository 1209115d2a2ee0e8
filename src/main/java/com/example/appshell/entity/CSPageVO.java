/*
 * Paging info for news lists; the total count arrives as a string, not a number.
 */
package com.example.appshell.entity;

/**
 * 资讯分页信息
 */
public class CSPageVO {
    private String total; //总条数

    public String getTotal() {
        return total;
    }
}
