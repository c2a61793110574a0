/*
 * Upload response holding only the stored file name string.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 上传图片
 */
public class UploadImage implements Serializable {
    private String filename;

    public String getFilename() {
        return filename;
    }
}
