/*
 * Process-wide static store for the app id, prepay id and type of the WeChat payment being
 * started; each setter overwrites the one shared value, so a later payment replaces an earlier
 * one's data.
 */
package com.meltevia.android.dumbo.plugin.pay.wxpay;

/**
 * 发起微信支付时记下的订单信息
 */
public class WxEntryData {
    private static String appid;
    private static String prepayid;
    private static String type;

    public static void setAppid(String appid) {
        WxEntryData.appid = appid;
    }

    public static void setPrepayid(String prepayid) {
        WxEntryData.prepayid = prepayid;
    }

    public static void setType(String type) {
        WxEntryData.type = type;
    }
}
