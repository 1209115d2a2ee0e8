package com.example.appshell.base.api;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Progress HUD shown while a request runs, closed at the latest by a 20 s timeout.
 */
public interface IDialog {
    void showProgressDialog(String message);

    void showProgressDialog(String message, KProgressHUD.Style style);

    void dismissProgressDialog();

    /**
     * 发送延时20s的超时message
     */
    void sendMessageByHandler();

    /**
     * 取消超时message
     */
    void removeMessageByHandler();
}
