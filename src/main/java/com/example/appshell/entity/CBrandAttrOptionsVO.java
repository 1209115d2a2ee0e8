/*
 * A serializable brand filter group: a name, a filter key, its tags and the positions chosen among
 * them.
 */
package com.example.appshell.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌筛选项：一组品牌标签及其已选位置（经 Bundle 以 Serializable 列表传递）
 */
public class CBrandAttrOptionsVO implements Serializable {
    private String NAME;        //分组名称
    private String propertyKey; //筛选属性键
    private List<TagVO> tagVOs; //品牌标签
    /**
     * The positions index into tagVOs. The array is null until setSelectedList is called, and the
     * setter stores the caller's array itself, so later changes to that array show up here.
     */
    private int[] selectedList; //已选中的标签位置

    public String getNAME() {
        return NAME;
    }

    public String getPropertyKey() {
        return propertyKey;
    }

    public List<TagVO> getTagVOs() {
        return tagVOs;
    }

    public int[] getSelectedList() {
        return selectedList;
    }

    public CBrandAttrOptionsVO setSelectedList(int[] selectedList) {
        this.selectedList = selectedList;
        return this;
    }
}
