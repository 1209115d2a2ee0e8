/*
 * Lazily created singleton wrapping MobclickAgent. Page start and end calls bracket the time a
 * fragment is visible under a page name, and onKillProcess lets the SDK save its data before the
 * process ends.
 */
package com.example.appshell.ttpapi.analysis;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 描述：友盟统计（Fragment页面统计、退出应用前保存）
 */
public class UMManage {

    private static UMManage instance;

    private UMManage() {
    }

    public synchronized static UMManage getInstance() {
        if (instance == null)
            instance = new UMManage();
        return instance;
    }

    /**
     * Pair this call with onPauseFragment using the same pageName.
     */
    public void onResumeFragment(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public void onPauseFragment(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 结束进程前调用，保存统计数据
     */
    public void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }
}
