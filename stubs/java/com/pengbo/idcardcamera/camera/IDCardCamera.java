// Stand-in for IDCardCamera (com.pengbo.idcardcamera), which is not served here: reads the picture path that the
// camera screen returns (result code RESULT_CODE, extra "image_path").
package com.pengbo.idcardcamera.camera;

import android.content.Intent;

public final class IDCardCamera {

    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    public static final int RESULT_CODE = 0x11;
    public static final String IMAGE_PATH = "image_path";

    private IDCardCamera() {
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
