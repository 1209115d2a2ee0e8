package com.example.appshell.mvp.model;

import android.os.Bundle;

import com.example.appshell.entity.CacheProductCategoryObjVO;
import com.example.appshell.entity.CacheProductChannelCategoryListVO;
import com.example.appshell.entity.request.CacheProductParamVO;

import java.util.List;

/**
 * The points mall list: the product list model in channel 2 plus its category popup.
 */
public interface PointMallModel extends ProductModel {

    String getProductCategoryTitle(Bundle bundle);

    String getProductCategoryTitle(List<CacheProductCategoryObjVO> data);

    String getProductCategoryTitle(CacheProductCategoryObjVO data);

    //积分商城的分类，按上页传来的分类勾选
    List<CacheProductCategoryObjVO> getProductCategoryListData(Bundle bundle, CacheProductChannelCategoryListVO data);

    //选择分类后的请求条件
    CacheProductParamVO getRequestParams(CacheProductCategoryObjVO data);
}
