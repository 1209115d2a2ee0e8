/*
 * Lazily created singleton that initialises the push SDK once, in its constructor, and sets or
 * deletes the device alias.
 */
package com.example.appshell.ttpapi.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 描述：极光推送（初始化、按手机号设置别名，空别名即退出登录时删除别名）
 */
public class JpushManage {

    private static JpushManage instance;
    private final Context mContext;
    private int mSequence = 0;

    private JpushManage(Context context) {
        mContext = context.getApplicationContext();
        JPushInterface.init(mContext);
    }

    public synchronized static JpushManage getInstance(Context context) {
        if (instance == null)
            instance = new JpushManage(context);
        return instance;
    }

    public synchronized void setAlias(String alias) {
        // Each call takes a new sequence number, and synchronized keeps the increments distinct,
        // so every alias request carries its own number.
        mSequence++;
        // A null or blank alias, such as "  ", deletes the alias; otherwise the trimmed value is
        // set.
        if (alias == null || alias.trim().isEmpty()) {
            JPushInterface.deleteAlias(mContext, mSequence);
        } else {
            JPushInterface.setAlias(mContext, mSequence, alias.trim());
        }
    }
}
