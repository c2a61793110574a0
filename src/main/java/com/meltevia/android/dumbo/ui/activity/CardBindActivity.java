/*
 * Shows a card's number and password passed in by the caller and, when the button is pressed, asks
 * the server to bind that card, closing the screen once the server reports success.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.service.CardService;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class CardBindActivity extends BaseToolbarActivity {
    /**
     * Both come from the launching intent's extras and are null if the caller left them out;
     * onClick sends them to the server unchanged.
     */
    private String cardSn, cardPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle("绑定阳光卡");
        cardSn = getIntent().getStringExtra("card_sn");
        cardPassword = getIntent().getStringExtra("card_password");
        setContentText(getString(R.string.str_card_code) + cardSn + "\n密码：" + cardPassword);
        showButton(R.id.btn_opt1, getString(R.string.str_bind_now));
    }

    public void onClick(View v) {
        CardService.bindCard(cardSn, cardPassword)
                .subscribe(new MySubscriber<ResponseData<String>>(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> data) throws Exception {
                        ToastUtils.normal(data.getMsg()).show();
                        // The server message is toasted on success and on failure alike; a failure
                        // keeps the screen open so the user can press the button again.
                        if (data.isSuccess()) {
                            finish();
                        }
                    }
                }, null));
    }
}
