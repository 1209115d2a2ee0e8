/*
 * Fills the product detail screen. Each method reads raw data from the view, has the model derive
 * each display piece and hands the pieces back to the view. setProductDetailData computes all
 * derived values before calling any view setter, and several depend on earlier ones. The extension
 * attributes feed the appearance, movement and high-function data, and the base attributes feed
 * the common attributes. setProductGroupInfo has no model step and only asks the view to show the
 * group.
 */
package com.example.appshell.mvp.presenter.iml;

import com.example.appshell.entity.CProductZhuGePointVO;
import com.example.appshell.entity.CWatchPropertyVO;
import com.example.appshell.entity.CacheProductAttrOptionVO;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductExtensionVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.TagVO;
import com.example.appshell.mvp.model.ProductDetailModel;
import com.example.appshell.mvp.model.iml.ProductDetailModelIml;
import com.example.appshell.mvp.presenter.ProductDetailPresenter;
import com.example.appshell.mvp.view.ProductDetailView;

import java.util.List;

public class ProductDetailPresenterIml extends BasePresenter<ProductDetailModel, ProductDetailView> implements ProductDetailPresenter {

    /**
     * The presenter creates its own ProductDetailModelIml, and mModel must be set here because
     * each method below calls it.
     */
    public ProductDetailPresenterIml(ProductDetailView view) {
        super(view);
        mModel = new ProductDetailModelIml();
    }

    @Override
    public void setProductDetailData() {
        // getProductDetailData is called again for each derivation instead of being stored once,
        // so each step reads whatever the view returns at that moment.
        List<CacheProductImageVO> imageData = ((ProductDetailModel) mModel).setProductDetailImageData(mView.getProductDetailData());
        List<String> bigImageData = ((ProductDetailModel) mModel).setProductDetailBigImageData(mView.getProductDetailData());
        List<CacheProductImageVO> imageType6Data = ((ProductDetailModel) mModel).setProductDetailImageType6Data(mView.getProductDetailData());
        CacheProductDetailVO baseAttrData = mModel.setProductDetailBaseAttrData(mView.getProductDetailData());
        CacheProductExtensionVO extensionAttrData = mModel.setProductDetailExtensionAttrData(mView.getProductDetailData());
        List<CWatchPropertyVO> appearanceAttrData = ((ProductDetailModel) mModel).setProductDetailAppearanceAttrData(extensionAttrData);
        List<CWatchPropertyVO> commonAttrData = ((ProductDetailModel) mModel).setProductDetailCommonAttrData(mView.getContextData(), baseAttrData
                , extensionAttrData);
        List<CWatchPropertyVO> movementAttrData = ((ProductDetailModel) mModel)
                .setProductDetailMovementFuncAttrData(mView.getContextData(), extensionAttrData);
        String highFunctionData = mModel.setProductDetailHighFunctionData(extensionAttrData);
        // Combines the main detail data with the view's separate multi-price data to produce TagVO
        // entries.
        List<TagVO> mutliPriceData = ((ProductDetailModel) mModel).setProductDetailMutliPriceData(mView.getProductDetailData(), mView.getProductDetailMutliData());
        CProductZhuGePointVO zhuGeIoData = mModel.setProductDetailZhuGeIoData(mView.getProductDetailData());
        // Both point-mall attribute lists come straight from the raw detail data, not from the
        // derived base or extension attributes.
        List<CacheProductAttrOptionVO> priceMallCommonAttr = ((ProductDetailModel) mModel).setPointMallProductDetailCommonAttrData(mView.getProductDetailData());
        List<CacheProductAttrOptionVO> priceMallExtensionAttr = ((ProductDetailModel) mModel).setPointMallProductDetailExtensionAttrData(mView.getProductDetailData());

        // The view setters run only after every model call has returned, so an exception while
        // deriving leaves the view unchanged by this call.
        mView.setProductDetailImageData(imageData);
        mView.setProductDetailBigImageData(bigImageData);
        mView.setProductDetailImageType6Data(imageType6Data);
        mView.setProductDetailBaseAttrData(baseAttrData);
        mView.setProductDetailExtensionAttrData(extensionAttrData);
        mView.setProductDetailAppearanceAttrData(appearanceAttrData);
        mView.setProductDetailCommonAttrData(commonAttrData);
        mView.setProductDetailMovementFuncAttrData(movementAttrData);
        mView.setProductDetailHighFunctionData(highFunctionData);
        mView.setProductDetailMutliPriceData(mutliPriceData);
        mView.setProductDetailZhuGeIoData(zhuGeIoData);
        mView.setPointMallProductDetailCommonAttrData(priceMallCommonAttr);
        mView.setPointMallProductDetailExtensionAttrData(priceMallExtensionAttr);
    }


    @Override
    public void setProductRecommendListData() {
        List<CacheProductVO> recommendData = ((ProductDetailModel) mModel).setProductRecommendListData(mView.getProductRecommendListData());
        // The list and its total are both derived from the same recommend-list data read from the
        // view.
        int totalNumber = mModel.setProductRecommendListTotalNumber(mView.getProductRecommendListData());

        mView.setProductRecommendListData(recommendData);
        mView.setProductRecommendListTotalNumber(totalNumber);
    }



    @Override
    public void setProductGroupInfo() {

        mView.setProductGroup();
    }

}
