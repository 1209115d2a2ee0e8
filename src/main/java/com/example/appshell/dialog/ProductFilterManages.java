/*
 * Holds the watch filter's current selection in one process-wide instance, as lists of tags
 * grouped by attribute key. Pages write a whole attribute at a time or drop single tags, and the
 * dialog reads everything back to build requests. The match methods turn the selection into
 * selected positions on option rows by comparing tags by code or name. The data stays until
 * clear() is called.
 */
package com.example.appshell.dialog;

import android.content.Context;

import com.example.appshell.entity.CBrandAttrOptionsVO;
import com.example.appshell.entity.CProductAttrOptionsVO;
import com.example.appshell.entity.TagVO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手表筛选对话框的已选条件：按属性键（product_attr_key）分组保存所选标签
 */
public class ProductFilterManages {

    private static ProductFilterManages mInstance = null;
    /**
     * LinkedHashMap keeps attributes in the order they were first added. Replacing an attribute's
     * tags keeps its place, while an attribute removed and chosen again moves to the end.
     */
    private final Map<String, List<TagVO>> mDataMap = new LinkedHashMap<>();

    private ProductFilterManages() {
    }

    public static synchronized ProductFilterManages getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ProductFilterManages();
        }
        return mInstance;
    }

    /**
     * 设置某属性的已选标签（替换原有的，空列表即清除该属性）
     */
    public void putDataToMap(String key, List<TagVO> list) {
        if (key == null) return;
        if (list == null || list.isEmpty()) {
            mDataMap.remove(key);
            return;
        }
        // A new list is stored, so later changes to the caller's list do not alter the selection.
        // Each tag is stamped with the key so deleteDataFromMap can find its group from the tag
        // alone.
        List<TagVO> tagVOs = new ArrayList<>();
        for (TagVO vo : list) {
            tagVOs.add(vo.setProduct_attr_key(key));
        }
        mDataMap.put(key, tagVOs);
    }

    /**
     * 移除一个已选标签
     */
    public void deleteDataFromMap(TagVO vo) {
        List<TagVO> tagVOs = mDataMap.get(vo.getProduct_attr_key());
        if (tagVOs == null) return;
        // Walks backward so removing by index does not skip the element after a removed one; every
        // matching tag is removed, duplicates included.
        for (int i = tagVOs.size() - 1; i >= 0; i--) {
            if (isSame(tagVOs.get(i), vo)) tagVOs.remove(i);
        }
        // An emptied group is removed so getDataListByKey keeps returning null, not an empty list,
        // for an attribute with nothing chosen.
        if (tagVOs.isEmpty()) mDataMap.remove(vo.getProduct_attr_key());
    }

    /**
     * 全部已选标签，按选择属性的先后顺序
     */
    public List<TagVO> getDataListAll() {
        List<TagVO> list = new ArrayList<>();
        for (List<TagVO> tagVOs : mDataMap.values()) {
            list.addAll(tagVOs);
        }
        return list;
    }

    /**
     * 某属性的已选标签，没有时为null
     */
    public List<TagVO> getDataListByKey(String key) {
        return mDataMap.get(key);
    }

    public void clear() {
        mDataMap.clear();
    }

    /**
     * 按已选条件重新标记各属性行的选中位置
     */
    public void matchSelectedDataToOriginalOther(List<CProductAttrOptionsVO> data) {
        if (data == null) return;
        for (CProductAttrOptionsVO vo : data) {
            vo.setSelectedList(matchSelected(vo.getProduct_attr_key(), vo.getTagVOs()));
        }
    }

    /**
     * 按已选条件重新标记各品牌分组的选中位置
     */
    public void matchSelectedDataToOriginalWithBrand(List<CBrandAttrOptionsVO> data) {
        if (data == null) return;
        for (CBrandAttrOptionsVO vo : data) {
            vo.setSelectedList(matchSelected(vo.getPropertyKey(), vo.getTagVOs()));
        }
    }

    /**
     * Returns, in ascending order, the indexes of options that match any chosen tag of this key;
     * for example, options [A, B, C] with A and C chosen give [0, 2]. With nothing chosen or no
     * options the array is empty.
     */
    private int[] matchSelected(String key, List<TagVO> options) {
        List<TagVO> selected = mDataMap.get(key);
        List<Integer> positions = new ArrayList<>();
        if (selected != null && options != null) {
            for (int i = 0; i < options.size(); i++) {
                for (TagVO vo : selected) {
                    if (isSame(options.get(i), vo)) {
                        positions.add(i);
                        break;
                    }
                }
            }
        }
        int[] result = new int[positions.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = positions.get(i);
        }
        return result;
    }

    /**
     * 同一选项：有编码时比编码，否则比名称
     */
    private boolean isSame(TagVO a, TagVO b) {
        // When either code is null the names decide, and a null name on the first tag never
        // matches. Codes "1" and "1" match even when the names differ.
        if (a.getCode() != null && b.getCode() != null) return a.getCode().equals(b.getCode());
        return a.getName() != null && a.getName().equals(b.getName());
    }
}
