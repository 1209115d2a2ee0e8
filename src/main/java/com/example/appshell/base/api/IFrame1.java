/*
 * Adds toolbar setup and an exit action to the IFrame contract.
 */
package com.example.appshell.base.api;

import android.support.v7.widget.Toolbar;

public interface IFrame1 extends IFrame {
    /**
     * 设置ToolBar
     */
    void setToolBar(Toolbar toolbar);

    /**
     * 退出
     */
    void exit();
}
