/*
 * Identifies one product kept locally for comparison by its code and a channel id, held here as a
 * string, with chainable setters.
 */
package com.example.appshell.entity;

/**
 * 本地对比商品
 */
public class LocalProductVO {
    private String code;
    private String channel_id;

    public String getCode() {
        return code;
    }

    public LocalProductVO setCode(String code) {
        this.code = code;
        return this;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public LocalProductVO setChannel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }
}
