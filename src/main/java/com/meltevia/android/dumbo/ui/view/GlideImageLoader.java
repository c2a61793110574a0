/*
 * Glide-backed loader for the image picker that turns each local file path into a file URI before
 * loading.
 */
package com.meltevia.android.dumbo.ui.view;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * ImagePicker 的图片加载器，用 Glide 加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Grid thumbnails are center-cropped to fill the view.
        Glide.with(activity).load(Uri.fromFile(new File(path))).centerCrop().into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Previews use fitCenter so the whole image stays visible.
        Glide.with(activity).load(Uri.fromFile(new File(path))).fitCenter().into(imageView);
    }
}
