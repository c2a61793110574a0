/*
 * Full-screen viewer for a list of image URLs from the intent, starting at a given index; each
 * click shows the next image and wraps around.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.zhimadi.android.common.lib.util.GlideUtils;

import com.meltevia.android.dumbo.R;

import java.util.List;

//评论图片大图，点击看下一张
public class ShowImgDetailActivity extends BaseToolbarActivity {
    private List<String> images;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img_detail);
        images = (List<String>) getIntent().getSerializableExtra("intent_img_detail");
        position = getIntent().getIntExtra("intent_img_position", 0);
        showImage();
    }

    private void showImage() {
        // The toolbar shows a one-based counter, so position 2 of 5 images reads 3/5.
        setToolBarTitle((position + 1) + "/" + images.size());
        GlideUtils.getInstance().loadImage(images.get(position), (ImageView) findViewById(R.id.iv_img));
    }

    public void onClick(View v) {
        // Wraps with modulo: at position 4 of 5 images, the next click goes back to 0.
        position = (position + 1) % images.size();
        showImage();
    }
}
