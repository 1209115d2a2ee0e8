/*
 * One cart group keyed by cart type. It holds its items, an item count, a slot for a previous item
 * list, an optional banner configuration, and group-level mode and select-all flags that mirror
 * the per-item flags on CShopCartProductVO. Setters return this for chaining.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 购物车类型分组
 */
public class CShopCartTypeVO {
    private int CART_TYPE;                           //1=商城 2=积分 3=预约 4=赠品
    private String CART_NAME;                        //分组名称
    /**
     * A separate field, not derived from CART_GOODS.size(), so the two can hold different numbers.
     */
    private int CART_GOODS_COUNT;                    //商品数量
    private List<CShopCartProductVO> CART_GOODS;     //商品
    private List<CShopCartProductVO> OLD_CART_GOODS; //上一次的商品状态
    private UrlConfigurationVO urlConfigurationVO;   //分组广告语配置
    private int operateType;                         //0=结算 1=编辑
    private boolean payChecked;                      //结算模式下是否全选
    private boolean editChecked;                     //编辑模式下是否全选

    public int getCART_TYPE() {
        return CART_TYPE;
    }

    public String getCART_NAME() {
        return CART_NAME;
    }

    public int getCART_GOODS_COUNT() {
        return CART_GOODS_COUNT;
    }

    public List<CShopCartProductVO> getCART_GOODS() {
        return CART_GOODS;
    }

    /**
     * Stores the given list reference as is; passing the same list as CART_GOODS would make the
     * snapshot follow every later change to it.
     */
    public CShopCartTypeVO setOLD_CART_GOODS(List<CShopCartProductVO> OLD_CART_GOODS) {
        this.OLD_CART_GOODS = OLD_CART_GOODS;
        return this;
    }

    public UrlConfigurationVO getUrlConfigurationVO() {
        return urlConfigurationVO;
    }

    public CShopCartTypeVO setUrlConfigurationVO(UrlConfigurationVO urlConfigurationVO) {
        this.urlConfigurationVO = urlConfigurationVO;
        return this;
    }

    public int getOperateType() {
        return operateType;
    }

    /**
     * Sets only the group's mode; the items in CART_GOODS keep their own operateType until each
     * one is set.
     */
    public CShopCartTypeVO setOperateType(int operateType) {
        this.operateType = operateType;
        return this;
    }

    public boolean isPayChecked() {
        return payChecked;
    }

    /**
     * Sets only the group flag; items in CART_GOODS are not updated here, so a caller marking
     * select-all must also set each item.
     */
    public CShopCartTypeVO setPayChecked(boolean payChecked) {
        this.payChecked = payChecked;
        return this;
    }

    public boolean isEditChecked() {
        return editChecked;
    }

    public CShopCartTypeVO setEditChecked(boolean editChecked) {
        this.editChecked = editChecked;
        return this;
    }
}
