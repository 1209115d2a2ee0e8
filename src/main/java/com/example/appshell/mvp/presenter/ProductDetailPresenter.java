/*
 * Declares the three steps a product-detail presenter runs to fill its view.
 */
package com.example.appshell.mvp.presenter;

public interface ProductDetailPresenter {

    void setProductDetailData();
    void setProductRecommendListData();
    void setProductGroupInfo();
}
