/*
 * Holds one page of collected stores together with the paging info returned with it; both fields
 * can only be read here.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 门店收藏列表
 */
public class CStoreCollectionListVO {
    private List<CStoreCollectionVO> StoreCollections;
    private PageInfoVO PAGE;

    public List<CStoreCollectionVO> getStoreCollections() {
        return StoreCollections;
    }

    public PageInfoVO getPAGE() {
        return PAGE;
    }
}
