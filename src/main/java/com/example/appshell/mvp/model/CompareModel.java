/*
 * Model contract for comparing two products: base data comes from a Bundle, extension attributes
 * are derived from that base data, and all four results merge into one CompareVO list.
 */
package com.example.appshell.mvp.model;

import android.os.Bundle;

import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductExtensionVO;
import com.example.appshell.entity.CompareVO;

import java.util.List;

import rx.functions.Action1;

public interface CompareModel {
    //拿单款产品的基础数据
    CacheProductDetailVO setCompareBaseData1(Bundle bundle);
    CacheProductDetailVO setCompareBaseData2(Bundle bundle);
    //拿单款产品的扩展数据
    CacheProductExtensionVO setCompareExtensionAttrData1(CacheProductDetailVO data);
    CacheProductExtensionVO setCompareExtensionAttrData2(CacheProductDetailVO data);
    //合并结构
    List<CompareVO> setCompareExtensionAttrData(CacheProductDetailVO compareData1, CacheProductDetailVO compareData2, CacheProductExtensionVO compare1, CacheProductExtensionVO compare2);
    //仅显示差异的结构
    void setCompareExtensionDistinctAttrData(List<CompareVO> list, Action1<List<CompareVO>> actionSuccess);

}
