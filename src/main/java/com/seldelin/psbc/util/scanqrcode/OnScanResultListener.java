/*
 * Callback that receives the decoded text of a scanned QR code.
 */
package com.seldelin.psbc.util.scanqrcode;

public interface OnScanResultListener {
    void onScanResult(String result);
}
