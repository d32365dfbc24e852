// Stand-in for Alipay SDK: payment. No payment happens here, so payV2 answers "unpaid":
// resultStatus "6001" (cancelled) for an order string, "4000" (order error) for an empty one.
// Only test code may call setPaidForTests(true), which makes a non-empty order answer "9000".
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: when true, payV2 reports a non-empty order as paid. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    /** Blocks like the real call; run it off the main thread. Keys: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "订单参数错误");
        } else if (paidForTests) {
            JSONObject paid = new JSONObject();
            try {
                paid.put("order_info", orderInfo);
            } catch (JSONException ignored) {
            }
            result.put("resultStatus", "9000");
            result.put("result", paid.toString());
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
