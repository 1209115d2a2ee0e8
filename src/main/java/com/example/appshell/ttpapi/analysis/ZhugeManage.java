/*
 * Lazily created singleton that initialises the ZhugeSDK instance and flushes its queued events.
 */
package com.example.appshell.ttpapi.analysis;

import android.content.Context;

import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * 描述：诸葛统计的开启与上传（页面创建时开启，销毁时上传）
 */
public class ZhugeManage {

    private static ZhugeManage instance;

    private ZhugeManage() {
    }

    public synchronized static ZhugeManage getInstance() {
        if (instance == null)
            instance = new ZhugeManage();
        return instance;
    }

    public void init(Context context) {
        // The application context is passed on, so any context may be supplied.
        ZhugeSDK.getInstance().init(context.getApplicationContext());
    }

    /**
     * 上传未发送的事件
     */
    public void flush(Context context) {
        ZhugeSDK.getInstance().flush(context.getApplicationContext());
    }
}
