/*
 * Glide bitmap transformation that shrinks the image by an integer factor, then blurs it with
 * three rounds of horizontal-then-vertical box blur on the raw ARGB pixel array. The smaller
 * bitmap is what gets returned, and getId gives Glide a key that differs for each radius and
 * sampling pair.
 */
package com.meltevia.android.dumbo.ui.view.gaussblur;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 3 变换：先按 sampling 缩小，再以 radius 做模糊（三遍盒式模糊，近似高斯模糊）
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        // Clamped to at least 1 so the divisions below never divide by zero.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Example: 400x300 with sampling 4 becomes 100x75, and each side is at least one pixel.
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        // The copy is mutable ARGB_8888, so setPixels can write back into it.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, width, height, radius, true);
            // Each pass blurs rows into temp and then columns back into pixels, so the result ends
            // up in pixels.
            boxBlur(temp, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** 沿一个方向的盒式模糊：每个像素取前后 r 个像素的平均 */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                // Near the edges the window shrinks, and count with it: with r = 2 at i = 0, only
                // pixels 0 to 2 are averaged.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = in[horizontal ? line * width + k : k * width + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count);
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
