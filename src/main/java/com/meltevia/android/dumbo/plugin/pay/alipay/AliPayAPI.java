/*
 * Runs an Alipay payment off the main thread and hands the outcome back on it. sendPayReq starts a
 * new thread per request and calls PayTask.payV2 there, since that call blocks until the payment
 * UI finishes. It then posts the result map to a handler bound to the main looper, where report
 * maps resultStatus to exactly one listener callback.
 */
package com.meltevia.android.dumbo.plugin.pay.alipay;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调用 PayTask，在主线程把结果交给监听
 */
public class AliPayAPI {
    /**
     * Single eager instance shared by every caller of getInstance.
     */
    private static final AliPayAPI INSTANCE = new AliPayAPI();

    /**
     * Bound to the main looper, so report and the listener always run on the UI thread whichever
     * thread sendPayReq was called from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AliPayAPI getInstance() {
        return INSTANCE;
    }

    public void sendPayReq(final AliPayRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(request.getActivity());
                // Blocks this worker thread until the user leaves the payment UI; the true
                // argument asks the SDK to show its loading indicator.
                final Map<String, String> result = payTask.payV2(request.getSignedAliPayOrderInfo(), true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(request.getOnAliPayListener(), result);
                    }
                });
            }
        }).start();
    }

    private static void report(AliPayRequest.OnAliPayListener listener, Map<String, String> result) {
        // With a null listener the result is dropped, which is what happens for CardActivity's
        // request.
        if (listener == null) {
            return;
        }
        String status = result.get("resultStatus");
        String json = result.get("result");
        // Status 9000 goes to onPaySuccess, 8000 to onPayConfirmimg and 6004 to onPayCheck, each
        // with the result json; any other status, including a missing one, goes to onPayFailure
        // with the memo entry instead of the json.
        if ("9000".equals(status)) {
            listener.onPaySuccess(json);
        } else if ("8000".equals(status)) {
            listener.onPayConfirmimg(json);
        } else if ("6004".equals(status)) {
            listener.onPayCheck(json);
        } else {
            listener.onPayFailure(result.get("memo"));
        }
    }
}
