/*
 * Shows card purchase orders as list rows and lets the user act on each order according to its pay
 * status. Each row is bound from the adapter's list: it shows order details, and for unpaid orders
 * a countdown to expiry. Two action buttons pick their behaviour from the label they currently
 * show. The buttons can cancel an order, start an Alipay or WeChat payment, or open the refund,
 * comment or bind screens. The adapter is itself the Alipay result listener, and on success it
 * only rebinds every row; row taps open the order detail screen.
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
import cn.zhimadi.android.common.lib.util.DialogUtils;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.OrderCard;
import com.meltevia.android.dumbo.entity.PayData;
import com.meltevia.android.dumbo.entity.WxPayData;
import com.meltevia.android.dumbo.plugin.pay.alipay.AliPayAPI;
import com.meltevia.android.dumbo.plugin.pay.alipay.AliPayRequest;
import com.meltevia.android.dumbo.plugin.pay.wxpay.WxEntryData;
import com.meltevia.android.dumbo.service.CardService;
import com.meltevia.android.dumbo.ui.activity.CardBindActivity;
import com.meltevia.android.dumbo.ui.activity.CardOrderDetailActivity;
import com.meltevia.android.dumbo.ui.activity.CommentActivity;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.activity.RefundActivity;
import com.meltevia.android.dumbo.util.Constant;
import com.meltevia.android.dumbo.util.ProgressDialogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Adapter over OrderCard items; it also receives Alipay callbacks for payments started from its
 * own rows.
 */
public class OrderCardAdapter extends BaseRecyclerViewAdapter<OrderCard> implements AliPayRequest.OnAliPayListener {

    /**
     * Defaults to 0 and is only stored here; it can be changed through the second constructor or
     * setStatus and read back with getStatus.
     */
    private int status = 0;

    public OrderCardAdapter(Context context) {
        super(context);
    }

    public OrderCardAdapter(Context context, int status) {
        super(context);
        this.status = status;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_order_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // The row count follows the backing list directly, so removing an order (as the cancel
        // flow does) must be followed by a notify call.
        return getList().size();
    }


    @Override
    public void onPayCheck(String status) {

    }

    @Override
    public void onPayFailure(String status) {

    }

    @Override
    public void onPayConfirmimg(String status) {

    }

