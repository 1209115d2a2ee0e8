/*
 * Contract the cart page implements for ShopCartPresenterIml. The presenter reads the cart groups,
 * operate type, product to delete and select-all flag from it. It pushes back the price, both
 * counts, the select-all state, a redraw or the empty view. The update and delete methods are the
 * page's entry points after user actions.
 */
package com.example.appshell.mvp.view;

import android.text.Spannable;

import com.example.appshell.adapter.products.ShoppingCartItemAdapter;
import com.example.appshell.entity.CShopCartProductVO;
import com.example.appshell.entity.CShopCartTypeVO;
import com.example.appshell.entity.request.COrderPreParamVO;

import java.util.List;

/**
 * 购物车页面（Activity、Fragment共用）。操作类型：3 结算，2 编辑
 */
public interface ShopCartView {

    void setTotalPriceView(Spannable totalPrice);

    void setTitleTotalCountView(int totalCount);

    void setBottomTotalCountView(int totalCount);

    void setCheckAllView(boolean isChecked);

    /**
     * 数量或勾选改变后，重新计算价格、数量
     */
    void updatePriceOrCountStatus();

    /**
     * 大类勾选改变
     */
    void updateLargeTypeStatus();

    /**
     * 删除大类后
     */
    void updateLargeTypeStatusAfterDelete();

    /**
     * 小类勾选改变
     */
    void updateSmallTypeStatus();

    void deleteSmallType(CShopCartProductVO product);

    /**
     * 删除全部编辑勾选的商品
     */
    void deleteAllForSelect();

    /**
     * requestCode：1 修改数量，2 删除一个，3 删除勾选
     */
    void updateLocalStatus(int requestCode, CShopCartProductVO product, ShoppingCartItemAdapter.OnUpdateDataResultListener listener);

    COrderPreParamVO buildSubmitShopCartParam(List<CShopCartProductVO> data);

    void notifyShopCartDataSetChanged();

    void setEmptyView();

    List<CShopCartTypeVO> getShopCartData();

    int getOperateType();

    /**
     * The product the presenter's deleteSmallType passes to the model for removal.
     */
    CShopCartProductVO getDeleteProductData();

    /**
     * The flag that setAllCheckedView applies to every item of the current mode.
     */
    boolean getAllCheckedStatus();
}
