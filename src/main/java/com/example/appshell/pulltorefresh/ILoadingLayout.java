/*
 * Defines the states shared by the header and footer layouts, plus the get/set pair the container
 * uses to drive them. Starting at NONE lets the first real state always count as a change.
 */
package com.example.appshell.pulltorefresh;

/**
 * 刷新头部/底部加载布局的状态
 */
public interface ILoadingLayout {

    enum State {
        /** 初始，还没有设置过状态 */
        NONE,
        /** 复位：未拉动或刷新结束 */
        RESET,
        /** 拉动中，距离不够，松开不会刷新 */
        PULL_TO_REFRESH,
        /** 拉动超过布局高度，松开即刷新 */
        RELEASE_TO_REFRESH,
        /** 正在刷新/加载 */
        REFRESHING,
        /** 没有更多数据 */
        NO_MORE_DATA
    }

    State getState();

    void setState(State state);
}
