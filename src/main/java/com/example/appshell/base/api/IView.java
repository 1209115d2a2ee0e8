package com.example.appshell.base.api;

import android.view.View;
import android.widget.EditText;

/**
 * View set-up of a screen.
 */
public interface IView {
    void initView();

    void initData();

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
