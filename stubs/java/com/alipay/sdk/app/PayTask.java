/* Stand-in: plain replacement for the Alipay payment service SDK, not rebuilt; lets the app's code run. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** No payment can be made here: every order comes back unpaid, as cancelled by the user (6001). */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Log.i("PayTask", "payment stand-in: order not paid (6001 cancelled)");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "cancelled");
        return result;
    }
}
