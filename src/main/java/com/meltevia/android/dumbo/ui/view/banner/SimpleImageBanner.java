/*
 * Concrete banner that shows one image for each Banner entry, using the entries passed to
 * BaseBanner's setSource.
 */
package com.meltevia.android.dumbo.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zhimadi.android.common.lib.util.GlideUtils;

import com.meltevia.android.dumbo.entity.Banner;
import com.meltevia.android.dumbo.ui.view.banner.base.BaseBanner;

/**
 * 图片轮播：每页一张 Banner 图片
 */
public class SimpleImageBanner extends BaseBanner<Banner> {

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.getInstance().loadImage(mDatas.get(position).getAd_img(), imageView);
        return imageView;
    }
}
