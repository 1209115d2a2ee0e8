/*
 * One page of the user's orders together with its paging data. Both are read through getters.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 我的订单列表
 */
public class CMyOrderListVO {
    private List<CMyOrderVO> ORDER_LIST;
    private PageInfoVO PAGE;

    public List<CMyOrderVO> getORDER_LIST() {
        return ORDER_LIST;
    }

    public PageInfoVO getPAGE() {
        return PAGE;
    }
}
