// Stand-in for czxing (me.devilsen.czxing), which is not served here.
package me.devilsen.czxing.view;

import android.app.Activity;
import android.content.Intent;

import me.devilsen.czxing.code.BarcodeFormat;

public class ScanActivityDelegate {

    public interface OnClickAlbumDelegate {
        void onClickAlbum(Activity activity);

        void onSelectData(int requestCode, Intent data);
    }

    public interface OnScanResultDelegate {
        void onScanResult(Activity activity, String result, BarcodeFormat format);
    }
}
