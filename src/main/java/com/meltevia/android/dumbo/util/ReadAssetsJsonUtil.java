/*
 * Reads a whole assets file as UTF-8 and parses it as a JSON array, so the file must hold an array
 * at its top level.
 */
package com.meltevia.android.dumbo.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的 json 数组文件
 */
public class ReadAssetsJsonUtil {

    public static JSONArray getJSONObject(String fileName, Context context) throws IOException, JSONException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new JSONArray(out.toString("UTF-8"));
        } finally {
            // The finally block closes the asset stream even when reading or parsing fails;
            // IOException and JSONException go on to the caller.
            in.close();
        }
    }
}
