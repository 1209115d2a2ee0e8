/*
 * Runs an Alipay payment for a server-built order string away from the main thread and turns the
 * returned resultStatus into one success or failure callback. pay starts a worker thread that
 * blocks in PayTask.payV2, then posts the result map through a main-looper Handler to
 * handlerResult, which chooses the callback and the failure message.
 */
package com.example.appshell.ttpapi.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 描述：支付宝支付。把服务端返回的订单串交给支付宝，结果（resultStatus）在主线程回调：
 * 9000 成功，其余都是未支付（8000 处理中、6001 取消、6002 网络错误、4000 失败）
 */
public class AlipayManage {

    private static AlipayManage instance;
    /**
     * Bound to the main looper, so listener methods run on the UI thread even though the result is
     * produced on the worker thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AlipayManage() {
    }

    public synchronized static AlipayManage getInstance(Context context) {
        if (instance == null)
            instance = new AlipayManage();
        return instance;
    }

    public void pay(final Activity activity, final String orderInfo, final AlipayResultListener listener) {
        // 支付宝的调用是阻塞的，不能放在主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until Alipay returns; the map is final so the posted
                // Runnable can read it.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handlerResult(result, listener);
                    }
                });
            }
        }).start();
    }

    private void handlerResult(Map<String, String> result, AlipayResultListener listener) {
        // A null map gives a null status, and equals is called on the literals below, so null
        // falls through to the generic failure message.
        String status = result == null ? null : result.get("resultStatus");
        if ("9000".equals(status)) {
            listener.onSuccess();
            return;
        }
        String msg;
        // Every status except 9000 ends in onFailure, including 8000 (still confirming), so
        // callers must not treat that case as paid.
        if ("8000".equals(status)) {
            msg = "支付结果确认中";
        } else if ("6001".equals(status)) {
            msg = "支付已取消";
        } else if ("6002".equals(status)) {
            msg = "网络连接出错";
        } else {
            msg = "支付失败";
        }
        listener.onFailure(msg);
    }

    public interface AlipayResultListener {
        void onSuccess();

        void onFailure(String errMag);
    }
}
