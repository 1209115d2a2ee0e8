/*
 * Cancels a screen's request and checks for a network connection.
 */
package com.example.appshell.base.api;

public interface IRequest {
    void cancelRequest();

    /**
     * 检测是否连接网络
     */
    boolean isNetConnected();

    /**
     * 无网络时提示并返回false
     */
    boolean showNoNetMsg();
}
