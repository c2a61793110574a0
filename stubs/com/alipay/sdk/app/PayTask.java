// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), not served by any registry; it never pays.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付：默认回答未支付（resultStatus 6001，用户取消）；只有测试自己调用 setAnswer 才会得到别的回答
 */
public class PayTask {
    private static Map<String, String> sAnswer;

    public PayTask(Activity activity) {
    }

    /** 测试用：设定之后 payV2 的回答，null 恢复为用户取消 */
    public static void setAnswer(Map<String, String> answer) {
        sAnswer = answer;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (sAnswer != null) {
            result.putAll(sAnswer);
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
