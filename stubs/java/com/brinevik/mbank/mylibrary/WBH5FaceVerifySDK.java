// Stand-in for the bank face-verification web module (com.brinevik.mbank.mylibrary), whose
// outside classes are not in the tree or served here.
// The Tencent H5 face-verification hooks: there is no face verification here, so no file chooser
// or activity result is the SDK's own (both handlers return false) and the web view is left as set up.
package com.brinevik.mbank.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WBH5FaceVerifySDK {
    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    private WBH5FaceVerifySDK() {
    }

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    public void initWebView(WebView webView, Context context) {
    }

    public boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                     WebChromeClient.FileChooserParams params) {
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
