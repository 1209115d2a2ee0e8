/*
 * Collects product-detail values for a tracking record. Every field is a String, price and stock
 * included, and each setter returns this, so calls can be chained.
 */
package com.example.appshell.entity;

/**
 * 商品详情埋点数据
 */
public class CProductZhuGePointVO {
    /**
     * Each setter stores its argument unchanged and returns the same instance, so new
     * CProductZhuGePointVO().setSku(a).setBrand(b) yields one object with both values set.
     */
    private String sku;
    private String brand;    //品牌
    private String series;   //系列
    private String style;    //款式
    /**
     * Kept as text rather than a number, so the caller decides any price formatting before passing
     * it in.
     */
    private String price;    //价格
    private String type;     //机芯类型
    private String diameter; //表径
    private String material; //表壳材质
    private String stock;    //库存

    public CProductZhuGePointVO setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public CProductZhuGePointVO setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public CProductZhuGePointVO setSeries(String series) {
        this.series = series;
        return this;
    }

    public CProductZhuGePointVO setStyle(String style) {
        this.style = style;
        return this;
    }

    public CProductZhuGePointVO setPrice(String price) {
        this.price = price;
        return this;
    }

    public CProductZhuGePointVO setType(String type) {
        this.type = type;
        return this;
    }

    public CProductZhuGePointVO setDiameter(String diameter) {
        this.diameter = diameter;
        return this;
    }

    public CProductZhuGePointVO setMaterial(String material) {
        this.material = material;
        return this;
    }

    public CProductZhuGePointVO setStock(String stock) {
        this.stock = stock;
        return this;
    }
}
