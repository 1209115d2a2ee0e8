/*
 * Response for the user's coupon list: one page of coupons, its paging data and a count for each
 * coupon status.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 我的优惠券列表及各状态数量
 */
public class CMyCouponsListVO {
    /**
     * The counts are primitive ints, so any count never filled reads as 0, not null.
     */
    private int NOT_USE_COUNT;          //未使用
    private int USED_COUNT;             //已使用
    private int INVALID_COUNT;          //已失效
    private int VERIFICATION_COUNT;     //核销
    /**
     * Holds the coupons of the current page only. Paging details come from PAGE.
     */
    private List<CMyCouponsVO> COUPON_LIST; //优惠券列表
    private PageInfoVO PAGE;            //分页

    public int getNOT_USE_COUNT() {
        return NOT_USE_COUNT;
    }

    public int getUSED_COUNT() {
        return USED_COUNT;
    }

    public int getINVALID_COUNT() {
        return INVALID_COUNT;
    }

    public int getVERIFICATION_COUNT() {
        return VERIFICATION_COUNT;
    }

    public List<CMyCouponsVO> getCOUPON_LIST() {
        return COUPON_LIST;
    }

    public PageInfoVO getPAGE() {
        return PAGE;
    }
}
