/*
 * Loads one ticket order by the id passed in the intent and fills the detail screen from the
 * server's reply. It also lets the user cancel or re-pay an unpaid order through Alipay or WeChat,
 * and opens a result screen when Alipay reports success. On each load, inintData's success
 * callback first sets view visibility from the pay status, then calls setHeardDetail, setOrderList
 * and setOrderEndDetail in that order. Those steps share the fields orderShow, time and
 * order_status. setHeardDetail can hide the repay bar, and setOrderList reads that bar's
 * visibility, so the order of the calls matters. inintData runs from both onCreate and onResume,
 * so the first start fetches the order twice.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.GsonUtils;
import cn.zhimadi.android.common.lib.util.IntentUtils;
import cn.zhimadi.android.common.lib.util.ListUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.AliOrder;
import com.meltevia.android.dumbo.entity.AliOrderItem;
import com.meltevia.android.dumbo.entity.OrderShow;
import com.meltevia.android.dumbo.entity.PayData;
import com.meltevia.android.dumbo.entity.WxPayData;
import com.meltevia.android.dumbo.plugin.pay.alipay.AliPayAPI;
import com.meltevia.android.dumbo.plugin.pay.alipay.AliPayRequest;
import com.meltevia.android.dumbo.plugin.pay.wxpay.WxEntryData;
import com.meltevia.android.dumbo.service.ShowService;
import com.meltevia.android.dumbo.util.Constant;
import com.meltevia.android.dumbo.util.ProgressDialogUtils;
import com.meltevia.android.dumbo.util.QRCodeUtils;
import com.meltevia.android.dumbo.util.ShareUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ShowOrderDetailActivity extends BaseToolbarActivity implements AliPayRequest.OnAliPayListener {

    private ScrollView slv_order;
    private LinearLayout ll_re_pay;
    private Button btn_repay;
    private TextView tv_cancel_order;
    private TextView tv_seat_num;
    private LinearLayout ll_left_time;
    CountdownView count_down_view;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_theatre_name;
    private TextView tv_when;
    private ImageView iv_picture;
    private TextView tv_used_time;
    private TextView tv_theatre_where;
    private TextView tv_refund;
    private RelativeLayout rl_used_time;
    private ImageView iv_qr_code;
    private TextView tv_consume_password;
    private ViewGroup llSeatOrderList;
    /**
     * Null until the first successful response, and replaced on each reload; the click handlers
     * read whichever order was loaded last.
     */
    private OrderShow orderShow;
    private String order_id;
    private TextView tv_order_sn;
    private TextView tv_order_phone;
    private TextView tv_order_user;
    private TextView tv_order_num;
    private TextView tv_order_price;
    float allPrice = 0;
    boolean hasPay = true;
    /**
     * Stays -1 until setHeardDetail matches a status combination. It is not reset on reload, so a
     * combination that matches nothing keeps the previous value.
     */
    int order_status = -1;
    /**
     * Remaining payment time in milliseconds. It is set only for unpaid orders; otherwise it keeps
     * its earlier value, which starts at 0.
     */
    private long time;
    /**
     * Indexed by a seat's status plus one, so the statuses -1, 0 and 1 land on indexes 0, 1 and 2.
     */
    String[] statuStr = {"退款", "等待取票", "已出票"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_order_detail);
        setToolBarTitle(getString(R.string.str_order_detail));
        // The order id must be in the intent extra "order_id"; every request on this screen is
        // built from it or from the loaded order.
        order_id = getIntent().getStringExtra("order_id");
        // Views must be bound before inintData, because its callback and the methods it calls
        // touch them directly.
        ininView();
        inintData();
    }

    private void inintData() {
        Consumer<ResponseData<OrderShow>> onSuccess = new Consumer<ResponseData<OrderShow>>() {

            @Override
            public void accept(@NonNull ResponseData<OrderShow> response) throws Exception {
                // A non-success reply leaves the screen as it was; only the success path updates
                // anything.
                if (response.isSuccess()) {
                    orderShow = response.getData();
                    // Unpaid order: hides the QR code, the consumption password and the seat list,
                    // and shows the repay bar. The bottom padding of dp_64 goes with the visible
                    // bar, and every path that hides the bar sets the padding back to 0.
                    if (orderShow.getPay_status().equals(Constant.PAY_STATUS_UNPAID)) {
                        iv_qr_code.setVisibility(View.GONE);
                        tv_consume_password.setVisibility(View.GONE);
                        llSeatOrderList.setVisibility(View.GONE);
                        findViewById(R.id.view_line2).setVisibility(View.GONE);
                        ll_re_pay.setVisibility(View.VISIBLE);
                        slv_order.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_64));
                        String time_left = orderShow.getTime_left();
                        // A blank time_left is treated as zero seconds; the value is then turned
                        // into milliseconds, so "900" becomes 900000 ms, a 15-minute countdown.
                        if (StringUtils.isBlank(time_left)) time_left = "0";
                        time = Integer.parseInt(time_left) * 1000;
                        // With no time left the countdown never starts, and setHeardDetail later
                        // hides the repay bar because time is not above 0.
                        if (time > 0) {
                            rl_used_time.setVisibility(View.GONE);
                            findViewById(R.id.view_line1).setVisibility(View.GONE);
                            ll_left_time.setVisibility(View.VISIBLE);
                            count_down_view.start(time);
                            // When the countdown reaches zero, the timer and the repay bar are
                            // hidden and the padding is cleared, so the order can no longer be
                            // re-paid from this screen.
                            count_down_view.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    count_down_view.setVisibility(View.GONE);
                                    ll_left_time.setVisibility(View.GONE);
                                    ll_re_pay.setVisibility(View.GONE);
                                    slv_order.setPadding(0, 0, 0, 0);
                                }
                            });
                        }
                    } else if (orderShow.getOrder_status().equals("0")) {
                        findViewById(R.id.hsl_seats).setVisibility(View.GONE);
                        iv_qr_code.setVisibility(View.VISIBLE);
                        tv_consume_password.setVisibility(View.VISIBLE);
                        llSeatOrderList.setVisibility(View.VISIBLE);
                        findViewById(R.id.view_line2).setVisibility(View.VISIBLE);
                        ll_re_pay.setVisibility(View.GONE);
                        ll_left_time.setVisibility(View.GONE);
                        slv_order.setPadding(0, 0, 0, 0);
                    }
                    // setHeardDetail must run before setOrderList, because it may hide ll_re_pay,
                    // and setOrderList checks that visibility to decide whether to build the
                    // unpaid seat strip.
                    setHeardDetail();
                    setOrderList();
                    setOrderEndDetail();
                }
            }
        };
        ShowService.queryOrderDetail(order_id)
                .subscribe(new MySubscriber<>(onSuccess, null));
    }

    private void setOrderList() {
        // The QR image is generated on every load, even when the unpaid branch has hidden it.
        iv_qr_code.setImageBitmap(QRCodeUtils.createQRCode(orderShow.getQrcode()));
        if (StringUtils.isNotBlank(orderShow.getSncode())) {
            tv_consume_password.setText("消费密码 :" + orderShow.getSncode());
        }
        List<OrderShow.OrderShowDetail> detailList = orderShow.getDetail();
        // An empty or null detail list returns before any clearing, so rows and the seat count
        // from an earlier load stay on screen.
        if (ListUtils.isEmpty(detailList)) return;
        // Clearing is needed because inintData runs again on each onResume; without it, rows would
        // be added twice.
        if (llSeatOrderList.getChildCount() > 0) llSeatOrderList.removeAllViews();
        tv_seat_num.setText("(" + detailList.size() + "张)");
        for (int i = 0; i < detailList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_consumer_code, null);
            TextView tv_seat_address = view.findViewById(R.id.tv_seat_address);
            TextView tv_seat_status = view.findViewById(R.id.tv_seat_status);
            if (StringUtils.isNotBlank(detailList.get(i).getSeat_name())) {
                tv_seat_address.setText(detailList.get(i).getSeat_name());
            }
            int status = detailList.get(i).getStatus();
            //status=-1 退款 status=0 等待取票 status=1已出票
            tv_seat_status.setText(statuStr[status + 1]);
            // Seats already issued, status 1, get greyed text on both the seat name and the status
            // label.
            if (status == 1) {
                tv_seat_status.setTextColor(getResources().getColor(R.color.color_text_bfbfbf));
                tv_seat_address.setTextColor(getResources().getColor(R.color.color_text_bfbfbf));
            }
            llSeatOrderList.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Only while the repay bar is visible (an unpaid order with time left), each seat is also
        // listed as a padded plain TextView in the horizontal strip, which is cleared first for
        // the same reload reason.
        if (ll_re_pay.getVisibility() == View.VISIBLE) {
            findViewById(R.id.hsl_seats).setVisibility(View.VISIBLE);
            LinearLayout ll_nopay_seat_list = findViewById(R.id.ll_nopay_seat_list);
            if (ll_nopay_seat_list.getChildCount() > 0) ll_nopay_seat_list.removeAllViews();
            for (int i = 0; i < detailList.size(); i++) {
                TextView seat_now = new TextView(this);
                seat_now.setPadding(
                        DisplayUtils.dp2px(16),
                        DisplayUtils.dp2px(16),
                        DisplayUtils.dp2px(16),
                        DisplayUtils.dp2px(16));
                seat_now.setText(detailList.get(i).getSeat_name());
                ll_nopay_seat_list.addView(seat_now, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void setOrderEndDetail() {
        // Each format string takes one argument: the ticket count gets a unit suffix, and the
        // amount gets a yuan sign in front.
        tv_order_sn.setText(String.format(getString(R.string.str_order_sn), orderShow.getOrder_sn()));
        tv_order_phone.setText(String.format(getString(R.string.str_order_phone), orderShow.getPhone()));
        tv_order_num.setText(String.format(getString(R.string.str_order_num), orderShow.getNum() + "张"));
        tv_order_user.setText(String.format(getString(R.string.str_order_user), orderShow.getConsignee()));
        tv_order_price.setText(String.format(getString(R.string.str_order_price), "￥" + orderShow.getPayable_amount()));
        // Both click listeners are set again on every load, replacing the earlier ones, so they
        // always act on the latest orderShow.
        tv_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Consumer<ResponseData> onSuccess = new Consumer<ResponseData>() {

                    @Override
                    public void accept(@NonNull ResponseData response) throws Exception {
                        // The server message is shown whether the cancel succeeded or not.
                        ToastUtils.normal(response.getMsg()).show();
                        // On success only the payment UI is hidden and the countdown stopped; the
                        // order is not reloaded, so the other fields keep their old values until
                        // the next onResume.
                        if (response.isSuccess()) {
                            ll_re_pay.setVisibility(View.GONE);
                            slv_order.setPadding(0, 0, 0, 0);
                            ll_left_time.setVisibility(View.GONE);
                            count_down_view.stop();
                        }
                    }
                };
                ShowService.cancelOrder(orderShow.getOrder_id())
                        .subscribe(new MySubscriber<>(onSuccess, null));
            }
        });
        btn_repay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog opens before any request. Each outcome (request error,
                // success, server failure or an unhandled pay type) dismisses it.
                ProgressDialogUtils.showProgressDialog(ShowOrderDetailActivity.this, "正在获取订单信息");
                Consumer<Throwable> onError = new Consumer<Throwable>() {

                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.error(e.getMessage() != null ? e.getMessage() : e.toString()).show();
                    }
                };
                // The pay method is chosen from the order's pay_type: "1" and "2" each have their
                // own re-pay endpoint, and any other value just closes the dialog.
                if (orderShow.getPay_type().equals("1")) {
                    //支付宝支付
                    ShowService.aliOrderRePay(orderShow.getOrder_id())
                            .subscribe(new MySubscriber<>(new Consumer<ResponseData<PayData<String>>>() {
                                @Override
                                public void accept(@NonNull ResponseData<PayData<String>> response) throws Exception {

                                    if (response.isSuccess()) {
                                        // The dialog is dismissed before the pay check; a blank
                                        // pay string ends the flow with no message.
                                        String payData = response.getData().getPay_data();
                                        ProgressDialogUtils.dismiss();
                                        if (StringUtils.isNotBlank(payData)) {
                                            //调用支付
                                            AliPayRequest request = new AliPayRequest.Builder().with(ShowOrderDetailActivity.this)
                                                    .setSignedAliPayOrderInfo(payData).create()
                                                    .setOnAliPayListener(ShowOrderDetailActivity.this);
                                            AliPayAPI.getInstance().sendPayReq(request);
                                        }
                                    } else {
                                        ProgressDialogUtils.dismiss();
                                        ToastUtils.error(response.getMsg()).show();
                                    }
                                }
                            }, onError));
                } else if (orderShow.getPay_type().equals("2")) {
                    //微信支付
                    ShowService.wxOrderRePay(orderShow.getOrder_id())
                            .subscribe(new MySubscriber<>(new Consumer<ResponseData<PayData<WxPayData>>>() {
                                @Override
                                public void accept(@NonNull ResponseData<PayData<WxPayData>> response) throws Exception {
                                    if (response.isSuccess()) {
                                        WxPayData payData = response.getData().getPay_data();
                                        ProgressDialogUtils.dismiss();
                                        // A null pay payload ends the flow quietly, just as a
                                        // blank Alipay string does.
                                        if (payData != null) {
                                            String prepayId = payData.getPrepayid();
                                            //设置appid
                                            WxEntryData.setAppid(payData.getAppid());
                                            WxEntryData.setPrepayid(prepayId);
                                            WxEntryData.setType("show");
                                            //调用api接口，发送数据到微信
                                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(ShowOrderDetailActivity.this, null);
                                            PayReq request = new PayReq();
                                            //应用id
                                            request.appId = payData.getAppid();
                                            //预支付订单号
                                            request.prepayId = payData.getPrepayid();
                                            //随机字符串
                                            request.nonceStr = payData.getNoncestr();
                                            //签名
                                            request.sign = payData.getSign();
                                            request.timeStamp = payData.getTimestamp();
                                            //商户号
                                            request.partnerId = payData.getPartnerid();
                                            // WeChat app payment expects the fixed package value
                                            // "Sign=WXPay"; the signature from the server is used
                                            // unchanged.
                                            request.packageValue = "Sign=WXPay";
                                            //发送数据
                                            msgApi.sendReq(request);
                                        }
                                    } else {
                                        ProgressDialogUtils.dismiss();
                                        ToastUtils.error(response.getMsg()).show();
                                    }
                                }
                            }, onError));
                } else {
                    ProgressDialogUtils.dismiss();
                }
            }
        });
    }

    private void setHeardDetail() {
        // The poster is loaded with 8 dp rounded corners on all corners.
        GlideUtils.getInstance().loadTransformImage(
                orderShow.getPicurl(), iv_picture, new RoundedCornersTransformation(this, DisplayUtils.dp2px
                        (8), 0, RoundedCornersTransformation.CornerType.ALL));
        tv_name.setText(orderShow.getPlay_name());
        tv_theatre_name.setText(orderShow.getTheatre_name());
        tv_when.setText(orderShow.getPlay_time());
        tv_used_time.setText(String.format(getString(R.string.str_valid_period), orderShow.getPlay_time()));
        tv_theatre_where.setText(String.format(getString(R.string.str_address), orderShow.getAddress()));
        tv_price.setText("￥" + orderShow.getPayable_amount());
        //订单状态
        if (orderShow.getOrder_status().equals("1") && orderShow.getPay_status().equals(Constant.PAY_STATUS_PAID)) {
            tv_refund.setText("去评价");
            order_status = 2;
        } else if (orderShow.getOrder_status().equals("0") && orderShow.getPay_status().equals(Constant.PAY_STATUS_PAID)) {
            tv_refund.setText("退款");
            order_status = 1;
            tv_refund.setVisibility(View.GONE);
        } else if (orderShow.getOrder_status().equals("4") && orderShow.getPay_status().equals(Constant.PAY_STATUS_PAID)) {
            tv_refund.setText("已评价");
            order_status = 4;
        } else if (orderShow.getOrder_status().equals("5")) {
            tv_refund.setText("已过期");
            order_status = 5;
            ll_re_pay.setVisibility(View.GONE);
            slv_order.setPadding(0, 0, 0, 0);
            ll_left_time.setVisibility(View.GONE);
            count_down_view.stop();
        } else if (orderShow.getOrder_status().equals("0") && orderShow.getPay_status().equals(Constant.PAY_STATUS_REFUND)) {
            tv_refund.setText("已退款");
            order_status = 3;
            tv_refund.setVisibility(View.GONE);
        }
        // Hides the repay bar whenever no payment time is left. This covers paid orders, where
        // time stays 0, and unpaid orders whose time_left was blank or zero.
        if (time <= 0) {
            ll_re_pay.setVisibility(View.GONE);
            slv_order.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Binds every view field once; all the later methods rely on these references being non-null.
     */
    private void ininView() {
        slv_order = findViewById(R.id.slv_order);
        ll_re_pay = findViewById(R.id.ll_re_pay);
        btn_repay = findViewById(R.id.btn_repay);
        tv_cancel_order = findViewById(R.id.tv_cancel_order);
        tv_seat_num = findViewById(R.id.tv_seat_num);
        ll_left_time = findViewById(R.id.ll_left_time);
        count_down_view = findViewById(R.id.count_down_view);

        tv_name = findViewById(R.id.tv_name);
        tv_price = findViewById(R.id.tv_price);
        tv_theatre_name = findViewById(R.id.tv_theatre_name);
        tv_when = findViewById(R.id.tv_when);

        iv_picture = findViewById(R.id.iv_picture);
        tv_used_time = findViewById(R.id.tv_used_time);
        tv_theatre_where = findViewById(R.id.tv_theatre_where);
        tv_refund = findViewById(R.id.tv_refund);

        rl_used_time = findViewById(R.id.rl_used_time);

        iv_qr_code = findViewById(R.id.iv_qr_code);
        tv_consume_password = findViewById(R.id.tv_consume_password);

        llSeatOrderList = findViewById(R.id.ll_seat_order_list);

        tv_order_sn = findViewById(R.id.tv_order_sn);
        tv_order_phone = findViewById(R.id.tv_order_phone);
        tv_order_user = findViewById(R.id.tv_order_user);
        tv_order_num = findViewById(R.id.tv_order_num);
        tv_order_price = findViewById(R.id.tv_order_price);
    }

    /**
     * Click handler chosen by view id. The map and share cases check that the order is loaded; the
     * review case needs no check, because order_status 2 is only set after a load.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refund:
                if (order_status == 2) {
                    // Only order_status 2 opens the review screen; the other labels do nothing
                    // when tapped.
                    CommentActivity.start(this, orderShow.getPlay_id(), orderShow.getOrder_id(), 2);
                }
                break;
            case R.id.tv_theatre_where:
                if (orderShow != null)
                    startActivity(IntentUtils.getMapIntent(orderShow.getAddress()));
                break;
            case R.id.iv_share:
                if (orderShow != null)
                    ShareUtil.showShareDialog(this, orderShow.getShare_title(),
                            orderShow.getShare_text(), orderShow.getShare_img(), orderShow.getShare_url());
                break;
        }
    }

    @Override
    public void onPayConfirmimg(String jsonStr) {

    }

    @Override
    public void onPayCheck(String jsonStr) {

    }

    /**
     * Parses the Alipay result JSON, takes the trade response and passes its out_trade_no plus two
     * marker extras to ResultTipActivity.
     */
    @Override
    public void onPaySuccess(String jsonStr) {
        //跳转到支付成功页面
        AliOrderItem aliOrder_app_pay_response = GsonUtils.parseJSON(jsonStr, AliOrder.class)
                .getAlipay_trade_app_pay_response();
        Intent intent = new Intent(this, ResultTipActivity.class);
        intent.putExtra("out_trade_no", aliOrder_app_pay_response.getOut_trade_no());
        intent.putExtra("intent_tip_type", "pay_success");
        intent.putExtra("show", "show");
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the order after returning from payment, review or map screens,
        // so a changed status shows without restarting the activity.
        inintData();
    }
    @Override
    public void onPayFailure(String jsonStr) {
    }
}
