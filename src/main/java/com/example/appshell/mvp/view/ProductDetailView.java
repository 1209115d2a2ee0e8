/*
 * Declares what a product detail screen must offer to the code that drives it. Its getters return
 * the Context, the detail object, the group data, the recommendation parameters and two String[][]
 * tables. Its setters push in gallery images, big images, custom-watch images, price tags, several
 * watch property lists, extension attributes, point-mall attribute lists, similar recommendations
 * with their total, and tracking data. No call order is fixed here. setProductDetailViewState and
 * setProductGroup take no arguments, so their data has to come from the implementation itself, for
 * example from what getProductDetailData or getProductGroupData return.
 */
package com.example.appshell.mvp.view;

import android.content.Context;

import com.example.appshell.entity.CProductZhuGePointVO;
import com.example.appshell.entity.CWatchPropertyVO;
import com.example.appshell.entity.CacheProductAttrOptionVO;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductExtensionVO;
import com.example.appshell.entity.CacheProductGroupVo;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.entity.CacheProductRecommendListVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.TagVO;

import java.util.List;

/**
 * Every set method returns void and only pushes data into the screen. Data flows back only through
 * the get methods and through clickGroupToRefresh, which hands over the group item the user chose
 * so the request parameters can be built again.
 */
public interface ProductDetailView {

    /**
     * Gives a caller that holds only this interface a way to reach an Android Context.
     */
    Context getContextData();

    /**
     * 获取商品详情数据
     */
    CacheProductDetailVO getProductDetailData();

    /**
     * 设置商品图册区视图状态
     * 包含：设置轮播\放大镜信息
     * 设置分享\收藏按钮状态\关注按钮状态（手表品类）
     */
    void setProductDetailViewState();

    /**
     * 设置商品大图数据
     */

    void setProductDetailBigImageData(List<String> imageList);

    /**
     * 设置商品图册列表数据
     */
    void setProductDetailImageData(List<CacheProductImageVO> imageList);

    /**
     * 设置定制钟表图册数据
     */
    void setProductDetailImageType6Data(List<CacheProductImageVO> imageList);

    /**
     * 设置商品多种价格处理
     */
    void setProductDetailMutliPriceData(List<TagVO> tagList);

    /**==============================设置其他属性==============================**/
    /**
     * 设置商品基本属性数据
     */
    void setProductDetailBaseAttrData(CacheProductDetailVO productDetailVO);
    /**
     * 设置商品常用属性数据
     */
    void setProductDetailCommonAttrData(List<CWatchPropertyVO> commonList);

    /**
     * 设置商品外观属性数据
     */
    void setProductDetailAppearanceAttrData(List<CWatchPropertyVO> appearanceList);

    /**
     * 设置机芯功能属性数据
     */
    void setProductDetailMovementFuncAttrData(List<CWatchPropertyVO> movementFuncList);

    /**
     * 高端定制 设置差异化服务
     */
    void setProductDetailHighFunctionData(String highFunctionString);

    /**
     * 获取高端定制差异化服务
     */
    String[][] getProductDetailHighFunctionData();

    /**
     * 添加扩展属性
     */
    void setProductDetailExtensionAttrData(CacheProductExtensionVO productExtensionVO);

    /**
     * 积分商城专用
     * 设置商品常用属性数据
     */
    void setPointMallProductDetailCommonAttrData(List<CacheProductAttrOptionVO> attrList);

    /**
     * 积分商城专用
     * 设置商品扩展属性数据
     */
    void setPointMallProductDetailExtensionAttrData(List<CacheProductAttrOptionVO> attrList);

    /**
     * 设置组合
     */
    void setProductGroup();
    /**
     * 获取组合
     */
     CacheProductGroupVo getProductGroupData();
    /**
     * 重新获取请求参数
     */
    void clickGroupToRefresh(CacheProductGroupVo.GroupItemsBean.ItemsBean item);

    /**
     * 设置相似推荐
     */
    void setProductRecommendListData(List<CacheProductVO> recommendList);

    /**
     * 设置相似推荐数量
     */
    void setProductRecommendListTotalNumber(int totalNum);

    /**
     * 获取相似推荐参数
     */
    CacheProductRecommendListVO getProductRecommendListData();

    /**
     * 设置信息量打点数据
     */
    void setProductDetailZhuGeIoData(CProductZhuGePointVO productZhuGePointVO);

    /**
     * 获取组合展示的数据
     */
    String[][] getProductDetailMutliData();

}
