/*
 * Declares the product list page's model contract: it turns route extras into request parameters,
 * result pages into list items and totals, and filter data into drawer rows, then turns the rows
 * the user changed back into a new request. Row selection flows both ways: setFilterSelectState
 * marks options from a request, getSelectCodes and getFilterCondition read the marked options
 * back, and isSendFilterListRequest compares the old and new requests to decide whether to reload.
 */
package com.example.appshell.mvp.model;

import android.os.Bundle;

import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;
import com.example.appshell.entity.CacheAttrsFilterVO;
import com.example.appshell.entity.CacheProductFilterVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.CacheSeriesFilterVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.request.CacheProductParamVO;

import java.util.List;
import java.util.Map;

/**
 * Builds the product list page's request parameters, list items and filter drawer rows. Filter row
 * keys: "product_type_code" (type), "brand_code", "series_code", other keys are product attributes.
 */
public interface ProductModel {
    //上页传来的条件
    CacheProductParamVO initRouteParams(Bundle bundle);

    //列表数据（第2页起每页前插一条广告）
    List<CacheProductVO> getProductListData(CacheProductListVO data, List<HAdvertisementVO> advertisements, int pageIndex);

    /**
     * Total product count, summed over the result's type groups rather than counted from the items
     * on the current page.
     */
    int getProductListTotalNumber(CacheProductListVO data);

    //类型筛选（全部类型的缓存，没有时用列表的类型）
    CacheAttrsFilterVO getFilterProductTypeData(CacheProductListVO data, CacheProductParamVO params);

    //品牌 + 属性筛选
    List<CacheAttrsFilterVO> getFilterProductAttrData(CacheProductFilterVO data);

    //系列筛选，没有系列时为null
    CacheAttrsFilterVO getFilterProductSeriesData(List<CacheSeriesFilterVO> data);

    //按请求条件勾选
    void setFilterSelectState(List<CacheAttrsFilterVO> rows, CacheProductParamVO params);

    //品牌侧边栏：按索引字母分组，第一组为热门
    List<CBrandVO> getFilterProductBrandAllData(List<CBrandVO> brands, String[] indexes);

    //各筛选项已选的编码
    Map<String, List<String>> getSelectCodes(List<CacheAttrsFilterVO> rows);

    //筛选条件
    CacheProductParamVO getFilterCondition(CacheProductParamVO params, CacheAttrsFilterVO type, List<CacheAttrsFilterVO> rows,
                                           List<CacheAttrOptionsFilterVO> common, String minPrice, String maxPrice);

    //条件是否改变
    boolean isSendFilterListRequest(CacheProductParamVO before, CacheProductParamVO now);

    /**
     * Builds one filter option tagged with the row key it belongs to; an id of -1 is kept for the
     * "more brands" entry, which selection never checks.
     */
    CacheAttrOptionsFilterVO buildOption(String attrKey, int id, String code, String name);
}
