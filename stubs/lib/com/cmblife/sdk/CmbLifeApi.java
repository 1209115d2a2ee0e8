// Stand-in for the CMB Life (掌上生活) payment SDK: hands a payment protocol to the CMB Life app,
// which reopens the given callback activity with its answer in the intent extras "respCode" and
// "respMsg" ("0000" paid). The CMB Life app isn't on this device, so the answer is always "cancelled"
// (1000); only a test may set another answer, through setAnswer.
package com.cmblife.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class CmbLifeApi {
    public static final String EXTRA_CODE = "respCode";
    public static final String EXTRA_MSG = "respMsg";
    public static final String CODE_SUCCESS = "0000";
    private static String sCode = "1000";
    private static String sMsg = "用户取消支付";

    private CmbLifeApi() {
    }

    /** For tests: the code and message the CMB Life app answers with from now on. */
    public static synchronized void setAnswer(String code, String msg) {
        sCode = code;
        sMsg = msg;
    }

    public static synchronized void pay(Context context, String protocol, Class<?> callback) {
        boolean empty = protocol == null || protocol.trim().isEmpty();
        Intent intent = new Intent(context, callback)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(EXTRA_CODE, empty ? "2000" : sCode)
                .putExtra(EXTRA_MSG, empty ? "支付协议为空" : sMsg);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