    /**
     * Only a successful Alipay result is acted on; it rebinds every row from the list as it
     * stands, without refetching orders, so rows only change if the list was updated elsewhere.
     */
    @Override
    public void onPaySuccess(String status) {
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one order row; its fields are looked up once and reused whenever the row
     * is recycled for another order.
     */
    class MyViewHolder extends BaseRecyclerViewHolder {
        TextView tv_order_sn, tv_card_num, tv_number, tv_price, tv_opt, tv_title, tv_order_status, tv_opt1;
        ImageView iv_picture;
        CountdownView count_down_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_order_sn = (TextView) itemView.findViewById(R.id.tv_order_sn);
            count_down_view = (CountdownView) itemView.findViewById(R.id.count_down_view);
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            tv_card_num = (TextView) itemView.findViewById(R.id.tv_card_num);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_opt = (TextView) itemView.findViewById(R.id.tv_opt);
            tv_opt1 = (TextView) itemView.findViewById(R.id.tv_opt1);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Rows are recycled, so every view whose state differs between pay statuses must be
            // set explicitly on each bind.
            final OrderCard order = getList().get(position);

            tv_order_sn.setText(String.format(getContext().getString(R.string.str_order_sn), order.getOrder_sn()));
            // Clears the clock icon and restores visibility that an earlier unpaid binding of this
            // recycled row may have set.
            tv_order_sn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_order_sn.setVisibility(View.VISIBLE);

            GlideUtils.getInstance().loadTransformImage(order.getThumb(), iv_picture, new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            tv_title.setText(order.getCard_name());
            // Hidden by default; only the unpaid branch with time left shows it again.
            count_down_view.setVisibility(View.GONE);
            if (order.getPay_status().equals(Constant.PAY_STATUS_UNPAID)) {
                String time_left_str = order.getTime_left();
                // time_left is a count of seconds, and a blank value counts as 0. For example,
                // "90" gives 90 * 1000 = 90000 ms for the countdown, while "0" or a negative value
                // falls to the expired branch.
                long time_left = Integer.parseInt(StringUtils.isBlank(time_left_str) ? "0" : time_left_str) * 1000;
                if (time_left > 0) {
                    tv_order_sn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remain_time, 0, 0, 0);
                    tv_order_sn.setText(getContext().getString(R.string.str_pay_remain_time));
                    tv_order_sn.setVisibility(View.VISIBLE);
                    count_down_view.setVisibility(View.VISIBLE);
                    count_down_view.start(time_left);
                    // When the timer runs out the order's time_left becomes "0", so the rebind
                    // that follows takes the expired branch for this order.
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
                    tv_opt1.setText(getContext().getString(R.string.str_to_pay));
                    tv_opt1.setTextColor(getContext().getResources().getColor(R.color.color_text_ffffff));
                    tv_opt1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_magenta_corner));
                    tv_opt1.setClickable(true);
                    tv_opt1.setVisibility(View.VISIBLE);
                    tv_opt.setText(getContext().getString(R.string.str_cancel));
                    tv_opt.setVisibility(View.VISIBLE);
                } else {
                    // Expired unpaid order: the order number line and the cancel button are
                    // hidden, and the main button shows a grey, non-clickable label.
                    count_down_view.setVisibility(View.GONE);
                    tv_order_sn.setVisibility(View.GONE);
                    tv_order_status.setText(getContext().getString(R.string.str_pay_status_expire));
                    tv_opt1.setText(getContext().getString(R.string.str_order_pay_cancel));
                    tv_opt1.setTextColor(getContext().getResources().getColor(R.color.color_text_ffffff));
                    tv_opt1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gray_corner));
                    tv_opt1.setClickable(false);
                    tv_opt.setVisibility(View.GONE);
                    tv_opt1.setVisibility(View.VISIBLE);
                }
            }

            // The three status checks are separate ifs on pay_status. If a status matches none of
            // the constants, tv_order_status, tv_opt and tv_opt1 keep what the row's previous
            // binding left in them.
            if (order.getPay_status().equals(Constant.PAY_STATUS_PAID)) {
                // is_bind "0" means the card is not yet bound. This shows the refund and bind-now
                // buttons, but the refund button is hidden again further down.
                if (order.getIs_bind().equals("0")) {
                    tv_order_status.setText(getContext().getString(R.string.str_order_status_unused));
                    tv_opt.setText(getContext().getString(R.string.str_refund));
                    tv_opt.setVisibility(View.VISIBLE);
                    tv_opt1.setText(getContext().getString(R.string.str_bind_now));
                    tv_opt1.setTextColor(getContext().getResources().getColor(R.color.color_text_ffffff));
                    tv_opt1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_magenta_corner));
                    tv_opt1.setVisibility(View.VISIBLE);
                } else {
                    tv_order_status.setText(getContext().getString(R.string.str_order_status_used));
                    tv_opt.setVisibility(View.GONE);
                    tv_opt1.setVisibility(View.GONE);
                }
            }

            // Refunded orders show only their status and have no action buttons.
            if (order.getPay_status().equals(Constant.PAY_STATUS_REFUND)) {
                tv_order_status.setText(getContext().getString(R.string.str_pay_status_refund));
                tv_opt.setVisibility(View.GONE);
                tv_opt1.setVisibility(View.GONE);
            }


            tv_card_num.setText(String.format(getContext().getString(R.string.str_card_num), order.getCard_sn()));
            tv_number.setText(String.format(getContext().getString(R.string.str_order_num), order.getCount()));
            tv_price.setText(String.format(getContext().getString(R.string.str_order_price), (order.getPayable_amount())));
            // The refund button is kept hidden in the list
            if (tv_opt.getText().equals(getContext().getString(R.string.str_refund))) tv_opt.setVisibility(View.GONE);
            // The click handler decides what to do from the button's current text, so the labels
            // set above must stay equal to these string resources for the branches to match.
            tv_opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_opt.getText().equals(getContext().getString(R.string.str_refund))) {
                        Intent intent = new Intent(getContext(), RefundActivity.class);
                        intent.putExtra("order_id", order.getOrder_id());
                        intent.putExtra("order_type", "type_card");
                        getContext().startActivity(intent);
                    } else if (tv_opt.getText().equals(getContext().getString(R.string.str_to_comment))) {
                        CommentActivity.start(getContext(), order.getCard_sn(), order.getOrder_id(), 3);
                    } else if (tv_opt.getText().equals(getContext().getString(R.string.str_cancel))) {
                        // Asks for confirmation first; the negative button has no action beyond
                        // closing the dialog.
                        DialogUtils.dialogBuilder(getContext(), null, getContext().getString(R.string.str_cancel_order_tip))
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancels on the server. On success the order object is
                                        // removed from the list and all rows are rebound; on
                                        // failure only the server message is shown and the list is
                                        // unchanged.
                                        CardService.cancelOrder(order.getOrder_id()).subscribe(new MySubscriber(new Consumer<ResponseData>() {
                                            @Override
                                            public void accept(@NonNull ResponseData data) throws Exception {
                                                if (data.isSuccess()) {
                                                    ToastUtils.normal(data.getMsg())
                                                            .show();
                                                    getList().remove(order);
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtils.normal(data.getMsg()).show();
                                                }
                                            }
                                        }, null));
                                    }
                                }).create().show();
                    }
                }
            });

            // As with tv_opt, the action depends on the label. An expired order's label matches
            // neither branch, so clicking it does nothing.
            tv_opt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_opt1.getText().equals(getContext().getString(R.string.str_to_pay))) {
                        // The progress dialog is dismissed on each server response path and in
                        // onError.
                        ProgressDialogUtils.showProgressDialog(getContext(), "正在获取订单信息");
                        //请求失败时收起对话框
                        Consumer<Throwable> onError = new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                ProgressDialogUtils.dismiss();
                                ToastUtils.normal(throwable.getMessage()).show();
                            }
                        };
                        // pay_type "1" requests Alipay order info and "2" requests WeChat payment
                        // parameters from the server.
                        if (order.getPay_type().equals("1")) {
                            CardService.aliCardPay(order.getOrder_id()).subscribe(new MySubscriber(new Consumer<ResponseData<PayData<String>>>() {
                                @Override
                                public void accept(@NonNull ResponseData<PayData<String>> responseData) throws Exception {
                                    if (responseData.isSuccess()) {
                                        ProgressDialogUtils.dismiss();
                                        String orderInfo = responseData.getData().getPay_data();
                                        // A blank signed order string ends the flow quietly after
                                        // the dialog is already dismissed.
                                        if (!StringUtils.isNotBlank(orderInfo)) return;
                                        // The request is built against MainActivity.instance
                                        // rather than the row's context, and this adapter is the
                                        // listener, so a successful payment reaches onPaySuccess.
                                        AliPayRequest aliPayRequest = new AliPayRequest.Builder().with(MainActivity.instance)
                                                .setSignedAliPayOrderInfo(orderInfo).create().setOnAliPayListener(OrderCardAdapter.this);
                                        AliPayAPI.getInstance().sendPayReq(aliPayRequest);
                                    } else {
                                        ProgressDialogUtils.dismiss();
                                        ToastUtils.normal(responseData.getMsg()).show();
                                    }
                                }
                            }, onError));
                        } else if (order.getPay_type().equals("2")) {
                            CardService.wxCardPay(order.getOrder_id()).subscribe(new MySubscriber(new Consumer<ResponseData<PayData<WxPayData>>>() {
                                @Override
                                public void accept(@NonNull ResponseData<PayData<WxPayData>> responseData) throws Exception {
                                    if (responseData.isSuccess()) {
                                        ProgressDialogUtils.dismiss();
                                        final WxPayData payData = responseData.getData().getPay_data();
                                        if (payData != null) {
                                            // The app id and prepay id are also stored through
                                            // WxEntryData's static setters, so they stay available
                                            // after this callback returns. Type is reset to null.
                                            WxEntryData.setAppid(payData.getAppid());
                                            WxEntryData.setPrepayid(payData.getPrepayid());
                                            WxEntryData.setType(null);
                                            // No listener from this adapter is attached to the
                                            // WeChat request, so onPaySuccess is not called from
                                            // this path.
                                            IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), null);
                                            PayReq req = new PayReq();
                                            req.appId = payData.getAppid();
                                            req.prepayId = payData.getPrepayid();
                                            req.nonceStr = payData.getNoncestr();
                                            req.sign = payData.getSign();
                                            req.timeStamp = payData.getTimestamp();
                                            req.partnerId = payData.getPartnerid();
                                            // "Sign=WXPay" is the fixed package value the WeChat
                                            // SDK uses for app payment requests; the other fields
                                            // are copied as the server returned them.
                                            req.packageValue = "Sign=WXPay";
                                            wxapi.sendReq(req);
                                        }
                                    } else {
                                        ProgressDialogUtils.dismiss();
                                        ToastUtils.normal(responseData.getMsg()).show();
                                    }
                                }
                            }, onError));
                        }
                    } else if (tv_opt1.getText().equals(getContext().getString(R.string.str_bind_now))) {
                        // The bind screen receives both the card number and the card password of
                        // the purchased card as extras.
                        Intent intent = new Intent(getContext(), CardBindActivity.class);
                        intent.putExtra("card_sn", order.getCard_sn());
                        intent.putExtra("card_password", order.getCard_password());
                        getContext().startActivity(intent);
                    }
                }
            });


        }

        @Override
        public void onItemClick(View view, int position) {
            // The whole row opens the order detail screen, keyed by order_id, whatever the pay
            // status.
            OrderCard order = getList().get(position);
            Intent intent = new Intent(getContext(), CardOrderDetailActivity.class);
            intent.putExtra("order_id", order.getOrder_id());
            getContext().startActivity(intent);
        }

    }

    /**
     * Returns the value given to the constructor or setStatus, or 0 if neither set it.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
