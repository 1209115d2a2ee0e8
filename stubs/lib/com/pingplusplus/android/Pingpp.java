// Stand-in for com.pingplusplus.android.Pingpp: the entry of the Ping++ payment SDK. createPayment
// opens the SDK's PaymentActivity for a charge; its answer comes back to the calling activity's
// onActivityResult under REQUEST_CODE_PAYMENT with the extras "pay_result" (success, fail, cancel,
// invalid) and "error_msg".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public final class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;

    private Pingpp() {
    }

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
