/*
 * Holds one page of collected products together with the paging info returned with it; both fields
 * can only be read here.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 商品收藏列表
 */
public class CProductCollectionListVO {
    private List<CProductCollectionVO> ProductCollections;
    private PageInfoVO PAGE;

    public List<CProductCollectionVO> getProductCollections() {
        return ProductCollections;
    }

    public PageInfoVO getPAGE() {
        return PAGE;
    }
}
