/*
 * Declares the screen that compares two products. The implementation returns the incoming Bundle,
 * which holds the two products under paramKey1 and paramKey2. It then receives base details for
 * both products, extension attributes as either two objects or a list of CompareVO rows, and a
 * second CompareVO list that holds only the rows that differ.
 */
package com.example.appshell.mvp.view;

import android.os.Bundle;

import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductExtensionVO;
import com.example.appshell.entity.CompareVO;

import java.util.List;

public interface CompareView {
    /**
     * 上一页通过setArgument传的key
     */
    String paramKey1 = "product1";

    /**
     * Like every interface field, this key is implicitly public static final, so callers use it as
     * a shared constant when they fill the Bundle.
     */
    String paramKey2 = "product2";

    /**
     * 从上页获取的数据
     */
    Bundle getBundleData();

    /**
     * 设置基础属性
     */
    void setCompareBaseData(CacheProductDetailVO productDetailVO1,CacheProductDetailVO productDetailVO2);

    /**
     * 设置扩展属性
     */
    void setCompareExtensionAttrData(CacheProductExtensionVO productExtensionVO1,CacheProductExtensionVO productExtensionVO2);


    /**
     * 新属性对比
     */
    void setCompareExtensionAttrData(List<CompareVO> paramsList);

    /**
     * 只看差异性
     */
    void setCompareExtensionDistinctAttrData(List<CompareVO> paramsList);
}
