/*
 * Wraps a list of channel-and-SKU items so that the stock of several products is queried in one
 * request.
 */
package com.example.appshell.entity.request;

import java.util.List;

/**
 * 商品库存查询参数
 */
public class COrderProductStockListParamVO {
    private List<COrderProductStockParamVO> SKU_LIST;

    public COrderProductStockListParamVO setSKU_LIST(List<COrderProductStockParamVO> SKU_LIST) {
        this.SKU_LIST = SKU_LIST;
        return this;
    }
}
