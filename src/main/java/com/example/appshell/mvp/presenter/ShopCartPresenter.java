/*
 * Declares the cart calculations the page hands off. The update methods recompute and redraw after
 * a check, count or delete change. The calculate and isAllChecked methods return values worked out
 * from the cart data the view holds at that moment.
 */
package com.example.appshell.mvp.presenter;

import com.example.appshell.entity.CShopCartProductVO;

import java.util.List;

/**
 * Implemented by ShopCartPresenterIml, which runs the cart calculations on the view's data.
 */
public interface ShopCartPresenter {

    void updatePriceOrCountStatus();

    void updateLargeTypeStatus();

    void updateLargeTypeStatusAfterDelete();

    void updateSmallTypeStatus();

    void deleteSmallType();

    boolean isAllChecked();

    List<Long> calculateDeleteAllData();

    void changeOperateType();

    void setAllCheckedView();

    int calculatePayCheckTotalCount();

    List<CShopCartProductVO> calculatePayProduct();

    int calculateEditCheckTotalCount();

    void setTotalCount();
}
