package com.example.appshell.mvp.presenter;

/**
 * Implemented by PointMallPresenterIml: the product list presenter plus the category popup.
 */
public interface PointMallPresenter extends ProductPresenter {

    void setProductCategoryListData();

    void resetCategory();

    void resetCategoryFilterData();

    void setProductCategoryFilterData();
}
