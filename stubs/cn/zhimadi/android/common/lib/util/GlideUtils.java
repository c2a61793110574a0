// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

/** Loads images into views with Glide 3. */
public class GlideUtils {
    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).crossFade().into(view);
    }

    public void loadTransformImage(String url, ImageView view, Transformation<Bitmap> transformation) {
        Glide.with(view.getContext()).load(url).bitmapTransform(transformation).crossFade().into(view);
    }

    public void loadResImage(int resId, ImageView view) {
        Glide.with(view.getContext()).load(resId).into(view);
    }
}
