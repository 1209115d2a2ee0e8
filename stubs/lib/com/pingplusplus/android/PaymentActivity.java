// Stand-in for com.pingplusplus.android.PaymentActivity: takes a Ping++ charge and pays it through
// its channel. A WeChat charge ("wx") is handed to the WeChat SDK, which can't reach a WeChat app
// here; every other channel's service can't be reached either. So the answer is "fail" for a
// WeChat charge the SDK refuses or a charge that can't be read, and "cancel" otherwise. Only a test
// may set another answer, through setAnswer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    private static String sAnswer = "cancel";

    /** For tests: the "pay_result" every readable charge gets from now on. */
    public static synchronized void setAnswer(String payResult) {
        sAnswer = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result;
        String error = "";
        try {
            JSONObject charge = new JSONObject(getIntent().getStringExtra(EXTRA_CHARGE));
            result = sAnswer;
            JSONObject wx = charge.optJSONObject("credential") == null ? null : charge.getJSONObject("credential").optJSONObject("wx");
            if ("wx".equals(charge.optString("channel")) && wx != null) {
                PayReq req = new PayReq();
                req.appId = wx.optString("appId");
                req.partnerId = wx.optString("partnerId");
                req.prepayId = wx.optString("prepayId");
                req.nonceStr = wx.optString("nonceStr");
                req.timeStamp = wx.optString("timeStamp");
                req.packageValue = wx.optString("packageValue");
                req.sign = wx.optString("sign");
                IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
                if (!api.isWXAppInstalled() || !api.sendReq(req)) {
                    result = "fail";
                    error = "wx_app_not_installed";
                }
            }
        } catch (Exception e) {
            result = "fail";
            error = "invalid_charge";
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result).putExtra("error_msg", error));
        finish();
    }
}
