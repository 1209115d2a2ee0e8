package com.example.appshell.mvp.model;

import android.text.Spannable;

import com.example.appshell.entity.CShopCartProductVO;
import com.example.appshell.entity.CShopCartTypeVO;

import java.util.List;

/**
 * 购物车计算：flag 3 结算（支付勾选），flag 2 编辑（删除勾选）
 */
public interface ShopCartModel {
    //计算价格
    Spannable calculateTotalPrice(List<CShopCartTypeVO> data);

    //所有商品条数
    int calculateTotalCount(List<CShopCartTypeVO> data);

    //结算勾选条数
    int calculatePayCheckTotalCount(List<CShopCartTypeVO> data);

    //编辑勾选件数
    int calculateEditCheckTotalCount(List<CShopCartTypeVO> data);

    //是否全部大类都勾选
    boolean isAllChecked(List<CShopCartTypeVO> data, int flag);

    //大类状态同步到小类
    void updateLargeTypeStatusAfterDelete(List<CShopCartTypeVO> data, int flag);

    //小类状态同步到大类
    void updateSmallTypeData(List<CShopCartTypeVO> data, int flag);

    //删除小类，空大类一并删除
    void deleteSmallType(List<CShopCartTypeVO> data, CShopCartProductVO deleteProduct);

    //编辑勾选商品的PKID
    List<Long> calculateDeleteAllData(List<CShopCartTypeVO> data);

    //结算商品，跨大类时为null
    List<CShopCartProductVO> calculatePayProduct(List<CShopCartTypeVO> data);

    //切换结算/编辑
    void changeOperateType(List<CShopCartTypeVO> data, int flag);

    //全选/取消全选
    void setAllCheckedData(List<CShopCartTypeVO> data, int flag, boolean isAllChecked);
}
