/*
 * Wraps the stock list for the requested products. The getter returns null if the field was never
 * filled.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 商品库存列表
 */
public class COrderProductStockListVO {
    private List<COrderProductStockVO> INVENTORYS;

    public List<COrderProductStockVO> getINVENTORYS() {
        return INVENTORYS;
    }
}
