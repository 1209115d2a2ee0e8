/*
 * One tracking entry with its text and time, plus an "is newest" flag.
 */
package com.example.appshell.entity;

/**
 * 物流跟踪记录
 */
public class COrderLogisticsVO {
    private String remark;   //物流描述
    private String datetime; //时间
    /**
     * Defaults to false. setNew returns this, so a record can be marked in one chained call.
     */
    private boolean isNew;   //是否为最新一条

    public String getRemark() {
        return remark;
    }

    public String getDatetime() {
        return datetime;
    }

    public boolean isNew() {
        return isNew;
    }

    public COrderLogisticsVO setNew(boolean isNew) {
        this.isNew = isNew;
        return this;
    }
}
