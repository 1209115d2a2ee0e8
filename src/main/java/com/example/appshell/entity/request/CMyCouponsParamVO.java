/*
 * Chained, write-only paging query for coupons: a TOKEN plus page index, page size and an int
 * status. Ints that are never set stay 0, so a caller that skips setSTATUS serializes status 0
 * rather than leaving it absent.
 */
package com.example.appshell.entity.request;

/**
 * 我的优惠券查询参数
 */
public class CMyCouponsParamVO {
    private String TOKEN;
    private int PAGE_INDEX;
    private int PAGE_SIZE;
    private int STATUS;

    public CMyCouponsParamVO setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
        return this;
    }

    public CMyCouponsParamVO setPAGE_INDEX(int PAGE_INDEX) {
        this.PAGE_INDEX = PAGE_INDEX;
        return this;
    }

    public CMyCouponsParamVO setPAGE_SIZE(int PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
        return this;
    }

    public CMyCouponsParamVO setSTATUS(int STATUS) {
        this.STATUS = STATUS;
        return this;
    }
}
