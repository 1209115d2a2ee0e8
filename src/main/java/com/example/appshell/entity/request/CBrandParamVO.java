/*
 * Write-only query condition with three chained int setters and no getters, so its values leave
 * the object only through reflection, such as JSON serialization. Fields that are never set stay
 * 0.
 */
package com.example.appshell.entity.request;

/**
 * 品牌列表查询条件（Brand/GetListByCondition 的 CONDITION）
 */
public class CBrandParamVO {
    private int CLASS;
    private int PAGE_INDEX;
    private int PAGE_SIZE;

    public CBrandParamVO setCLASS(int CLASS) {
        this.CLASS = CLASS;
        return this;
    }

    public CBrandParamVO setPAGE_INDEX(int PAGE_INDEX) {
        this.PAGE_INDEX = PAGE_INDEX;
        return this;
    }

    public CBrandParamVO setPAGE_SIZE(int PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
        return this;
    }
}
