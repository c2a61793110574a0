/*
 * Shows a single card from intent extras alone: the card_name extra becomes the toolbar title and
 * the card_sn extra follows a label in the text; nothing is fetched.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;

import com.meltevia.android.dumbo.R;

public class MyCardDetailActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle(getIntent().getStringExtra("card_name"));
        setContentText(getString(R.string.str_card_code) + getIntent().getStringExtra("card_sn"));
    }
}
