/*
 * Shows the user's points screen as one text block: the current score and rules come from one
 * request, and the points history is appended by a second request started inside the first one's
 * callback. A sign-in button appears only while the server says the user has not signed in yet.
 * Pressing it calls the sign-in endpoint and, on success, reloads everything through loadData.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.ListUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.IntegralRules;
import com.meltevia.android.dumbo.entity.IntegralRulesList;
import com.meltevia.android.dumbo.entity.IntegralSign;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.service.IntegralService;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

//积分管理：我的积分、积分规则、积分记录、签到
public class MyIntegralManagementActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle("积分管理");
        loadData();
    }

    /**
     * Also runs after a successful sign-in, so it rebuilds the text from scratch and resets the
     * button's visibility instead of adding to what is already shown.
     */
    private void loadData() {
        IntegralService.queryIntegralRulesList()
                .subscribe(new MySubscriber<ResponseData<IntegralRulesList>>(new Consumer<ResponseData<IntegralRulesList>>() {
                    @Override
                    public void accept(@NonNull ResponseData<IntegralRulesList> data) throws Exception {
                        if (!data.isSuccess()) {
                            return;
                        }
                        IntegralRulesList rules = data.getData();
                        // The builder is final because the nested history callback appends to this
                        // same text after the rules part has already been displayed.
                        final StringBuilder text = new StringBuilder("我的积分：" + rules.getScore() + "\n\n积分规则");
                        if (!ListUtils.isEmpty(rules.getList())) {
                            for (IntegralRules rule : rules.getList()) {
                                text.append("\n").append(rule.getTitle()).append("  ").append(rule.getContent());
                            }
                        }
                        // The button is hidden first so that a reload after signing in removes it;
                        // it is shown again whenever is_sign is anything other than "1", including
                        // null.
                        findViewById(R.id.btn_opt1).setVisibility(View.GONE);
                        if (!"1".equals(rules.getIs_sign())) {
                            showButton(R.id.btn_opt1, "签到");
                        }
                        // The score and rules appear straight away; the history request starts
                        // only after this point, so the records always come after the rules.
                        setContentText(text);
                        IntegralService.queryIntegralInfo(0, 20)
                                .subscribe(new MySubscriber<ResponseData<ListData<IntegralRules>>>(new Consumer<ResponseData<ListData<IntegralRules>>>() {
                                    @Override
                                    public void accept(@NonNull ResponseData<ListData<IntegralRules>> info) throws Exception {
                                        // A failed or empty history leaves the rules text as
                                        // shown, without a history heading.
                                        if (info.isSuccess() && !ListUtils.isEmpty(info.getData().getList())) {
                                            text.append("\n\n积分记录");
                                            for (IntegralRules record : info.getData().getList()) {
                                                text.append("\n").append(record.getTitle()).append("  ").append(record.getScore())
                                                        .append("  ").append(record.getCreate_time());
                                            }
                                            setContentText(text);
                                        }
                                    }
                                }, null));
                    }
                }, null));
    }

    //签到
    public void onClick(View v) {
        IntegralService.queryIntegraSign()
                .subscribe(new MySubscriber<ResponseData<IntegralSign>>(new Consumer<ResponseData<IntegralSign>>() {
                    @Override
                    public void accept(@NonNull ResponseData<IntegralSign> data) throws Exception {
                        ToastUtils.normal(data.getMsg()).show();
                        if (data.isSuccess()) {
                            // Only a successful sign-in reloads the screen; the server's message
                            // is toasted in either case.
                            loadData();
                        }
                    }
                }, null));
    }
}
