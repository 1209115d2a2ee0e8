/*
 * Lazily created singleton that starts the statistics SDK's StatService with the application
 * context of whatever context is passed in.
 */
package com.example.appshell.ttpapi.analysis;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * 描述：百度移动统计
 */
public class BaiduMobManage {

    private static BaiduMobManage instance;

    private BaiduMobManage() {
    }

    public synchronized static BaiduMobManage getInstance() {
        if (instance == null)
            instance = new BaiduMobManage();
        return instance;
    }

    public void start(Context context) {
        StatService.start(context.getApplicationContext());
    }
}
