/*
 * Specialises the product list model for the points mall. Requests use channel "2", the type
 * filter reads the points type cache, and the common filters are reduced to in-stock only. It also
 * serves the category popup: it picks the points channel's category tree, checks the category the
 * previous page passed in, and turns a chosen category into a title or a new request.
 */
package com.example.appshell.mvp.model.iml;

import android.os.Bundle;

import com.example.appshell.BaseApplication;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;
import com.example.appshell.entity.CacheProductCategoryObjVO;
import com.example.appshell.entity.CacheProductChannelCategoryListVO;
import com.example.appshell.entity.CacheProductChannelCategoryVO;
import com.example.appshell.entity.CacheProductTypeVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.mvp.model.PointMallModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Points mall list: channel "2", its own type cache, and the category popup (top categories with
 * child categories; a category without a code stands for all products).
 */
public class PointMallModelIml extends ProductModelIml implements PointMallModel {

    /**
     * Channel id set on points requests; it is also matched against each channel's PKID to find
     * the points category tree.
     */
    private static final String POINT_CHANNEL = "2";

    @Override
    protected List<CacheProductTypeVO> getCacheTypes() {
        // Overrides the base cache lookup so the type filter row lists points mall types.
        return SPManage.getInstance(BaseApplication.getInstance()).getCachePointTypes();
    }

    @Override
    public CacheProductParamVO initRouteParams(Bundle bundle) {
        // The channel is forced to points after the base parsing, replacing any channel an
        // advertisement or brand supplied. A category passed in then sets both the category code
        // and the product type.
        CacheProductParamVO params = super.initRouteParams(bundle).setChannel_id(POINT_CHANNEL);
        CacheProductCategoryObjVO category = getCategory(bundle);
        if (category != null) {
            params.setCategory_code(category.getCODE()).setProduct_type_code(category.getPRODUCT_TYPE_CODE());
        }
        return params;
    }

    /**
     * 常用筛选：0 仅看有货（"我能兑换"由价格区间表示）
     */
    @Override
    protected void setCommonCondition(CacheProductParamVO params, List<CacheAttrOptionsFilterVO> common) {
        // Only position 0 is read, so the new and hot flags keep whatever values the cloned
        // request already had.
        params.setIn_stock(checked(common, 0) ? "1" : null);
    }

    private CacheProductCategoryObjVO getCategory(Bundle bundle) {
        return bundle == null ? null : (CacheProductCategoryObjVO) bundle.getParcelable(CacheProductCategoryObjVO.class.getSimpleName());
    }

    @Override
    public String getProductCategoryTitle(Bundle bundle) {
        return getProductCategoryTitle(getCategory(bundle));
    }

    @Override
    public String getProductCategoryTitle(List<CacheProductCategoryObjVO> data) {
        if (data == null) return "";
        for (CacheProductCategoryObjVO category : data) {
            // Depth-first: the first checked category that has a code gives the title; otherwise
            // its children are searched before the next sibling. A checked category without a code
            // gives no title.
            if (category.isChecked() && !checkObject(category.getCODE())) return checkStr(category.getNAME());
            String title = getProductCategoryTitle(category.getChildCategoryList());
            if (!title.isEmpty()) return title;
        }
        return "";
    }

    @Override
    public String getProductCategoryTitle(CacheProductCategoryObjVO data) {
        // A category without a code stands for all products and yields an empty title.
        return data == null || checkObject(data.getCODE()) ? "" : checkStr(data.getNAME());
    }

    @Override
    public List<CacheProductCategoryObjVO> getProductCategoryListData(Bundle bundle, CacheProductChannelCategoryListVO data) {
        List<CacheProductCategoryObjVO> list = new ArrayList<>();
        if (data == null || checkObject(data.getChannelCategoryList())) return list;
        // Falls back to the first channel when no channel has PKID 2; with several matches, the
        // last one wins.
        CacheProductChannelCategoryVO channel = data.getChannelCategoryList().get(0);
        for (CacheProductChannelCategoryVO vo : data.getChannelCategoryList()) {
            if (POINT_CHANNEL.equals(String.valueOf(vo.getPKID()))) channel = vo;
        }
        // The list holds the channel's own category objects, so setChecked below marks them in
        // place.
        if (channel.getCategoryList() != null) list.addAll(channel.getCategoryList());
        CacheProductCategoryObjVO route = getCategory(bundle);
        setChecked(list, route == null ? null : route.getCODE());
        return list;
    }

    private void setChecked(List<CacheProductCategoryObjVO> list, String code) {
        if (list == null) return;
        for (CacheProductCategoryObjVO category : list) {
            // Every category at every depth is reset: only those whose code equals the route code
            // are checked, and with no route code none are.
            category.setChecked(!checkObject(code) && code.equals(category.getCODE()));
            setChecked(category.getChildCategoryList(), code);
        }
    }

    @Override
    public CacheProductParamVO getRequestParams(CacheProductCategoryObjVO data) {
        // The returned request carries only the channel, category and product type, never filters
        // from the current list.
        CacheProductParamVO params = new CacheProductParamVO().setChannel_id(POINT_CHANNEL);
        if (data != null) {
            params.setCategory_code(data.getCODE()).setProduct_type_code(data.getPRODUCT_TYPE_CODE());
        }
        return params;
    }
}
