/*
 * Reads the two products to compare from a Bundle, derives each one's extension attributes, and
 * lines them up as comparison rows that hold both values. The rows can then be narrowed to those
 * whose values differ. The rows come from the inherited detail-page builders, so both products
 * yield rows in the same order, and the rows are paired by index.
 */
package com.example.appshell.mvp.model.iml;

import android.content.Context;
import android.os.Bundle;

import com.example.appshell.BaseApplication;
import com.example.appshell.entity.CWatchPropertyVO;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductExtensionVO;
import com.example.appshell.entity.CompareVO;
import com.example.appshell.mvp.model.CompareModel;
import com.example.appshell.mvp.view.CompareView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Compares two products row by row with the same attribute rows the detail page shows (common,
 * appearance, then movement), so the rows of both products pair up by position.
 */
public class CompareModelIml extends ProductDetailModelIml implements CompareModel {

    @Override
    public CacheProductDetailVO setCompareBaseData1(Bundle bundle) {
        return bundle == null ? null : (CacheProductDetailVO) bundle.getParcelable(CompareView.paramKey1);
    }

    @Override
    public CacheProductDetailVO setCompareBaseData2(Bundle bundle) {
        return bundle == null ? null : (CacheProductDetailVO) bundle.getParcelable(CompareView.paramKey2);
    }

    @Override
    public CacheProductExtensionVO setCompareExtensionAttrData1(CacheProductDetailVO data) {
        // A missing product gets an empty extension object, so callers get a non-null result.
        return data == null ? new CacheProductExtensionVO() : setProductDetailExtensionAttrData(data);
    }

    @Override
    public CacheProductExtensionVO setCompareExtensionAttrData2(CacheProductDetailVO data) {
        return setCompareExtensionAttrData1(data);
    }

    @Override
    public List<CompareVO> setCompareExtensionAttrData(CacheProductDetailVO compareData1, CacheProductDetailVO compareData2, CacheProductExtensionVO compare1, CacheProductExtensionVO compare2) {
        List<CompareVO> mData = new ArrayList<>();
        // If either product is missing, the result is an empty list rather than rows with only one
        // side filled.
        if (compareData1 == null || compareData2 == null) return mData;
        List<CWatchPropertyVO> rows1 = rows(compareData1, compare1);
        List<CWatchPropertyVO> rows2 = rows(compareData2, compare2);
        // Walks the first product's rows and reads the second product's row at the same index, so
        // both lists must have the same length. Values go through checkStr and are trimmed, so
        // surrounding whitespace never makes two values differ.
        for (int i = 0; i < rows1.size(); i++) {
            mData.add(new CompareVO().setWatchProperty(rows1.get(i).getName())
                    .setWatchValue1(checkStr(rows1.get(i).getValue()).trim())
                    .setWatchValue2(checkStr(rows2.get(i).getValue()).trim()));
        }
        return mData;
    }

    private List<CWatchPropertyVO> rows(CacheProductDetailVO detail, CacheProductExtensionVO attr) {
        // The builders need a Context; the application instance is used so that no screen context
        // has to be passed in.
        Context context = BaseApplication.getInstance();
        List<CWatchPropertyVO> rows = new ArrayList<>(setProductDetailCommonAttrData(context, detail, attr));
        rows.addAll(setProductDetailAppearanceAttrData(attr));
        rows.addAll(setProductDetailMovementFuncAttrData(context, attr));
        return rows;
    }

    @Override
    public void setCompareExtensionDistinctAttrData(List<CompareVO> list, Action1<List<CompareVO>> actionSuccess) {
        List<CompareVO> mData = new ArrayList<>();
        for (CompareVO vo : list) {
            // Both values go through checkStr so null values compare without throwing; each row
            // kept is one where the two products differ.
            if (!checkStr(vo.getWatchValue1()).equals(checkStr(vo.getWatchValue2()))) {
                mData.add(vo);
            }
        }
        // The filtered rows are handed to the callback synchronously, on the calling thread.
        actionSuccess.call(mData);
    }
}
