/*
 * Updates the cart by reading the cart groups from ShopCartView on every call, letting
 * ShopCartModel change or compute over them, and writing the results back. Because the presenter
 * keeps no copy, the view's list is the shared state. The changing methods end in refresh, which
 * either shows the empty view or redraws and updates the title count, and then always recomputes
 * price, pay count and the select-all box. Most model calls also take the view's current operate
 * type.
 */
package com.example.appshell.mvp.presenter.iml;

import com.example.appshell.entity.CShopCartProductVO;
import com.example.appshell.entity.CShopCartTypeVO;
import com.example.appshell.mvp.model.ShopCartModel;
import com.example.appshell.mvp.model.iml.ShopCartModelIml;
import com.example.appshell.mvp.presenter.ShopCartPresenter;
import com.example.appshell.mvp.view.ShopCartView;

import java.util.List;

public class ShopCartPresenterIml extends BasePresenter<ShopCartModel, ShopCartView> implements ShopCartPresenter {

    public ShopCartPresenterIml(ShopCartView view) {
        super(view);
        mModel = new ShopCartModelIml();
    }

    /**
     * The list is fetched anew on every call, so changes the model makes to it are seen at once.
     */
    private List<CShopCartTypeVO> getData() {
        return mView.getShopCartData();
    }

    /**
     * Price and count follow the pay selection; the select-all box follows the current mode.
     */
    @Override
    public void updatePriceOrCountStatus() {
        mView.setTotalPriceView(mModel.calculateTotalPrice(getData()));
        mView.setBottomTotalCountView(mModel.calculatePayCheckTotalCount(getData()));
        // An empty cart never shows select-all as checked, whatever the model reports for no
        // items.
        mView.setCheckAllView(!getData().isEmpty() && mModel.isAllChecked(getData(), mView.getOperateType()));
    }

    /**
     * The group row has already copied its new flag onto its products.
     */
    @Override
    public void updateLargeTypeStatus() {
        // Only the totals need recomputing here; no redraw is requested.
        updatePriceOrCountStatus();
    }

    @Override
    public void updateLargeTypeStatusAfterDelete() {
        mModel.updateLargeTypeStatusAfterDelete(getData(), mView.getOperateType());
        refresh();
    }

    @Override
    public void updateSmallTypeStatus() {
        mModel.updateSmallTypeData(getData(), mView.getOperateType());
        refresh();
    }

    @Override
    public void deleteSmallType() {
        mModel.deleteSmallType(getData(), mView.getDeleteProductData());
        // The small-type update runs after the delete so it works on the products that remain.
        mModel.updateSmallTypeData(getData(), mView.getOperateType());
        refresh();
    }

    private void refresh() {
        // The title count is updated only when items remain.
        if (getData().isEmpty()) {
            mView.setEmptyView();
        } else {
            mView.notifyShopCartDataSetChanged();
            setTotalCount();
        }
        // Runs in both branches, so an emptied cart also gets its select-all box cleared by the
        // empty check.
        updatePriceOrCountStatus();
    }

    @Override
    public boolean isAllChecked() {
        return mModel.isAllChecked(getData(), mView.getOperateType());
    }

    @Override
    public List<Long> calculateDeleteAllData() {
        return mModel.calculateDeleteAllData(getData());
    }

    @Override
    public void changeOperateType() {
        // The redraw and the recount follow the switch because the model changes the data for the
        // new mode.
        mModel.changeOperateType(getData(), mView.getOperateType());
        mView.notifyShopCartDataSetChanged();
        updatePriceOrCountStatus();
    }

    @Override
    public void setAllCheckedView() {
        // Applies the view's select-all flag to the current mode's selection, then redraws and
        // recounts.
        mModel.setAllCheckedData(getData(), mView.getOperateType(), mView.getAllCheckedStatus());
        mView.notifyShopCartDataSetChanged();
        updatePriceOrCountStatus();
    }

    @Override
    public int calculatePayCheckTotalCount() {
        return mModel.calculatePayCheckTotalCount(getData());
    }

    @Override
    public List<CShopCartProductVO> calculatePayProduct() {
        return mModel.calculatePayProduct(getData());
    }

    @Override
    public int calculateEditCheckTotalCount() {
        return mModel.calculateEditCheckTotalCount(getData());
    }

    @Override
    public void setTotalCount() {
        mView.setTitleTotalCountView(mModel.calculateTotalCount(getData()));
    }
}
