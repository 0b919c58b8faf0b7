/*
 * Opens a QR-code scanning screen and hands any decoded text to one OnScanResultListener.
 * startScan styles the scanner with app colours and sizes, limits it to QR codes, and starts it.
 * Text can arrive from the live camera scan or from an image picked in the gallery through the
 * album button. Both paths report only non-empty text and skip the callback when the listener is
 * null, so callers never receive an empty result.
 */
package com.seldelin.psbc.util.scanqrcode;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.seldelin.psbc.R;
import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.Scanner;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;
import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.view.ScanActivityDelegate;

public class QrCodeUtil {
    public void startScan(Activity activity, OnScanResultListener finishResultLister) {
        Resources resources = activity.getResources();
        // Scan-line colours: the primary colour, followed by the dark primary colour twice.
        List<Integer> colors = Arrays.asList(resources.getColor(R.color.colorPrimary)
                , resources.getColor(R.color.colorPrimaryDark)
                , resources.getColor(R.color.colorPrimaryDark));
        // The chain ends with start(), which opens the scanning screen with every setting made
        // before it.
        Scanner.with(activity)
                .setBarcodeFormat(BarcodeFormat.QR_CODE) // 扫码类型
                .setMaskColor(resources.getColor(R.color.commom_half_transparent))       // 设置扫码框外层颜色
                .setBorderColor(resources.getColor(R.color.line_grey))       // 设置扫码框边框颜色
                .setBorderSize(UiUtils.dpToPx(240))             // 设置扫码框宽度
                .setCornerColor(resources.getColor(R.color.colorPrimary))       // 设置扫码框4个边角的颜色
                .setScanLineColors(colors) // 设置扫描线的颜色
                .setScanMode(1)   // 设置扫描框模式
                .setTitle("扫码") // 扫码页面标题
                .setScanNoticeText("将二维码放入扫描框中") // 扫码页面文字提示
                .showAlbum(true) // 是否支持点击右上角相册选择图片扫描
                .enableOpenCVDetect(false) // 是否使用OpenCV识别二维码
                .setOnClickAlbumDelegate(new ScanActivityDelegate.OnClickAlbumDelegate() {
                    @Override
                    public void onClickAlbum(Activity activity) {
                        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The request code 10098 must match the check in onSelectData, which
                        // ignores results that carry any other code.
                        activity.startActivityForResult(albumIntent, 10098);
                    }

                    @Override
                    public void onSelectData(int requestCode, Intent data) {
                        if (requestCode == 10098) {
                            // Resolves the picked image's URI to a file path, decodes a bitmap
                            // from it and runs the barcode reader on it. A null result or empty
                            // text stops here without calling the listener.
                            String realFilePath = FileUtil.getFilePath(data.getData());
                            Bitmap bitmap = BitmapUtil.getDecodeAbleBitmap(realFilePath);
                            CodeResult result = BarcodeReader.getInstance().read(bitmap);
                            if (finishResultLister != null) {
                                if (result != null) {
                                    if (StringUtils.isNotEmpty(result.getText()))
                                        finishResultLister.onScanResult(result.getText());
                                }
                            }
                        }
                    }
                })
                .setOnScanResultDelegate((scanActivity, result, format) -> {
                    // Camera scans pass the decoded text straight to the listener; empty text is
                    // dropped.
                    if (StringUtils.isNotEmpty(result)) {
                        if (finishResultLister != null)
                            finishResultLister.onScanResult(result);
                    }
                })
                .start();
    }
}
