/*
 * Declares what the product list page's presenter does for the view. Every call reads its input
 * from the view and writes the result back to it. initRouteParams sets the starting request
 * conditions. The filter calls fill the drawer's type, attribute, brand and series rows and
 * restore which options are selected. setFilterCondition and setFilterTopViewState turn those
 * selections into new request parameters.
 */
package com.example.appshell.mvp.presenter;

import com.example.appshell.entity.CacheAttrsFilterVO;
import com.example.appshell.entity.CouponProductVo;

import java.util.List;

/**
 * Implemented by ProductPresenterIml: the product list page's route conditions, list data, sort
 * and filter drawer.
 */
public interface ProductPresenter {

    void initRouteParams();

    void setProductListData();

    void setProductListData(CouponProductVo data);

    void initTypeFilterViewState();

    void setFilterProductAttrData();

    void initExtensionFilterViewState();

    void setFilterProductBrandAllData();

    void initBrandAllFilterViewState();

    void setFilterProductSeriesData();

    void initSeriesFilterViewState();

    /**
     * 保存初始的筛选项（重置时的状态）
     */
    void getCacheAttrsFilterVOData(List<CacheAttrsFilterVO> data);

    /**
     * 品牌侧边栏恢复为这些筛选项里已选的品牌
     */
    void initBrandAllReset(List<CacheAttrsFilterVO> data);

    void setFilterTopViewState();

    void setFilterCondition();

    void resetFilterSlideViewState();

    void setTypeFilterExtensionAttrCondition();

    void handlerFilterProductSeriesRequest();
}
