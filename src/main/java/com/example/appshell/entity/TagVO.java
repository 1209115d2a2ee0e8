/*
 * Holds one selectable tag or option with mutable fields and chainable setters, so a list of tags
 * can be built in place and toggled through setChecked.
 */
package com.example.appshell.entity;

/**
 * 标签/选项（名称、显示标题、编码、属性键、是否选中）
 */
public class TagVO {
    private String name;
    private String title;
    private String code;
    private String product_attr_key;
    /**
     * Starts false; nothing here clears the other tags, so single-choice behaviour, where needed,
     * must be kept by the caller.
     */
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public TagVO setName(String name) {
        this.name = name;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TagVO setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCode() {
        return code;
    }

    public TagVO setCode(String code) {
        this.code = code;
        return this;
    }

    public String getProduct_attr_key() {
        return product_attr_key;
    }

    public TagVO setProduct_attr_key(String product_attr_key) {
        this.product_attr_key = product_attr_key;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public TagVO setChecked(boolean checked) {
        this.isChecked = checked;
        return this;
    }
}
