/*
 * Starts a CMB Life payment and later turns the result intent into one success or failure
 * callback. pay stores the listener and hands the protocol and the callback activity class to
 * CmbLifeApi. That activity must pass its intent to handleCallBack, which consumes the stored
 * listener.
 */
package com.example.appshell.ttpapi.pay.cmblife;

import android.content.Context;
import android.content.Intent;

import com.cmblife.sdk.CmbLifeApi;

/**
 * 描述：掌上生活支付。把服务端返回的支付协议交给掌上生活，支付结果通过 callback 页面的
 * onNewIntent 回到 handleCallBack：respCode 为 0000 才算支付成功
 */
public class CmbLifeManage {

    private static CmbLifeManage instance;
    /**
     * Holds only one pending listener, so a second pay before the first result replaces the
     * earlier listener and it never fires.
     */
    private CmbLifePayResultListener mListener;

    private CmbLifeManage() {
    }

    public synchronized static CmbLifeManage getInstance(Context context) {
        if (instance == null)
            instance = new CmbLifeManage();
        return instance;
    }

    public void pay(Context context, String protocol, Class<?> callback, CmbLifePayResultListener listener) {
        mListener = listener;
        CmbLifeApi.pay(context, protocol, callback);
    }

    public void handleCallBack(Intent intent) {
        // Intents without the result-code extra are ignored and leave the listener in place for
        // the real result.
        if (mListener == null || intent == null || !intent.hasExtra(CmbLifeApi.EXTRA_CODE)) return;
        CmbLifePayResultListener listener = mListener;
        // Cleared before dispatch, so a repeated intent cannot report the same payment twice.
        mListener = null;
        if (CmbLifeApi.CODE_SUCCESS.equals(intent.getStringExtra(CmbLifeApi.EXTRA_CODE))) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    public interface CmbLifePayResultListener {
        void onSuccess();

        void onFailure();
    }
}
