package com.example.appshell.eventbusentity;

import com.example.appshell.entity.CProductAttrOptionsVO;
import com.example.appshell.entity.TagVO;

import java.util.List;

/**
 * 商品筛选：标签、总数、属性对象的同步
 */
public class WatchFilterEB extends BaseEB {
    private TagVO tagVO;
    private List<TagVO> tagVOs;
    private String total;
    private CProductAttrOptionsVO productAttributesVO;

    public WatchFilterEB(int type, TagVO tagVO) {
        super(type);
        this.tagVO = tagVO;
    }

    public List<TagVO> getTagVOs() {
        return tagVOs;
    }

    public String getTotal() {
        return total;
    }

    public CProductAttrOptionsVO getProductAttributesVO() {
        return productAttributesVO;
    }
}
