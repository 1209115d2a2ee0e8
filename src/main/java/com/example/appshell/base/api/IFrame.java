package com.example.appshell.base.api;

import android.view.View;
import android.widget.EditText;

/**
 * Frame set-up of a screen: view binding, EventBus, status bar, screen adaptation and input
 * filters.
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

    /**
     * 对View进行AutoUtils适配
     */
    void auto(View... views);

    /**
     * EditText不支持Emoji表情输入
     */
    void setEmojiInputFilter(EditText... editTexts);

    /**
     * EditText不支持Emoji表情输入,并且限制最大长度
     */
    void setEmojiInputFilter(int[] lens, EditText... editTexts);
}
