package com.seldelin.psbc.widget.PicGetterDialog;

import android.graphics.Bitmap;

/**
 * Answers of PicGetterDialog: the picture chosen (decoded bitmap and its file path), a message
 * to show, or that the user gave up.
 */
public interface OnPicGetterListener {

    void showToast(String msg);

    void onPicSelected(Bitmap bitmap, String path);

    void onCancel();
}
