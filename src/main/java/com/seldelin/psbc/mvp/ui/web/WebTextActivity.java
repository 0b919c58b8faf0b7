/*
 * Shows an HTML string from the launching intent in a WebView under a title bar, with a progress
 * bar that follows page load events. When the page asks for a file, WebChromeHandler keeps the
 * WebView's callback and shows a bottom dialog. A dialog button requests a permission, and the
 * matching callback class (ImagePickCallback, PhotoCaptureCallback or VideoPickCallback) then
 * launches the picker or camera; cancel answers the page with null. Geolocation prompts are
 * answered after a location permission request. Back walks the page history before it closes the
 * screen.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.Dialog.CommonDialog;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.widget.ViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.List;

public class WebTextActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.wbContainer)
    FrameLayout container;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pb_browser_progress)
    ProgressBar progressBar;

    /**
     * True between onPageStarted and onPageFinished. While it is true, shouldOverrideUrlLoading
     * lets every URL load unchanged in the WebView.
     */
    private boolean pageLoading = false;
    private String title;

    private String content;

    /**
     * Pending multi-Uri callback stored by onShowFileChooser; cancelFileChooser answers it with
     * null and then clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri callback stored by the openFileChooser overloads. cancelFileChooser reaches it
     * only when filePathCallback is null.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Package-visible so that PhotoCaptureCallback can record where the camera will write the
     * photo; it stays null until a capture is launched.
     */
    String cameraImagePath = null;

    /**
     * Returning null gives this screen no presenter.
     */
    @Override
    @Nullable
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Set as a side effect of the layout lookup. With ADJUST_PAN, the window shifts to keep a
        // focused input field visible instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_web;
    }

    int pendingRequest = -1;

    @Override
    public void initViews() {

    }


    /**
     * The title is fixed text. The left button behaves like system back, and the right text only
     * records the click for analytics.
     */
    private void initTitleBar() {
        titleBarView.setTitleText("活动规则");
        titleBarView.setOnLeftBtnClickListener(this::onLeftBtnClick);
        titleBarView.setOnRightTextClickListener(WebTextActivity::onRightTextClick);
    }


    /**
     * Configures the WebView, attaches the page and chrome clients, and loads content only when it
     * is not blank, so an absent or empty extra loads nothing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // A secure page may not load plain-HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Text is drawn at 120 percent of normal size, so a 10px font renders at 12px.
        settings.setTextZoom(120);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoading = false;
                progressBar.setVisibility(View.GONE);
                Log.e("webtitle---->", "onPageFinished:" + view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoading = true;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                handler.cancel();// Android默认的处理方式
            }

            // Returns true only for tel: links that arrive after loading has finished; every other
            // URL gets the default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();

                // During a load, including redirects, the WebView follows the URL itself without
                // any special handling.
                if (pageLoading) {
                    return false;
                }
                if (url.indexOf("tel:") == 0) {
                    final Uri uri = Uri.parse(url.replace("/", ""));
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("WebTextActivity", "No app to handle " + url, e);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


        webView.setWebChromeClient(new WebChromeHandler());
        //加载html
        if (StringHelper.isNotBlank(content)) {

            // The analytics hook receives the same arguments just before the real load. A null
            // base URL makes the document load as about:blank, so relative links have no host to
            // resolve against.
            JSHookAop.loadDataWithBaseURL(webView, null, content,
                    "text/html",
                    "utf-8",
                    null);
            webView.loadDataWithBaseURL(null, content,
                    "text/html",
                    "utf-8",
                    null);
        }

    }


    /**
     * Routes the page's file-chooser, progress, title and geolocation requests back to the
     * activity. popNotification holds the location notice so that the permission callback can
     * dismiss it later.
     */
    private class WebChromeHandler extends WebChromeClient {
        PopNotification popNotification;
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                         FileChooserParams fileChooserParams) {
            WebTextActivity.this.filePathCallback = valueCallback;

            String acceptType = fileChooserParams.getAcceptTypes()[0];
            if ("image/*".equals(acceptType)) {
                WebTextActivity.this.showPhotoDialog();
            } else if ("video/*".equals(acceptType)) {
                WebTextActivity.this.showVideoDialog();
            } else {
                WebTextActivity.this.filePathCallback = null;
                return false;
            }
            // Returning true tells the WebView that the stored callback will receive a value
            // later.
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // The WebView reports progress from 0 to 100, and the value is passed to the bar
            // unchanged.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {

            // A null title leaves the current activity title in place.
            if (s == null) {
                return;
            }

            WebTextActivity.this.setTitle(s);
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            WebTextActivity.this.fileCallback = valueCallback;
            if ("image/*".equals(acceptType)) {
                WebTextActivity.this.showPhotoDialog();
            } else if ("video/*".equals(acceptType)) {
                WebTextActivity.this.showVideoDialog();
            }
        }

        /**
         * Behaves the same as the two-argument form; the capture argument is not read.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            WebTextActivity.this.fileCallback = valueCallback;
            if ("image/*".equals(acceptType)) {
                WebTextActivity.this.showPhotoDialog();
            } else if ("video/*".equals(acceptType)) {
                WebTextActivity.this.showVideoDialog();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

            // Without fine location access, a notice that does not close by itself explains the
            // use while the permission is requested.
            if (!XXPermissions.isGrantedPermission(WebTextActivity.this, PermissionLists.getAccessFineLocationPermission())) {
                popNotification = PopNotification.show("位置权限使用说明", "根据您的位置信息，为您查询周边商户或在售商品信息。").noAutoDismiss();

                XXPermissions.with(WebTextActivity.this).permission(PermissionLists.getAccessFineLocationPermission()).request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                        // The notice is dismissed whatever the outcome, before the origin is
                        // answered.
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                        if (!deniedList.isEmpty()) {
                            // 检测不同权限是否永久拒绝了
                            XXPermissions.isDoNotAskAgainPermissions(WebTextActivity.this, deniedList);
                            // The third argument asks the WebView to keep this refusal beyond the
                            // current page for this origin.
                            callback.invoke(origin, false, true);
                            return;
                        }
                        // 是否所有权限都已经授权
                        callback.invoke(origin, true, true);
                    }
                });
            } else {
                // Permission is already granted, so the origin is allowed at once with no notice.
                callback.invoke(origin, true, true);

            }

            // Runs on both paths, after the request has been started or answered.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    private String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * runOnUiThread runs the request at once on the main thread, or posts it there from any other
     * thread.
     */
    private void openCameraOnUi() {
        runOnUiThread(this::requestCameraPermission);
    }

    private void requestCameraPermission() {
        XXPermissions.with(this)
                .permission(PermissionLists.getCameraPermission())
                .request(new PhotoCaptureCallback(this));
    }

    private void openImagePicker() {
        runOnUiThread(this::requestImagePermission);
    }

    /**
     * Shows a cancel toast and answers null to whichever callback is pending, preferring
     * filePathCallback. The null tells the page that nothing was chosen, and clearing the field
     * stops a second answer. With neither callback set, only the toast appears.
     */
    private void cancelFileChooser() {
        ToastUtils.show("取消上传");
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        } else if (this.fileCallback != null) {
            this.fileCallback.onReceiveValue(null);
            this.fileCallback = null;
        }
    }


    private void openVideoPicker() {
        runOnUiThread(this::requestVideoPermission);
    }


    /**
     * The video dialog reuses the ids weixin_tv, qq_tv and cancel_tv for image pick, video pick
     * and cancel respectively.
     */
    private void bindVideoDialogButtons(ViewHolder vh, Dialog dialog) {
        vh.setOnClick(R.id.weixin_tv, v -> {
            this.onVideoDialogImageClick(dialog, v);
        });
        vh.setOnClick(R.id.qq_tv, v -> {
            this.onVideoDialogVideoClick(dialog, v);
        });
        vh.setOnClick(R.id.cancel_tv, v -> {
            this.onVideoDialogCancelClick(dialog, v);
        });
    }


    @SensorsDataInstrumented
    private void onLeftBtnClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private static void onRightTextClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void requestImagePermission() {
        XXPermissions.with(this)
                .permission(PermissionLists.getReadMediaImagesPermission())
                .request(new ImagePickCallback(this));
    }


    private void requestVideoPermission() {
        XXPermissions.with(this)
                .permission(PermissionLists.getReadMediaVideoPermission())
                .request(new VideoPickCallback(this));
    }


    /**
     * In the photo dialog, weixin_tv opens the image picker, qq_tv the camera, and cancel_tv
     * cancels the chooser.
     */
    private void bindPhotoDialogButtons(ViewHolder vh, Dialog dialog) {
        vh.setOnClick(R.id.weixin_tv, v -> {
            this.onPhotoDialogImageClick(dialog, v);
        });
        vh.setOnClick(R.id.qq_tv, v -> {
            this.onPhotoDialogCameraClick(dialog, v);
        });
        vh.setOnClick(R.id.cancel_tv, v -> {
            this.onPhotoDialogCancelClick(dialog, v);
        });
    }

    /**
     * The permission flow starts before dismissal. Dismissing here does not cancel the pending
     * callback; the picker flow keeps it.
     */
    @SensorsDataInstrumented
    private void onPhotoDialogImageClick(Dialog dialog, View v) {
        this.openImagePicker();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onPhotoDialogCameraClick(Dialog dialog, View v) {
        this.openCameraOnUi();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Dismisses first, then answers the page with null so that the chooser is not left waiting.
     */
    @SensorsDataInstrumented
    private void onPhotoDialogCancelClick(Dialog dialog, View v) {
        dialog.dismiss();
        this.cancelFileChooser();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Shows the bottom dialog built from layout_photo_dialog through the support fragment manager.
     * Its buttons are wired in the convert listener with the dialog instance, so each handler can
     * dismiss it.
     */
    public void showPhotoDialog() {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.layout_photo_dialog)
                .setConvertListener((vh, dialog) -> {
                    this.bindPhotoDialogButtons(vh, dialog);
                })
                .setOutCancel(false)
                .setDimAmount(0.3f)
                .setAnimStyle(R.style.AnimTranslateBottom)
                .show(this.getSupportFragmentManager());
    }


    @SensorsDataInstrumented
    private void onVideoDialogImageClick(Dialog dialog, View v) {
        this.openImagePicker();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onVideoDialogVideoClick(Dialog dialog, View v) {
        this.openVideoPicker();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onVideoDialogCancelClick(Dialog dialog, View v) {
        dialog.dismiss();
        this.cancelFileChooser();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Works like showPhotoDialog but uses layout_photo_video_dialog and the video button bindings.
     */
    public void showVideoDialog() {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.layout_photo_video_dialog)
                .setConvertListener((vh, dialog) -> {
                    this.bindVideoDialogButtons(vh, dialog);
                })
                .setOutCancel(false)
                .setDimAmount(0.3f)
                .setAnimStyle(R.style.AnimTranslateBottom)
                .show(this.getSupportFragmentManager());
    }


    /**
     * With no history left, the page's closeWebView function is called through a javascript: URL,
     * which is also passed to the analytics hook. The activity then finishes.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            JSHookAop.loadUrl(webView, "javascript:closeWebView()");
            webView.loadUrl("javascript:closeWebView()");
            finish();
        }
    }

    /**
     * Tears down the WebView after the base class runs. Loading stops and history clears, then
     * both clients are detached so no late callback reaches this activity. Finally the child views
     * are removed and the WebView is destroyed, after which it must not be used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.stopLoading();
        webView.clearHistory();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.destroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * initWebView must run after content is read, because it loads content right away.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        title = intent.getStringExtra("title");
        initTitleBar();
        initWebView();

    }

}
