/*
 * Hands a Ping++ charge to the SDK and turns the later activity result into one success or failure
 * callback. pay stores the listener, and the hosting Activity must forward onActivityResult here,
 * where the listener is consumed.
 */
package com.example.appshell.ttpapi.pay.pingpp;

import android.app.Activity;
import android.content.Intent;

import com.pingplusplus.android.Pingpp;

/**
 * 描述：Ping++ 支付（微信、银联）。把服务端返回的 charge 交给 Ping++，
 * 结果经由 Activity 的 onActivityResult 转回这里：pay_result 为 success 才算支付成功
 */
public class PingPpManage {

    private static PingPpManage instance;
    /**
     * Only the latest pending listener is kept; calling pay again overwrites it.
     */
    private PingPpResultListener mListener;

    private PingPpManage() {
    }

    public synchronized static PingPpManage getInstance() {
        if (instance == null)
            instance = new PingPpManage();
        return instance;
    }

    public void pay(Activity activity, String charge, PingPpResultListener listener) {
        mListener = listener;
        Pingpp.createPayment(activity, charge);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored without touching the pending listener.
        if (requestCode != Pingpp.REQUEST_CODE_PAYMENT || mListener == null) return;
        PingPpResultListener listener = mListener;
        // Cleared before dispatch, so a payment result is delivered at most once.
        mListener = null;
        // Success needs all three: RESULT_OK, a non-null intent, and pay_result exactly equal to
        // success.
        if (resultCode == Activity.RESULT_OK && data != null && "success".equals(data.getStringExtra("pay_result"))) {
            listener.onSuccess();
        } else {
            // fail / cancel / invalid，或者没有返回结果
            listener.onFailure();
        }
    }

    public interface PingPpResultListener {
        void onSuccess();

        void onFailure();
    }
}
