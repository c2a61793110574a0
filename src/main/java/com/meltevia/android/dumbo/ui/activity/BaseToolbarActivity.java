/*
 * Base for simple toolbar screens. Overriding setContentView makes every layout set through it
 * install R.id.toolbar as the action bar with an up arrow that finishes the activity, and small
 * helpers fill the title and content text and reveal buttons.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltevia.android.dumbo.R;

public class BaseToolbarActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout passed here must contain a view with id toolbar, since it is used at once.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so the toolbar_title view set by setToolBarTitle is the
        // only one shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow just finishes this activity rather than navigating to a parent
                // screen.
                finish();
            }
        });
    }

    public void setToolBarTitle(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    //activity_text 的操作按钮
    protected void showButton(int id, String text) {
        // The id must exist in the current layout; this sets the label and makes the button
        // visible.
        Button button = findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
    }

    protected void setContentText(CharSequence text) {
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }
}
