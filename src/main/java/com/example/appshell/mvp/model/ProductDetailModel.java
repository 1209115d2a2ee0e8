/*
 * Model contract for a product detail page: each method turns a cached product detail or extension
 * record into one piece of display data, such as carousel images, attribute rows, flavour tags,
 * tracking data or recommendation items. Several row builders take the extension record returned
 * by setProductDetailExtensionAttrData, so that call comes first for them. Point-mall variants
 * build attribute options straight from the detail record.
 */
package com.example.appshell.mvp.model;

import android.content.Context;

import com.example.appshell.entity.CProductZhuGePointVO;
import com.example.appshell.entity.CWatchPropertyVO;
import com.example.appshell.entity.CacheProductAttrOptionVO;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductExtensionVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.entity.CacheProductRecommendListVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.TagVO;

import java.util.List;

public interface ProductDetailModel {
    //商品详情页轮播图
    List<CacheProductImageVO> setProductDetailImageData(CacheProductDetailVO data);

    /**
     * Same input as the carousel method above but a separate image list.
     */
    List<CacheProductImageVO> setProductDetailImageType6Data(CacheProductDetailVO data);

    /**
     * Returns plain strings rather than image records.
     */
    List<String> setProductDetailBigImageData(CacheProductDetailVO data);

    //商品详情页基础结构
    CacheProductDetailVO setProductDetailBaseAttrData(CacheProductDetailVO data);
    //商品详情页多口味商品结构
    List<TagVO> setProductDetailMutliPriceData(CacheProductDetailVO data,String[][] coloumSize);

    //商品详情页扩展数据
    CacheProductExtensionVO setProductDetailExtensionAttrData(CacheProductDetailVO data);
    //商品详情页common结构
    List<CWatchPropertyVO> setProductDetailCommonAttrData(Context context,CacheProductDetailVO baseData, CacheProductExtensionVO extensionAttr);

    List<CWatchPropertyVO> setProductDetailAppearanceAttrData(CacheProductExtensionVO extensionAttr);

    List<CWatchPropertyVO> setProductDetailMovementFuncAttrData(Context context,CacheProductExtensionVO extensionAttr);

    String setProductDetailHighFunctionData(CacheProductExtensionVO extensionAttr);

    //商品详情页圈点数据
    CProductZhuGePointVO setProductDetailZhuGeIoData(CacheProductDetailVO data);

    //商品详情页推荐banner相关
    List<CacheProductVO> setProductRecommendListData(CacheProductRecommendListVO data);
    /**
     * Reads a count from the recommendation record, kept separate from the list returned by
     * setProductRecommendListData.
     */
    int setProductRecommendListTotalNumber(CacheProductRecommendListVO data);

    /**
     * Overload of the extension-based version above; this one reads the detail record together
     * with a caller-supplied two-dimensional title table.
     */
    String setProductDetailHighFunctionData(CacheProductDetailVO data, String[][] HIGH_FUNCTION_TITLE_SIZE);

    //积分商城商品详情页common结构
    List<CacheProductAttrOptionVO> setPointMallProductDetailCommonAttrData(CacheProductDetailVO baseData);

    List<CacheProductAttrOptionVO> setPointMallProductDetailExtensionAttrData(CacheProductDetailVO baseData);
}
