package com.example.appshell.base.api;

/**
 * Frame set-up of a screen: view binding, EventBus and status bar.
 */
public interface IFrame {
    /**
     * 初始化ButterKnife
     */
    void initButterKnife();

    /**
     * 初始化EventBus
     */
    void initEventBus();

    /**
     * 设置状态栏
     */
    void setStatusBar();
}
