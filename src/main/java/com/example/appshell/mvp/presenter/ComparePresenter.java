package com.example.appshell.mvp.presenter;

/**
 * Implemented by ComparePresenterIml, which builds the comparison of the two bundled products.
 */
public interface ComparePresenter {

    void setCompareData();
}
