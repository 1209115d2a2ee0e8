/*
 * Filter event whose four constructors each fill one payload and leave the other three null, so a
 * receiver must read the getter that matches the status.
 */
package com.example.appshell.eventbusentity;

import com.example.appshell.entity.CProductAttrOptionsVO;
import com.example.appshell.entity.TagVO;

import java.util.List;

/**
 * 商品筛选：requestCode1 标签列表，requestCode2 总数，requestCode3 属性对象，
 * requestCode5/6 移除的标签
 */
public class WatchFilterEB extends BaseEB {
    private TagVO tagVO;
    private List<TagVO> tagVOs;
    private String total;
    private CProductAttrOptionsVO productAttributesVO;

    /**
     * A bare null as the second argument will not compile, because it matches all four
     * constructors; cast it to choose one.
     */
    public WatchFilterEB(int type, TagVO tagVO) {
        super(type);
        this.tagVO = tagVO;
    }

    public WatchFilterEB(int type, List<TagVO> tagVOs) {
        super(type);
        this.tagVOs = tagVOs;
    }

    public WatchFilterEB(int type, String total) {
        super(type);
        this.total = total;
    }

    public WatchFilterEB(int type, CProductAttrOptionsVO productAttributesVO) {
        super(type);
        this.productAttributesVO = productAttributesVO;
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
