/*
 * Sends a signed order through AliPayAPI from a fresh activity and sets the status map PayTask
 * answers with before each call. It then checks which listener method hears each answer, and on
 * which thread. A dynamic proxy records every callback into one list, so the final assertion also
 * fixes the order of the calls.
 */
package com.meltevia.android.dumbo;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.meltevia.android.dumbo.plugin.pay.alipay.AliPayAPI;
import com.meltevia.android.dumbo.plugin.pay.alipay.AliPayRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** 支付宝支付：PayTask 的回答在主线程交到监听的对应方法 */
public class AliPayTest extends AppCase {
    /**
     * Collects entries from every pay call in one test; the assertion compares the whole sequence.
     */
    private final List<String> heard = new ArrayList<>();

    /** 记下每次回调：方法名与参数，不在主线程时标出 */
    private final AliPayRequest.OnAliPayListener listener = (AliPayRequest.OnAliPayListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{AliPayRequest.OnAliPayListener.class}, (proxy, method, args) ->
                    heard.add((Looper.myLooper() == Looper.getMainLooper() ? "" : "off main: ") + method.getName() + " " + args[0]));

    private void pay(AliPayRequest.OnAliPayListener listener) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliPayAPI.getInstance().sendPayReq(new AliPayRequest.Builder().with(activity)
                .setSignedAliPayOrderInfo("signed").create().setOnAliPayListener(listener));
        settle();
    }

    @After
    public void unpaidAgain() {
        PayTask.setAnswer(null);
    }

    @Test
    public void eachAnswerReachesItsMethodUnpaidAsFailure() throws Exception {
        pay(null);   //不关心结果的调用方
        // No answer is set yet, so this call must report a failure.
        pay(listener);
        for (String status : new String[]{"9000", "8000", "6004"}) {
            Map<String, String> answer = new HashMap<>();
            answer.put("resultStatus", status);
            answer.put("result", "r" + status);
            PayTask.setAnswer(answer);
            pay(listener);
        }
        // 9000, 8000 and 6004 each reach their own method with the result text; no entry carries
        // the prefix, so every callback ran on the main thread.
        assertEquals(asList("onPayFailure 用户取消", "onPaySuccess r9000", "onPayConfirmimg r8000", "onPayCheck r6004"), heard);
    }
}
