// Stand-in for the ImagePicker library (com.lzy.imagepicker), not served by any registry.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * 选中的一张图片：path 是本地文件的路径
 */
public class ImageItem implements Serializable {
    public String path;
}
