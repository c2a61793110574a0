/*
 * Shows a list of show-ticket orders in a RecyclerView. Each row is built from one OrderShow, and
 * its pay status and order status decide the status text, a payment countdown and up to two action
 * buttons. The buttons cancel an unpaid order, pay again through Alipay or WeChat Pay, or open the
 * comment screen. The rows share the base adapter's list, and any change to it is followed by
 * notifyDataSetChanged so every row is bound again. Tapping a row opens the order detail screen.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DateUtils;
import cn.zhimadi.android.common.lib.util.DialogUtils;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.OrderShow;
import com.meltevia.android.dumbo.entity.PayData;
import com.meltevia.android.dumbo.entity.WxPayData;
import com.meltevia.android.dumbo.plugin.pay.alipay.AliPayAPI;
import com.meltevia.android.dumbo.plugin.pay.alipay.AliPayRequest;
import com.meltevia.android.dumbo.plugin.pay.wxpay.WxEntryData;
import com.meltevia.android.dumbo.service.ShowService;
import com.meltevia.android.dumbo.ui.activity.CommentActivity;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.activity.ShowOrderDetailActivity;
import com.meltevia.android.dumbo.util.Constant;
import com.meltevia.android.dumbo.util.ProgressDialogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Adapter over the base class's order list. The base class builds the views through
 * onCreateNormalViewHolder and counts items through getDataCount.
 */
public class OrderShowAdapter extends BaseRecyclerViewAdapter<OrderShow> {
    /**
     * Status value passed in through the two-argument constructor or setStatus and returned by
     * getStatus; it stays 0 when the one-argument constructor is used.
     */
    private int status;

    public OrderShowAdapter(Context context) {
        super(context);
    }

