package com.example.appshell.mvp.view;

import com.example.appshell.entity.CacheProductCategoryObjVO;
import com.example.appshell.entity.CacheProductChannelCategoryListVO;

import java.util.List;

/**
 * Contract for the points mall: the product list page plus its category popup, title and the
 * member's points.
 */
public interface PointMallView extends ProductView {

    /**
     * 查询积分商城分类
     */
    void sendGetProductCategoryListRequest();

    /**
     * 获取分类请求数据
     */
    CacheProductChannelCategoryListVO getProductCategoryListData();

    /**
     * 设置分类弹窗数据
     */
    void setProductCategoryListData(List<CacheProductCategoryObjVO> data);

    /**
     * 设置分类弹窗选中状态
     */
    void setProductCategoryPopupWindowState();

    /**
     * 当前选择的分类
     */
    CacheProductCategoryObjVO getProductCategoryFilterData();

    /**
     * 设置标题（空为全部商品）
     */
    void setProductCategoryTitle(String title);

    /**
     * 查询用户积分
     */
    void sendGetUserVipPointRequest();
}
