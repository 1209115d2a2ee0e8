/*
 * Holds one server-configured link or text entry with id, type, address, content and remark, all
 * read-only; type is a string, so compare it as text.
 */
package com.example.appshell.entity;

/**
 * 后台配置的链接/文案：type 为 "1" 时加载 address，否则显示 content
 */
public class UrlConfigurationVO {
    private int id;
    private String type;
    private String address;
    private String content;
    private String remark;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }
}
