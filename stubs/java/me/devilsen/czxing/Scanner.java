// Stand-in for czxing (me.devilsen.czxing), which is not served here. There is no camera scan page
// here: start() keeps the settings and delegates and opens nothing, so no camera result is ever
// delivered. Pictures can still be decoded with BarcodeReader (ZXing).
package me.devilsen.czxing;

import android.app.Activity;

import java.util.List;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.view.ScanActivityDelegate;

/**
 * Each setter only stores its value in a field that nothing here reads, and the two delegates are
 * never called. In czxing, start() opens its camera scan page, which uses these options and
 * reports results through the delegates.
 */
public class Scanner {

    private final Activity activity;
    private BarcodeFormat[] barcodeFormats;
    private int maskColor;
    private int borderColor;
    private int borderSize;
    private int cornerColor;
    private List<Integer> scanLineColors;
    private int scanMode;
    private String title;
    private String scanNoticeText;
    private boolean showAlbum;
    private boolean openCVDetect;
    private ScanActivityDelegate.OnClickAlbumDelegate clickAlbumDelegate;
    private ScanActivityDelegate.OnScanResultDelegate scanResultDelegate;

    private Scanner(Activity activity) {
        this.activity = activity;
    }

    public static Scanner with(Activity activity) {
        return new Scanner(activity);
    }

    public Scanner setBarcodeFormat(BarcodeFormat... formats) {
        this.barcodeFormats = formats;
        return this;
    }

    public Scanner setMaskColor(int color) {
        this.maskColor = color;
        return this;
    }

    public Scanner setBorderColor(int color) {
        this.borderColor = color;
        return this;
    }

    public Scanner setBorderSize(int size) {
        this.borderSize = size;
        return this;
    }

    public Scanner setCornerColor(int color) {
        this.cornerColor = color;
        return this;
    }

    public Scanner setScanLineColors(List<Integer> colors) {
        this.scanLineColors = colors;
        return this;
    }

    public Scanner setScanMode(int mode) {
        this.scanMode = mode;
        return this;
    }

    public Scanner setTitle(String title) {
        this.title = title;
        return this;
    }

    public Scanner setScanNoticeText(String text) {
        this.scanNoticeText = text;
        return this;
    }

    public Scanner showAlbum(boolean show) {
        this.showAlbum = show;
        return this;
    }

    public Scanner enableOpenCVDetect(boolean enable) {
        this.openCVDetect = enable;
        return this;
    }

    public Scanner setOnClickAlbumDelegate(ScanActivityDelegate.OnClickAlbumDelegate delegate) {
        this.clickAlbumDelegate = delegate;
        return this;
    }

    public Scanner setOnScanResultDelegate(ScanActivityDelegate.OnScanResultDelegate delegate) {
        this.scanResultDelegate = delegate;
        return this;
    }

    /** Opens no scan page: there is no camera here. */
    public void start() {
    }
}
