/*
 * Fills a side-by-side comparison of two products. It reads the bundle from the view and has the
 * model build base and extension attributes for each product plus a combined attribute list. It
 * then pushes each result to the view. The distinct-attribute list comes back through a callback
 * that forwards it to the view, and the combined list is also set directly at the end.
 */
package com.example.appshell.mvp.presenter.iml;

import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductExtensionVO;
import com.example.appshell.entity.CompareVO;
import com.example.appshell.mvp.model.CompareModel;
import com.example.appshell.mvp.model.iml.CompareModelIml;
import com.example.appshell.mvp.presenter.ComparePresenter;
import com.example.appshell.mvp.view.CompareView;

import java.util.List;

public class ComparePresenterIml extends BasePresenter<CompareModel, CompareView> implements ComparePresenter {

    /**
     * The model is created here rather than passed in, so each presenter owns its own
     * CompareModelIml.
     */
    public ComparePresenterIml(CompareView view) {
        super(view);
        mModel = new CompareModelIml();
    }


    @Override
    public void setCompareData() {
        CacheProductDetailVO cacheProductDetailBase1 = mModel.setCompareBaseData1(mView.getBundleData());
        CacheProductDetailVO cacheProductDetailBase2 = mModel.setCompareBaseData2(mView.getBundleData());
        CacheProductExtensionVO cacheProductExtension1 = mModel.setCompareExtensionAttrData1(cacheProductDetailBase1);
        CacheProductExtensionVO cacheProductExtension2 = mModel.setCompareExtensionAttrData1(cacheProductDetailBase2);
        List<CompareVO> compareDistinctAttrData = ((CompareModel) mModel).setCompareExtensionAttrData(cacheProductDetailBase1, cacheProductDetailBase2,
                cacheProductExtension1, cacheProductExtension2);

        ((CompareModel) mModel).setCompareExtensionDistinctAttrData(compareDistinctAttrData, compareVOList -> {

            mView.setCompareExtensionDistinctAttrData(compareVOList);
        });

        mView.setCompareBaseData(cacheProductDetailBase1, cacheProductDetailBase2);
        mView.setCompareExtensionAttrData(cacheProductExtension1, cacheProductExtension2);
        mView.setCompareExtensionAttrData(compareDistinctAttrData);
    }
}
