/*
 * Checks three payment wrappers against payment libraries whose static setAnswer fixes the answer
 * they give; tearDown puts the unpaid answers back after every test, because static answers would
 * otherwise carry into later tests. Each listener appends to mResults, and each test compares the
 * whole list at the end, so a missing or extra callback changes the expected string. Alipay
 * answers on the main looper after a delay, so alipay polls for it. Ping++ answers through an
 * activity result that pingpp feeds back by hand. CmbLife answers through a callback intent that
 * starts the paying activity again.
 */
package com.example.appshell.ttpapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.cmblife.sdk.CmbLifeApi;
import com.example.appshell.ttpapi.pay.alipay.AlipayManage;
import com.example.appshell.ttpapi.pay.cmblife.CmbLifeManage;
import com.example.appshell.ttpapi.pay.pingpp.PingPpManage;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each payment wrapper hands the order to its payment service and reports that service's answer
 * to the pay screen's listener: only a "paid" answer reaches onSuccess. The services can't be
 * reached here, so they answer unpaid unless a test sets their answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentWrappersTest {

    private Activity mActivity;
    /**
     * Listener calls are recorded here in the order they arrive, shared by all three wrappers.
     */
    private final List<String> mResults = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // These are the unpaid answers the tests assume whenever no answer has been set.
        PayTask.setAnswer("6001", "用户中途取消");
        PaymentActivity.setAnswer("cancel");
        CmbLifeApi.setAnswer("1000", "用户取消支付");
    }

    private void alipay(String order) throws InterruptedException {
        // The size before the payment tells the loop when a new callback has arrived.
        int before = mResults.size();
        AlipayManage.getInstance(mActivity).pay(mActivity, order, new AlipayManage.AlipayResultListener() {
            @Override
            public void onSuccess() {
                mResults.add("paid");
            }

            @Override
            public void onFailure(String errMag) {
                mResults.add("unpaid " + errMag);
            }
        });
        // Waits for at most 300 rounds of 10 ms, about 3 s, running queued main-looper tasks each
        // round; if no callback arrives the method returns quietly and the final assertion shows
        // the gap.
        for (int i = 0; i < 300 && mResults.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void alipay() throws InterruptedException {
        // With the default answer the order gives "unpaid 支付已取消"; each answer set afterwards stays
        // until the next one is set.
        alipay("app_id=1&biz_content=order");
        PayTask.setAnswer("9000", "");
        alipay("app_id=1&biz_content=order");
        PayTask.setAnswer("8000", "");
        alipay("app_id=1&biz_content=order");
        PayTask.setAnswer("6002", "");
        alipay("app_id=1&biz_content=order");
        // The empty order reports 支付失败, not the 6002 message that is still set.
        alipay("");
        assertEquals("[unpaid 支付已取消, paid, unpaid 支付结果确认中, unpaid 网络连接出错, unpaid 支付失败]", mResults.toString());
    }

    /**
     * One listener serves every ping++ call, so all of them append to the same list.
     */
    private final PingPpManage.PingPpResultListener mPingPpListener = new PingPpManage.PingPpResultListener() {
        @Override
        public void onSuccess() {
            mResults.add("paid");
        }

        @Override
        public void onFailure() {
            mResults.add("unpaid");
        }
    };

    /**
     * Pays a charge and feeds the payment screen's answer back as the pay screen does.
     */
    private void pingpp(String charge) {
        PingPpManage.getInstance().pay(mActivity, charge, mPingPpListener);
        // pay must have started PaymentActivity for a result; its request code is reused below.
        ShadowActivity.IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).create().get();
        // The payment screen decides during create and finishes at once.
        assertTrue(payment.isFinishing());
        // The original request code, with the screen's result code and data, is passed back to the
        // wrapper, as the pay screen does.
        PingPpManage.getInstance().onActivityResult(started.requestCode, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    @Test
    public void pingpp() {
        pingpp("{\"channel\":\"upacp\",\"credential\":{\"upacp\":{\"tn\":\"1\"}}}");
        pingpp("{\"channel\":\"wx\",\"credential\":{\"wx\":{\"appId\":\"wx1\",\"partnerId\":\"1\",\"prepayId\":\"2\",\"nonceStr\":\"3\",\"timeStamp\":\"4\",\"packageValue\":\"Sign=WXPay\",\"sign\":\"5\"}}}");
        // Two well-formed charges and one malformed charge all report unpaid under the cancel
        // answer.
        pingpp("not a charge");
        PaymentActivity.setAnswer("success");
        // With the success answer even a charge without credentials reports paid.
        pingpp("{\"channel\":\"upacp\"}");
        assertEquals("[unpaid, unpaid, unpaid, paid]", mResults.toString());

        // the user backs out of the payment screen; results of other screens are not payments
        PingPpManage.getInstance().pay(mActivity, "{\"channel\":\"upacp\"}", mPingPpListener);
        // A result with a request code the wrapper did not issue adds nothing; the five entries
        // below show that only the cancelled result counted.
        PingPpManage.getInstance().onActivityResult(99, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        PingPpManage.getInstance().onActivityResult(shadowOf(mActivity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("[unpaid, unpaid, unpaid, paid, unpaid]", mResults.toString());
    }

    @Test
    public void cmbLife() {
        CmbLifeManage.CmbLifePayResultListener listener = new CmbLifeManage.CmbLifePayResultListener() {
            @Override
            public void onSuccess() {
                mResults.add("paid");
            }

            @Override
            public void onFailure() {
                mResults.add("unpaid");
            }
        };
        CmbLifeManage manage = CmbLifeManage.getInstance(mActivity);
        manage.pay(mActivity, "cmblife://pay?order=1", mActivity.getClass(), listener);
        // The callback intent targets the paying activity's own class.
        Intent back = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(mActivity.getClass().getName(), back.getComponent().getClassName());
        manage.handleCallBack(new Intent());
        manage.handleCallBack(back);
        // Of the empty intent and the two copies of the callback, only one reports, because the
        // list holds a single unpaid for this payment.
        manage.handleCallBack(back);

        // With the success code the next payment's callback reports paid.
        CmbLifeApi.setAnswer(CmbLifeApi.CODE_SUCCESS, "支付成功");
        manage.pay(mActivity, "cmblife://pay?order=1", mActivity.getClass(), listener);
        manage.handleCallBack(shadowOf(mActivity).getNextStartedActivity());
        assertEquals("[unpaid, paid]", mResults.toString());
    }
}
