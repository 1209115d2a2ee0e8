// Stand-in for com.alipay.sdk.app.PayTask: hands a signed order to the Alipay payment service and
// returns its answer. That service can't be reached here, so every order comes back unpaid with
// status 6001 (the payer left the payment), or 4000 (failed) for an empty order. Only a test may set
// another answer, through setAnswer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String sStatus = "6001";
    private static String sMemo = "用户中途取消";

    public PayTask(Activity activity) {
    }

    /** For tests: the status and memo the service answers with from now on. */
    public static synchronized void setAnswer(String status, String memo) {
        sStatus = status;
        sMemo = memo;
    }

    /** Blocks like the real call, so it must not run on the main thread. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean empty = orderInfo == null || orderInfo.trim().isEmpty();
        result.put("resultStatus", empty ? "4000" : sStatus);
        result.put("memo", empty ? "订单信息为空" : sMemo);
        result.put("result", "");
        return result;
    }
}
