package com.example.appshell.activity.home.viewbinder;

/**
 * 广告位跳转数据（app_data 的 JSON），id 即广告位分组
 */
public class AdvAppData {
    private String id;

    public String getId() {
        return id;
    }
}
