/*
 * Shows a screen built from the sign-up message layout, with the sign-up message string as its
 * toolbar title; the class is deprecated.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;

import com.meltevia.android.dumbo.R;

@Deprecated
public class SignUpMessageActivity extends BaseToolbarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_message);
        setToolBarTitle(getString(R.string.str_sign_up_message));
    }

}
