// Stand-in for the ImagePicker library (com.lzy.imagepicker), not served by any registry.
package com.lzy.imagepicker.view;

public class CropImageView {

    /** 裁剪框的形状 */
    public enum Style {
        RECTANGLE
    }
}
