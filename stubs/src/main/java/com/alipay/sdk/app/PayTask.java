/*
 * Stand-in for the Alipay SDK's payment entry (not served by any registry here). There is no
 * Alipay app or payment service on this host, so every payment ends unpaid: payV2 answers what a
 * payment the user backed out of gives, resultStatus 6001.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
