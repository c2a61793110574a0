/*
 * Generic wrapper for an order's payment payload; CardActivity uses String for Alipay and
 * WxPayData for WeChat as T.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 下单返回的支付数据
 */
public class PayData<T> implements Serializable {
    private T pay_data;

    public T getPay_data() {
        return pay_data;
    }
}