    public OrderShowAdapter(Context context, int status) {
        super(context);
        this.status = status;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView can attach the row itself, while
        // the parent still supplies the layout params.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_order_show, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    protected int getDataCount() {
        // Counts every order in the shared list, so removing an order (as the cancel action does)
        // shrinks the row count at the next refresh.
        return getList().size();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Holds the views of one row; the same holder is bound again for other positions as rows
     * scroll.
     */
    class MyViewHolder extends BaseRecyclerViewHolder {

        TextView tv_order_sn;
        CountdownView count_down_view;
        ImageView iv_picture;
        TextView tv_title;
        TextView tv_order_status;
        TextView tv_address;
        TextView tv_date;
        TextView tv_number;
        TextView tv_price;
        TextView tv_opt;
        TextView tv_opt1;

        /**
         * Looks up each child view once when the holder is created, so binding does not search the
         * view tree again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_order_sn = itemView.findViewById(R.id.tv_order_sn);
            count_down_view = itemView.findViewById(R.id.count_down_view);
            iv_picture = itemView.findViewById(R.id.iv_picture);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_opt = itemView.findViewById(R.id.tv_opt);
            tv_opt1 = itemView.findViewById(R.id.tv_opt1);
        }

        @Override
        public void onBindViewHolder(int position) {
            // The order is final so the countdown listener and the click listeners made below can
            // use it after this method returns.
            final OrderShow order = getList().get(position);

            tv_order_sn.setText(String.format(getContext().getString(R.string.str_order_sn), order.getOrder_sn()));
            // Clears any timer icon left from an earlier bind of this recycled holder; the unpaid
            // branch puts it back when needed.
            tv_order_sn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_order_sn.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadTransformImage(order.getPicurl(), iv_picture,
                new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8f), 0, RoundedCornersTransformation.CornerType.ALL));
            tv_title.setText(order.getPlay_name());
            // The countdown and the cancel button start hidden on every bind, and only the unpaid,
            // still-valid branch shows them again, so a recycled row never keeps them from another
            // order.
            count_down_view.setVisibility(View.GONE);
            tv_opt.setVisibility(View.GONE);
            if (order.getPay_status().equals(Constant.PAY_STATUS_UNPAID)){
                String time_left = order.getTime_left();
                // Turns the server's seconds into milliseconds for CountdownView; for example
                // time_left "90" gives 90 * 1000 = 90000 ms, and a blank value gives 0, which
                // picks the expired branch.
                long remain = (StringUtils.isBlank(time_left) ? 0 : Integer.parseInt(time_left)) * 1000;
                if (remain > 0){
                    // 未过有效时间
                    tv_order_sn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remain_time, 0, 0, 0);
                    // While the timer runs, the order-number line shows the remaining-time label
                    // instead of the order number.
                    tv_order_sn.setText(getContext().getString(R.string.str_pay_remain_time));
                    tv_order_sn.setVisibility(View.VISIBLE);
                    count_down_view.setVisibility(View.VISIBLE);
                    // Starts counting down from remain milliseconds; when it reaches zero the
                    // listener set below runs.
                    count_down_view.start(remain);
                    count_down_view.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            count_down_view.setVisibility(View.GONE);
                            // 倒计时结束，订单已过期
                            order.setTime_left("0");
                            notifyDataSetChanged();
                        }
                    });
                    tv_order_status.setText(getContext().getString(R.string.str_pay_status_unpaid));
                    // The button's label is what the click listener below compares against, so
                    // this text alone makes a tap start the payment flow.
                    tv_opt1.setText(getContext().getString(R.string.str_to_pay));
                    tv_opt1.setTextColor(getContext().getResources().getColor(R.color.color_text_ffffff));
                    tv_opt1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_magenta_corner));
                    tv_opt1.setClickable(true);
                    tv_opt1.setVisibility(View.VISIBLE);
                    // The cancel label is the only text tv_opt's listener acts on.
                    tv_opt.setText(getContext().getString(R.string.str_cancel));
                    tv_opt.setVisibility(View.VISIBLE);
                }else {
                    // 已超过有效时间
                    count_down_view.setVisibility(View.GONE);
                    // An expired unpaid order hides the order-number line completely.
                    tv_order_sn.setVisibility(View.GONE);
                    tv_order_status.setText(getContext().getString(R.string.str_pay_status_expire));
                    tv_opt1.setText(getContext().getString(R.string.str_order_pay_cancel));
                    tv_opt1.setTextColor(getContext().getResources().getColor(R.color.color_text_ffffff));
                    tv_opt1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gray_corner));
                    // With clickable false the grey button takes no taps, and its label matches no
                    // branch of the tv_opt1 listener anyway.
                    tv_opt1.setClickable(false);

                    tv_opt1.setVisibility(View.VISIBLE);
                }
            }
            if (order.getPay_status().equals(Constant.PAY_STATUS_PAID)){
                // For paid orders the order status is a code string: "0" shows unused, "1" shows
                // used and offers a comment, "4" shows commented.
                if (order.getOrder_status().equals("0")){
                    tv_order_status.setText(getContext().getString(R.string.str_order_status_unused));
                    tv_opt1.setText(getContext().getString(R.string.str_refund));
                    tv_opt1.setTextColor(getContext().getResources().getColor(R.color.color_text_ffffff));
                    tv_opt1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_magenta_corner));

                    // The refund label is set but the button stays hidden, so a refund cannot be
                    // started from this row.
                    tv_opt1.setVisibility(View.GONE);
                }else if (order.getOrder_status().equals("1")){
                    tv_order_status.setText(getContext().getString(R.string.str_order_status_used));
                    tv_opt1.setText(getContext().getString(R.string.str_to_comment));
                    tv_opt1.setTextColor(getContext().getResources().getColor(R.color.color_text_ffffff));
                    tv_opt1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_magenta_corner));

                    tv_opt1.setVisibility(View.VISIBLE);
                }else if (order.getOrder_status().equals("4")){
                    tv_order_status.setText(getContext().getString(R.string.str_order_commented));
                    tv_opt1.setVisibility(View.GONE);
                }
            }
            // A refunded order shows only the refund status text and no action button.
            if (order.getPay_status().equals(Constant.PAY_STATUS_REFUND)){
                tv_order_status.setVisibility(View.VISIBLE);
                tv_order_status.setText(getContext().getString(R.string.str_pay_status_refund));
                tv_opt1.setVisibility(View.GONE);
            }

            tv_address.setText(String.format(getContext().getString(R.string.str_address), order.getAddress()));
            // Parses the play time string with DateUtils and formats it again as year-month-day
            // hour:minute, for example 2 PM becomes "14:00".
            tv_date.setText(String.format(getContext().getString(R.string.str_date), DateUtils.date2String(DateUtils.string2Date(order.getPlay_time()),
                "yyyy-MM-dd HH:mm")));
            tv_number.setText(String.format(getContext().getString(R.string.str_order_num), order.getNum()));
            tv_price.setText(String.format(getContext().getString(R.string.str_order_price), order.getPayable_amount()));

            // A new listener is set on each bind, replacing the one from the holder's earlier
            // order, so a tap always acts on the order bound last.
            tv_opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The displayed text decides the action, so the cancel label string must stay
                    // different from every other label this view shows.
                    if (tv_opt.getText().equals(getContext().getString(R.string.str_cancel))){
                        DialogUtils.dialogBuilder(getContext(), null, getContext().getString(R.string.str_cancel_order_tip))
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Sends the cancel request only after the user confirms;
                                        // the result comes back asynchronously through
                                        // MySubscriber.
                                        ShowService.cancelOrder(order.getOrder_id())
                                                .subscribe(new MySubscriber<ResponseData>(new Consumer<ResponseData>() {
                                                    @Override
                                                    public void accept(@NonNull ResponseData responseData) throws Exception {
                                                        if (responseData.isSuccess()){
                                                            ToastUtils.normal(responseData.getMsg()).show();
                                                            // On success the order leaves the shared list and
                                                            // the whole list is redrawn, so the row disappears
                                                            // and the positions after it move up.
                                                            getList().remove(order);
                                                            notifyDataSetChanged();
                                                        } else {
                                                            // On failure the list is left unchanged and the
                                                            // server's message is shown.
                                                            ToastUtils.error(responseData.getMsg()).show();
                                                        }
                                                    }
                                                }, null));
                                    }
                                }).create().show();

                    }
                }
            });

            tv_opt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like tv_opt: the label set during binding picks the branch, so the
                    // refund, pay and comment strings must all be different.
                    if (tv_opt1.getText().equals(getContext().getString(R.string.str_refund))){
                        // 退款暂无操作
                    }else if (tv_opt1.getText().equals(getContext().getString(R.string.str_to_pay))){
                        // The progress dialog stays open until the pay request ends; the success
                        // branch, the failure branch and onError below each dismiss it.
                        ProgressDialogUtils.showProgressDialog(getContext(), "正在获取订单信息");
                        //请求失败时收起对话框
                        Consumer<Throwable> onError = new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                ProgressDialogUtils.dismiss();
                                ToastUtils.error(throwable.getMessage()).show();
                            }
                        };
                        // The order's pay type code picks the provider for the new payment: "1"
                        // asks the server for Alipay order info, "2" for WeChat pay parameters.
                        if (order.getPay_type().equals("1")){
                            ShowService.aliOrderRePay(order.getOrder_id())
                                    .subscribe(new MySubscriber<ResponseData<PayData<String>>>(new Consumer<ResponseData<PayData<String>>>() {
                                        @Override
                                        public void accept(@NonNull ResponseData<PayData<String>> responseData) throws Exception {
                                            if (responseData.isSuccess()){
                                                ProgressDialogUtils.dismiss();
                                                PayData<String> payData = responseData.getData();
                                                String orderInfo = payData.getPay_data();
                                                // A signed order string is needed to start the
                                                // Alipay SDK; if it is blank, nothing happens after
                                                // the dialog closes.
                                                if (StringUtils.isNotBlank(orderInfo)){
                                                    // The request is built on MainActivity.instance
                                                    // rather than on this adapter's context, and no
                                                    // result listener is attached.
                                                    AliPayRequest aliPayRequest = new AliPayRequest.Builder().with(MainActivity.instance)
                                                            .setSignedAliPayOrderInfo(orderInfo)
                                                            .create()
                                                            .setOnAliPayListener(null);
                                                    AliPayAPI.getInstance().sendPayReq(aliPayRequest);
                                                }
                                            }else {
                                                ProgressDialogUtils.dismiss();
                                                ToastUtils.error(responseData.getMsg()).show();
                                            }
                                        }
                                    }, onError));
                        }else if (order.getPay_type().equals("2")){
                            ShowService.wxOrderRePay(order.getOrder_id())
                                    .subscribe(new MySubscriber<ResponseData<PayData<WxPayData>>>(new Consumer<ResponseData<PayData<WxPayData>>>() {
                                        @Override
                                        public void accept(@NonNull ResponseData<PayData<WxPayData>> responseData) throws Exception {
                                            if (responseData.isSuccess()){
                                                ProgressDialogUtils.dismiss();
                                                WxPayData wxPayData = responseData.getData().getPay_data();
                                                // Without pay data from the server, no WeChat
                                                // request is sent, though the progress dialog has
                                                // already closed.
                                                if (wxPayData != null){
                                                    String prepayId = wxPayData.getPrepayid();
                                                    // Saves the app id and prepay id in WxEntryData
                                                    // before the request goes out, with type "show"
                                                    // marking it as a show-order payment.
                                                    WxEntryData.setAppid(wxPayData.getAppid());
                                                    WxEntryData.setPrepayid(prepayId);
                                                    WxEntryData.setType("show");

                                                    // Creates the WeChat API with a null app id; the app
                                                    // id is set on the PayReq below instead.
                                                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), null);
                                                    PayReq request = new PayReq();
                                                    request.appId = wxPayData.getAppid();//微信的APPID
                                                    request.prepayId = wxPayData.getPrepayid();//预付款订单
                                                    request.nonceStr = wxPayData.getNoncestr();
                                                    request.sign = wxPayData.getSign();
                                                    request.timeStamp = wxPayData.getTimestamp();
                                                    request.partnerId = wxPayData.getPartnerid();
                                                    // "Sign=WXPay" is the fixed package value that the
                                                    // WeChat SDK's app-pay request expects.
                                                    request.packageValue = "Sign=WXPay";
                                                    // Hands the request to the WeChat app; this call
                                                    // does not report back whether the payment
                                                    // succeeded.
                                                    iwxapi.sendReq(request);
                                                }
                                            }else {
                                                ProgressDialogUtils.dismiss();
                                                ToastUtils.error(responseData.getMsg()).show();
                                            }
                                        }
                                    }, onError));
                        }
                    }else if (tv_opt1.getText().equals(getContext().getString(R.string.str_to_comment))){
                        // Opens the comment screen for this show and order; the final argument 2
                        // is passed to CommentActivity as given.
                        CommentActivity.start(getContext(), order.getPlay_id(), order.getOrder_id(), 2);
                    }
                }
            });
        }

        @Override
        public void onItemClick(View itemView, int position) {
            // Reads the order again by position when the tap happens, so it matches the current
            // list even if the list changed after binding.
            OrderShow order = getList().get(position);
            Intent intent = new Intent(getContext(), ShowOrderDetailActivity.class);
            // The detail screen receives only the order id, under the key "order_id".
            intent.putExtra("order_id", order.getOrder_id());
            getContext().startActivity(intent);
        }
    }
}
