/*
 * Shows the order number from the out_trade_no extra, titled as a payment success only when
 * intent_tip_type is exactly "pay_success" and as a generic tip otherwise.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;

import com.meltevia.android.dumbo.R;

public class ResultTipActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle("pay_success".equals(getIntent().getStringExtra("intent_tip_type")) ? "支付成功" : "提示");
        setContentText("订单号：" + getIntent().getStringExtra("out_trade_no"));
    }
}
