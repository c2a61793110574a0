/*
 * Encodes text into a 400 by 400 QR code bitmap with ZXing, returning null for blank text or a
 * failed encode.
 */
package com.meltevia.android.dumbo.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.zhimadi.android.common.lib.util.StringUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QRCodeUtils {
    private static final int SIZE = 400;

    public static Bitmap createQRCode(String content) {
        if (StringUtils.isBlank(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A one-module margin keeps the quiet zone narrow, and UTF-8 lets non-ASCII text encode.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            // The matrix size can differ from SIZE, so the pixel array uses its real width and
            // height.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: pixel (x, y) goes to y * width + x, so x 3, y 2 in a
                    // 400-wide matrix lands at index 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
