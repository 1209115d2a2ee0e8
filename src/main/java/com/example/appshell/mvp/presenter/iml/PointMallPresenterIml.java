/*
 * Extends the product-list presenter for the points mall, adding category selection, a title
 * derived from the categories and filter-driven request parameters. The view is held twice: as
 * mView from the parent and as mPView typed as PointMallView. The model fields mModel and mPModel
 * are two separate PointMallModelIml instances. The first category list received is kept as a
 * snapshot so that resetCategory can restore it later.
 */
package com.example.appshell.mvp.presenter.iml;

import com.example.appshell.entity.CacheProductCategoryObjVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.mvp.model.PointMallModel;
import com.example.appshell.mvp.model.iml.PointMallModelIml;
import com.example.appshell.mvp.presenter.PointMallPresenter;
import com.example.appshell.mvp.view.PointMallView;
import com.example.appshell.utils.BeanCloneUtil;

import java.util.ArrayList;
import java.util.List;

public class PointMallPresenterIml extends ProductPresenterIml implements PointMallPresenter {

    protected PointMallView mPView;
    protected PointMallModel mPModel;
    /**
     * Counter used only to take the snapshot on the first setProductCategoryListData call; after
     * that it stays at 1.
     */
    private int isCategoryRequestFirst = 0;
    /**
     * Starts empty, so calling resetCategory before any category data arrives converts an empty
     * list.
     */
    List<CacheProductCategoryObjVO> clonecacheProductCategoryObjVOS = new ArrayList<>();
    public PointMallPresenterIml(PointMallView view) {
        super(view);

        // Replaces the parent's model, so inherited calls that use mModel, including
        // isSendFilterListRequest, go to a PointMallModelIml.
        mModel = new PointMallModelIml();
        mPView = view;
        mPModel = new PointMallModelIml();
    }

    @Override
    public void initRouteParams() {
        super.initRouteParams();

        String title = mPModel.getProductCategoryTitle(mPView.getBundleParams());
        mPView.setProductCategoryTitle(title);
    }


    @Override
    public void setProductCategoryListData() {

        List<CacheProductCategoryObjVO> data = mPModel.getProductCategoryListData(mView.getBundleParams(), mPView.getProductCategoryListData());
        //保存进入首页定义的分类值
        if(isCategoryRequestFirst<1){
            isCategoryRequestFirst++;
            clonecacheProductCategoryObjVOS=BeanCloneUtil.stringToArray(data,CacheProductCategoryObjVO[].class);
        }
        mPView.setProductCategoryListData(data);

        String title = mPModel.getProductCategoryTitle(data);
        mPView.setProductCategoryTitle(title);
    }

    @Override
    public void resetCategory() {
        List<CacheProductCategoryObjVO> data = BeanCloneUtil.stringToArray(clonecacheProductCategoryObjVOS,CacheProductCategoryObjVO[].class);

        mPView.setProductCategoryListData(data);

        String title = mPModel.getProductCategoryTitle(data);
        mPView.setProductCategoryTitle(title);
    }

    @Override
    public void resetCategoryFilterData() {
        // Rebuilds the parameters from the route bundle, dropping the chosen filters. Unlike
        // setProductCategoryFilterData, it sends no request.
        CacheProductParamVO requestParams = mPModel.initRouteParams(mPView.getBundleParams());
        String title = mPModel.getProductCategoryTitle(mPView.getProductCategoryFilterData());
        mPView.setProductCategoryTitle(title);

        mView.setRequestParams(requestParams);
    }

    @Override
    public void setProductCategoryFilterData() {
        CacheProductParamVO requestParams = mPModel.getRequestParams(mPView.getProductCategoryFilterData());
        String title = mPModel.getProductCategoryTitle(mPView.getProductCategoryFilterData());
        mPView.setProductCategoryTitle(title);

        mView.setRequestParams(requestParams);
        // The parameters reach the view before resetPageAndSendRequest, so the request sent after
        // the page reset can use the new filter.
        mView.resetPageAndSendRequest(true);

        // 发送品牌分类缓存请求
        mView.sendProductAttrOptionsCacheRequest();

    }

    @Override
    public void setFilterCondition(){
        // The parameters are read before and after super.setFilterCondition so that the model can
        // compare the old and new values in isSendFilterListRequest.
        CacheProductParamVO requestParams = mView.getProductRequestParamData();

        super.setFilterCondition();

        CacheProductParamVO nowRequestParams = mView.getProductRequestParamData();
        mModel.isSendFilterListRequest(requestParams,nowRequestParams);
    }

}
