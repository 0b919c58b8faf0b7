/*
 * Shows a web page in a WebView and links it to native features. initData reads the URL, title and
 * flags from the launch intent, sets up the title bar and WebView, and may open a privacy or cover
 * screen. A file upload starts in WebChromeHandler, which stores the page's callback, then passes
 * through a bottom dialog, a permission request and a system activity (codes 10000 to 10002).
 * onActivityResult then answers the stored callback with a file Uri or null. Payment outcomes
 * arrive as result 10011 or as a PayResultEvent and go back to the page or to a mini program.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BindBankCard;
import com.seldelin.psbc.mvp.bean.FinishAct;
import com.seldelin.psbc.mvp.bean.RefreshItem;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.Activate;
import com.seldelin.psbc.mvp.bean.event.AgreeProtocol;
import com.seldelin.psbc.mvp.bean.event.CCbcFinishAct;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.OpenAccount;
import com.seldelin.psbc.mvp.bean.event.Sign;
import com.seldelin.psbc.mvp.bean.pay.BackUrlStatus;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.setting.WebPrivacyToastActivity;
import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.LogUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.StringUtils;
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

import contract.UserInfoView;

import app.web.js.AppJsBridge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import event.PayResultEvent;

public class WebActivity extends BaseActivity implements UserInfoView {
    @Inject
    UserInfoPresenter userInfoPresenter;
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.pb_browser_progress)
    ProgressBar progressBar;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.wbContainer)
    FrameLayout container;

    /**
     * Callback from the single-Uri openFileChooser path. Delivery prefers uploadMessageAboveL, and
     * each field is set to null once answered, so a callback is answered at most once from here.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private String url;
    private String title;
    private String type;
    private String coverImg;

    private long time;

    private int whereFrom;
    /**
     * Read from the intent only when whereFrom is 3333 (default -1), and posted back in a
     * RefreshItem from onDestroy.
     */
    int parentIndex;
    /**
     * When true, back finishes at once instead of walking WebView history, and onDestroy posts
     * CCbcFinishAct.
     */
    private boolean backFinish;

    /**
     * Explanation banner kept on screen while the location permission is requested; it is
     * dismissed by the permission result or when WebView hides the geolocation prompt.
     */
    PopNotification locationNotification;
    private boolean loading = false;

    /**
     * Exposed to page scripts as window.app; its uniAppUrl and backUrl fields decide where payment
     * results go.
     */
    private AppJsBridge jsBridge;

    /**
     * Starts at -1; a 10011 result overwrites it only when the result carries an intent, and
     * otherwise the previous value is used.
     */
    int payResult = -1;

    private String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Chrome client that turns page requests for geolocation, camera or microphone and file upload
     * into runtime permission requests and dialogs, and forwards progress and titles to the
     * activity's views.
     */
    private class WebChromeHandler extends WebChromeClient {
        /**
         * Holds only the latest WebView media request: a second request before the first result
         * replaces it, and the field is cleared after each result.
         */
        private PermissionRequest pendingPermissionRequest;

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
            if(locationNotification!=null){
                locationNotification.dismiss();
            }
        }

        /**
         * If fine location is already granted, the origin is answered at once. Otherwise a banner
         * explains the use, and the answer waits for the asynchronous permission result. The last
         * argument of invoke asks WebView to remember the decision for that origin.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // 用来支持 html 中配置 geolocation
            if (!XXPermissions.isGrantedPermission(WebActivity.this,PermissionLists.getAccessFineLocationPermission())){
                locationNotification = PopNotification.show("位置权限使用说明","根据您的位置信息，为您查询周边商户或在售商品信息。").noAutoDismiss();
                XXPermissions.with(WebActivity.this).permission(PermissionLists.getAccessFineLocationPermission()).request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                        if(locationNotification!=null){
                            locationNotification.dismiss();
                        }
                        if (!deniedList.isEmpty()) {
                            XXPermissions.isDoNotAskAgainPermissions(WebActivity.this, deniedList);
                            callback.invoke(origin, false, true);
                            return;
                        }
                        callback.invoke(origin, true, true);
                    }
                });
            }else{
                callback.invoke(origin, true, true);
            }

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * Maps RESOURCE_VIDEO_CAPTURE to the camera permission and RESOURCE_AUDIO_CAPTURE to
         * record audio; a request with neither goes to default handling. Example: resources
         * {video, audio} request both permissions and are granted only if neither is denied.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            pendingPermissionRequest = request;
            String[] resources = request.getResources();
            // Everything the page asked for, including resources with no mapped permission, is
            // granted as one set once the mapped permissions pass.
            final String[] resourcesToGrant = resources;
            XXPermissions requiredPermissions = XXPermissions.with(WebActivity.this);
            boolean permissionRequired = false;
            for (String resource : resources) {
                if (resource.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    requiredPermissions.permission(PermissionLists.getCameraPermission());
                    permissionRequired = true;
                } else if (resource.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    requiredPermissions.permission(PermissionLists.getRecordAudioPermission());
                    permissionRequired = true;
                }
            }
            if (!permissionRequired) {
                super.onPermissionRequest(request);
                return;
            }
            requiredPermissions.request(new OnPermissionCallback() {
                @Override
                public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                    if (deniedList.isEmpty()) {
                        if (pendingPermissionRequest != null) {
                            pendingPermissionRequest.grant(resourcesToGrant);
                        }
                    } else {
                        if (pendingPermissionRequest != null) {
                            pendingPermissionRequest.deny();
                        }
                        ToastUtils.show("需要相机和麦克风权限才能使用视频功能");
                    }
                    pendingPermissionRequest = null;
                }
            });
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            progressBar.setProgress(progress);
        }

        /**
         * Null titles are dropped here; the remaining filters live in onWebTitleReceived.
         */
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if(title==null){
                return;
            }
            onWebTitleReceived(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;

            String acceptType = fileChooserParams.getAcceptTypes()[0];
            if ("image/*".equals(acceptType)) {
                showPhotoDialog();
            } else if ("video/*".equals(acceptType)) {
                showVideoDialog();
            } else {
                uploadMessageAboveL = null;
                return false;
            }
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            uploadMessage = uploadFile;

            if ("image/*".equals(acceptType)) {
                showPhotoDialog();
            } else if ("video/*".equals(acceptType)) {
                showVideoDialog();
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;

            if ("image/*".equals(acceptType)) {
                showPhotoDialog();
            } else if ("video/*".equals(acceptType)) {
                showVideoDialog();
            }
        }

    }

    /**
     * A denied camera answers the pending chooser with null so the page is not left waiting; a
     * grant starts video capture under code 10002.
     */
    private void requestVideoCameraPermission() {
        XXPermissions.with(this).permission(PermissionLists.getCameraPermission()).request((grantedList, deniedList) -> {
            if (!deniedList.isEmpty()) {
                cancelFileChooser();
                return;
            }
            startVideoCapture(this);
        });
    }

    /**
     * Bottom sheet whose record and cancel buttons are wired by bindVideoDialogButtons.
     */
    public void showVideoDialog() {
        CommonDialog.newInstance().setLayoutRes(R.layout.layout_photo_record_video_dialog)
                .setBinder((holder, dialog) -> bindVideoDialogButtons(holder, dialog))
                .setCancelable2(false).setDimAmount(0.3f).setAnimStyle(R.style.AnimTranslateBottom).showBottomDialog(getSupportFragmentManager());
    }

    /**
     * CameraCaptureCallback launches the capture and writes photoPath.
     */
    private void requestPhotoCameraPermission() {
        XXPermissions.with(this).permission(PermissionLists.getCameraPermission()).request(new CameraCaptureCallback(this));
    }

    /**
     * Lists each phone row of the cursor by its NUMBER column; a tap reads that row and passes it
     * to the page's contactsTelBack.
     */
    private void showContactChooser(Cursor cursor) {
        new AlertDialog.Builder(this).setCursor(cursor, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                if (cursor.moveToPosition(which)) {
                    // Only spaces and dashes are stripped here, unlike normalizePhoneNumber, so a
                    // plus sign and numbers longer than 11 characters pass through unchanged.
                    String a = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replace(" ", "").replace("-", "");
                    Log.w("XMM", "loadUrl()==" + "javascript:mhx.mobilePhoneNoBack(" + a + ")");
                    JSHookAop.loadUrl(webView, "javascript:contactsTelBack(" + GsonUtils.toJson(a) + ")");
                    webView.loadUrl("javascript:contactsTelBack(" + GsonUtils.toJson(a) + ")");
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, ContactsContract.CommonDataKinds.Phone.NUMBER)
                .setTitle("选择联系人")
                .create().show();
    }

    public void showPhotoDialog() {
        CommonDialog.newInstance().setLayoutRes(R.layout.layout_photo_dialog)
                .setBinder((holder, dialog) -> bindPhotoDialogButtons(holder, dialog))
                .setCancelable2(false).setDimAmount(0.3f).setAnimStyle(R.style.AnimTranslateBottom).showBottomDialog(getSupportFragmentManager());
    }

    /**
     * Absolute path of the photo being captured; CameraCaptureCallback writes it before the camera
     * starts, and onActivityResult reads it on result code 10000.
     */
    String photoPath;

    private void requestGalleryPermission() {
        XXPermissions.with(this).permission(PermissionLists.getReadMediaImagesPermission()).request(new GalleryPickCallback(this));
    }

    /**
     * Strips spaces, dashes and plus signs, then keeps only the last 11 characters. Example: "+86
     * 138-0013-8000" becomes "8613800138000" (13 characters), then "13800138000". Null gives an
     * empty string, which the caller skips.
     */
    private String normalizePhoneNumber(String rawNumber) {
        if (rawNumber == null) {
            return "";
        }
        String cleaned = rawNumber.trim().replace(" ", "").replace("-", "").replace("+", "");
        if (cleaned.length() > 11) {
            cleaned = cleaned.substring(cleaned.length() - 11);
        }
        return cleaned;
    }

    /**
     * In these three helpers, runOnUiThread runs the request at once when already on the main
     * thread, as from a dialog click, and posts it otherwise.
     */
    private void openGalleryOnUiThread() {
        runOnUiThread(this::requestGalleryPermission);
    }

    private void requestVideoCameraOnUiThread() {
        runOnUiThread(this::requestVideoCameraPermission);
    }

    private void openCameraOnUiThread() {
        runOnUiThread(this::requestPhotoCameraPermission);
    }

    @SensorsDataInstrumented
    private void onGalleryClick(Dialog dialog, View view) {
        openGalleryOnUiThread();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCameraClick(Dialog dialog, View view) {
        openCameraOnUiThread();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Cancel answers the page's pending callback with null so the page can open a chooser again.
     */
    @SensorsDataInstrumented
    private void onPhotoCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
        cancelFileChooser();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVideoCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
        cancelFileChooser();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * In this layout the weixin_tv view starts the gallery flow, qq_tv the camera flow, and
     * cancel_tv cancels the upload.
     */
    private void bindPhotoDialogButtons(ViewHolder holder, Dialog dialog) {
        holder.setOnClick(R.id.weixin_tv, view -> onGalleryClick(dialog, view));
        holder.setOnClick(R.id.qq_tv, view -> onCameraClick(dialog, view));
        holder.setOnClick(R.id.cancel_tv, view -> onPhotoCancelClick(dialog, view));
    }

    /**
     * The video layout reuses qq_tv for recording.
     */
    private void bindVideoDialogButtons(ViewHolder holder, Dialog dialog) {
        holder.setOnClick(R.id.qq_tv, view -> onRecordVideoClick(dialog, view));
        holder.setOnClick(R.id.cancel_tv, view -> onVideoCancelClick(dialog, view));
    }

    @SensorsDataInstrumented
    private void onRecordVideoClick(Dialog dialog, View view) {
        requestVideoCameraOnUiThread();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * whereFrom 445 and 446 add a right-hand close text that finishes directly. The left button
     * goes through onBackPressed, so it follows backFinish and WebView history.
     */
    private void setupTitleBar() {
        if (whereFrom == 445 || whereFrom == 446) {
            titleBarView.setRightTextVisibility(View.VISIBLE);
            titleBarView.setTitleRightText(R.string.close);
            titleBarView.setOnRightTextClickListener(this::onCloseClick);
        }
        titleBarView.setOnLeftBtnClickListener(this::onBackClick);
    }

    /**
     * Answers whichever chooser callback is pending, the array form first, with a file: Uri of the
     * path; with neither pending the path is dropped. Example: "/sdcard/Pictures/1.jpg" becomes
     * "file:/sdcard/Pictures/1.jpg".
     */
    private void deliverChosenFile(String filePath) {
        Uri fileUri = Uri.parse("file:" + filePath);
        Uri[] filesToDeliver = new Uri[]{fileUri};
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(filesToDeliver);
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(fileUri);
            uploadMessage = null;
        }
    }

    /**
     * The result comes back as code 10002; any exception from building or starting the intent is
     * only printed.
     */
    private void startVideoCapture(Activity activity) {
        try {
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoIntent.putExtra("android.intent.extra.videoQuality", 1);
            videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            videoIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            activity.startActivityForResult(videoIntent, 10002);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Resolves the picked contact's _id, then queries its phone rows by contact_id. More than one
     * row goes to the chooser dialog; exactly one is normalized and sent to contactsTelBack; none
     * shows a toast. Any exception, such as one from a denied contacts read, shows a toast asking
     * to check the permission.
     */
    private void handlePickedContact(Uri data) {
        ContentResolver resolver = getContentResolver();
        Cursor contactCursor = resolver.query(data, null, null, null, null);
        if (contactCursor == null) {
            return;
        }
        try {
            contactCursor.moveToFirst();
            String contactId = contactCursor.getString(contactCursor.getColumnIndex("_id"));
            Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            Cursor phoneCursor = resolver.query(phoneUri, null, "contact_id = ?", new String[]{contactId}, null);
            if (phoneCursor != null) {
                Log.w("XMM", "phone size=" + phoneCursor.getCount());
                if (phoneCursor.getCount() > 1) {
                    showContactChooser(phoneCursor);
                } else if (phoneCursor.getCount() == 1) {
                    // A fresh cursor sits before its first row, so moveToNext visits the single
                    // row once.
                    while (phoneCursor.moveToNext()) {
                        String phone = normalizePhoneNumber(phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                        if (!phone.isEmpty()) {
                            Log.w("XMM", "loadUrl()==" + "javascript:mhx.mobilePhoneNoBack(" + phone + ")");
                            JSHookAop.loadUrl(webView, "javascript:contactsTelBack(" + GsonUtils.toJson(phone) + ")");
                            webView.loadUrl("javascript:contactsTelBack(" + GsonUtils.toJson(phone) + ")");
                        }
                    }
                } else {
                    ToastUtils.show("通讯录号码不存在");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("请确认有访问通讯录的权限");
        } finally {
            // Only the contact cursor is closed here; when there are several rows, the phone
            // cursor is handed to showContactChooser.
            contactCursor.close();
        }
    }

    /**
     * Blank titles, and titles for which StringUtils.isStartDigitOrHttp is true, leave the title
     * bar as it was.
     */
    public void onWebTitleReceived(String title) {
        if (title == null) {
            return;
        }
        Log.e("webtitle---->", "onReceivedTitle:" + title);
        if (StringHelper.isNotBlank(title) && !StringUtils.isStartDigitOrHttp(title)) {
            titleBarView.setTitleText(title);
        }
    }

    /**
     * Passing null tells WebView the chooser was cancelled, and WebView expects each file chooser
     * callback to be answered before the page can open another. The toast shows even when no
     * callback is pending.
     */
    private void cancelFileChooser() {
        ToastUtils.show("取消上传");
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Also loads the intent URL and subscribes to login and payment events, so url must already be
     * read from the intent.
     */
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setUseWideViewPort(true); // 将图片调整到适合 WebView 的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        final String userAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgent +"/st-zyygflh");


        jsBridge = new AppJsBridge(this, webView);
        // Registered as "app", which is the window.app object that the injected message listener
        // calls finish on.
        webView.addJavascriptInterface(jsBridge, "app");
        jsBridge.setmOnSelectPhotoListener(this::onSelectPhoto);
        jsBridge.setOnSetWebTitleListener(titleBarView::setTitleText);
        jsBridge.setOnSetHtmlTitleListener(titleBarView::setTitleText);
        jsBridge.setOnShowHintDialogListener(titleBarView::setTitleRightStr);
        jsBridge.setOnGetPhoneContactListener(new AppJsBridge.OnGetPhoneContactListener() {
            @Override
            public void onContactsRequest() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
        // Placeholder shown until the real URL load replaces it; with a blank url it stays.
        String loadingHtml = "<!DOCTYPE html><html><head><style>" +
                "body{background:#fff;display:flex;justify-content:center;align-items:center;height:100vh;}" +
                "</style></head><body><div>加载中...</div></body></html>";
        JSHookAop.loadDataWithBaseURL(webView, null, loadingHtml, "text/html", "UTF-8", null);
        webView.loadDataWithBaseURL(null, loadingHtml, "text/html", "UTF-8", null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.e("web---->", "shouldOverrideUrlLoading=" + url);
                try {
                    if (url.indexOf("tel:") == 0) {
                        Uri phoneUri = Uri.parse(url.replace("/", ""));
                        Intent dialIntent = new Intent(Intent.ACTION_VIEW);
                        dialIntent.setData(phoneUri);
                        startActivity(dialIntent);
                        return true;
                    }
                    // Each of these schemes is handed to whichever installed app handles it.
                    if (url.startsWith("weixin://")) {
                        Intent wechatIntent = new Intent();
                        wechatIntent.setAction(Intent.ACTION_VIEW);
                        wechatIntent.setData(Uri.parse(url));
                        startActivity(wechatIntent);
                        return true;
                    }
                    if (url.startsWith("androidamap://")) {
                        Intent amapIntent = new Intent();
                        amapIntent.setAction(Intent.ACTION_VIEW);
                        amapIntent.setData(Uri.parse(url));
                        startActivity(amapIntent);
                        return true;
                    }
                    if (url.startsWith("bdapp://")) {
                        Intent bmapIntent = new Intent();
                        bmapIntent.setAction(Intent.ACTION_VIEW);
                        bmapIntent.setData(Uri.parse(url));
                        startActivity(bmapIntent);
                        return true;
                    }
                    if (url.startsWith("qqmap://")) {
                        Intent qmapIntent = new Intent();
                        qmapIntent.setAction(Intent.ACTION_VIEW);
                        qmapIntent.setData(Uri.parse(url));
                        startActivity(qmapIntent);
                        return true;
                    }
                } catch (ActivityNotFoundException exception) {
                    ToastUtils.show("你没有安装相关服务");
                    exception.printStackTrace();
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                loading = true;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            }

            // Every SSL error cancels that load instead of proceeding.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                loading = false;
                progressBar.setVisibility(View.GONE);
                Log.e("webtitle---->", "onPageFinished:" + webView.getTitle());
                Log.e("url---->", "onPageFinished:" + url);
                // Block screenshots while the order page is shown
                if (url != null && url.contains("recharge-card/custom/order")) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    // Cleared on every other finished page, so the flag lasts only while the order
                    // page is current.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
                if (whereFrom == 445 || whereFrom == 446) {
                    // Close the activity when the page posts a successful close action (on each page that has loaded: its listeners go with it)
                    String js = "window.addEventListener(\"message\", function(e) {\n" +
                            "  const data = e.data;\n" +
                            "  if (typeof data.result === 'string') {\n" +
                            "    try {\n" +
                            "      Object.assign(data, JSON.parse(data.result));\n" +
                            "    } catch (error) {\n" +
                            "      console.error('JSON parsing error:', error);\n" +
                            "    }\n" +
                            "  }\n" +
                            "  if (data.respCode === \"000000\") {\n" +
                            "    switch (data.action) {\n" +
                            "      case 'closePage':\n" +
                            "        window.app.finish();\n" +
                            "        break;\n" +
                            "      case 'directClose':\n" +
                            "        window.app.finish();\n" +
                            "        break;\n" +
                            "    }\n" +
                            "  }\n" +
                            "});";
                    // Runs after each finished page, so each newly loaded document gets its own
                    // listener. A string data.result is parsed and merged into data first, so
                    // respCode and action are read whether sent at top level or inside result.
                    webView.evaluateJavascript(js, null);
                }
            }
        });
        WebChromeHandler webChromeClient = new WebChromeHandler();
        webView.setWebChromeClient(webChromeClient);

        // A blank URL leaves the loading placeholder on screen.
        if (StringHelper.isNotBlank(url)) {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
            LogUtils.debug("web-->" + url);
        }

        // Subscriptions go into accentColor and are delivered on the main thread, since their
        // handlers touch the WebView.
        Disposable disposable = RxBus.getInstance().observeType(LoginIn.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginEvent);
        this.accentColor.add(disposable);

        disposable = RxBus.getInstance().observeType(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayResultEvent);
        this.accentColor.add(disposable);
    }

    /**
     * Tells the page about the login through appLoginCallback, then reloads it.
     */
    private void onLoginEvent(LoginIn loginIn) throws Exception {
        hideLoading();
        JSHookAop.loadUrl(webView, "javascript:appLoginCallback()");
        webView.loadUrl("javascript:appLoginCallback()");
        webView.reload();
    }


    /**
     * Chooses the target in order: the mini program at uniAppUrl with the state appended; else
     * getPayResult with a JSON BackUrlStatus carrying backUrl; else getPayResult with the bare
     * state. Example: uniAppUrl "p?a=1" and state 2 open "p?a=1&state=2", and the WebView then
     * steps back one history entry if it can.
     */
    private void onPayResultEvent(PayResultEvent event) throws Exception {
        if (jsBridge != null && StringHelper.isNotBlank(jsBridge.uniAppUrl)) {
            String url = jsBridge.uniAppUrl + "&state=" + event.state;
            MiniProgramUtils.openMiniProgram(App.getAppContext(), url);
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (jsBridge != null && StringHelper.isNotBlank(jsBridge.backUrl)) {
            BackUrlStatus backUrlStatus = new BackUrlStatus();
            backUrlStatus.setState(event.state);
            backUrlStatus.setBackUrl(jsBridge.backUrl);
            String js = GsonUtils.toJson(backUrlStatus);
            JSHookAop.loadUrl(webView, "javascript:getPayResult(" + js + ")");
            webView.loadUrl("javascript:getPayResult(" + js + ")");
        } else {
            JSHookAop.loadUrl(webView, "javascript:getPayResult(" + event.state + ")");
            webView.loadUrl("javascript:getPayResult(" + event.state + ")");
        }
    }

    /**
     * FinishAct events, subscribed in initData, close this activity.
     */
    private void onFinishActEvent(FinishAct finishAct) throws Exception {
        finish();
    }

    private void onSelectPhoto() {
        showPhotoDialog();
    }


    /**
     * Branches are tried in order. Code 10011 is handled whatever the result code, and codes 10000
     * to 10002 only on RESULT_OK. Any other cancelled result, including a cancelled contact pick,
     * answers the pending chooser with null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011) {
            if (data != null) {
                payResult = data.getIntExtra("payResult", -1);
            }
            // Same three-way choice as onPayResultEvent, with payResult as the state; here a
            // failure to open the mini program is caught and printed.
            if (jsBridge != null && StringHelper.isNotBlank(jsBridge.uniAppUrl)) {
                try {
                    String url = jsBridge.uniAppUrl + "&state=" + payResult;
                    MiniProgramUtils.openMiniProgram(App.getAppContext(), url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            } else if (jsBridge != null && StringHelper.isNotBlank(jsBridge.backUrl)) {
                BackUrlStatus backUrlStatus = new BackUrlStatus();
                backUrlStatus.setState(payResult);
                backUrlStatus.setBackUrl(jsBridge.backUrl);
                String js = GsonUtils.toJson(backUrlStatus);
                JSHookAop.loadUrl(webView, "javascript:getPayResult(" + js + ")");
                webView.loadUrl("javascript:getPayResult(" + js + ")");
            } else {
                JSHookAop.loadUrl(webView, "javascript:getPayResult(" + payResult + ")");
                webView.loadUrl("javascript:getPayResult(" + payResult + ")");
            }
        } else if (resultCode == RESULT_OK && requestCode == 10001) {
            if (data == null) {
                return;
            }
            deliverChosenFile(FileUtil.getPathFromUri(data.getData()));
        } else if (resultCode == RESULT_OK && requestCode == 10000) {
            deliverChosenFile(photoPath);
        } else if (resultCode == RESULT_OK && requestCode == 10002) {
            // A missing result intent for video counts as a cancel.
            if (data == null) {
                cancelFileChooser();
                return;
            }
            deliverChosenFile(FileUtil.getPathFromUri(data.getData()));
        } else if (resultCode == RESULT_CANCELED) {
            cancelFileChooser();
        } else if (requestCode == 156) {
            if (data == null) {
                return;
            }
            handlePickedContact(data.getData());
        }
    }


    /**
     * backFinish closes at once; otherwise WebView history is walked. At the first page,
     * closeWebView() is sent to the page and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (backFinish) {
            finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            JSHookAop.loadUrl(webView, "javascript:closeWebView()");
            webView.loadUrl("javascript:closeWebView()");
            finish();
        }
    }

    /**
     * Tears down the WebView after super, then notifies other screens: a RefreshItem for whereFrom
     * 3333, CCbcFinishAct when backFinish is set, and for 445 to 448 a user info refresh plus one
     * event per value.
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
        if (whereFrom == 3333) {
            RxBus.getInstance().post(new RefreshItem(parentIndex));
        }
        if (backFinish) {
            RxBus.getInstance().post(new CCbcFinishAct());
        }
        if (whereFrom == 445) {
            userInfoPresenter.netUserInfo();
            RxBus.getInstance().post(new OpenAccount());
        } else if (whereFrom == 446) {
            userInfoPresenter.netUserInfo();
            RxBus.getInstance().post(new Activate());
        } else if (whereFrom == 447) {
            userInfoPresenter.netUserInfo();
            RxBus.getInstance().post(new Sign());
        } else if (whereFrom == 448) {
            userInfoPresenter.netUserInfo();
            RxBus.getInstance().post(new BindBankCard());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finishes only for a non-null event whose agree is false.
     */
    private void onAgreeProtocol(AgreeProtocol agreeProtocol) throws Exception {
        if (agreeProtocol != null && !agreeProtocol.agree) {
            finish();
        }
    }

    @Override
    public void onUserUpdated(User user) {

    }

    public void onRetry() {

    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return userInfoPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    /**
     * whereFrom, backFinish, title and url are read before setupTitleBar and setupWebView run,
     * because those methods use them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        whereFrom = intent.getIntExtra("whereFrom", 0);
        if (whereFrom == 3333) {
            parentIndex = getIntent().getIntExtra("parentIndex", -1);
        }
        backFinish = intent.getBooleanExtra("backFinish", false);
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        setupTitleBar();
        setupWebView();
        type = intent.getStringExtra("type");
        coverImg = intent.getStringExtra("coverImg");
        time = intent.getLongExtra("time", -1);
        // For a known product type, the privacy screen comes first until its pref flag is set.
        // Only then is the cover shown, once per type, tracked by the type + "_cover" flag.
        if (StringHelper.isNotBlank(type) && WebPrivacyToastActivity.productNames.containsKey(type)) {
            if (!PrefsHelper.getInstance().getBoolean(type)) {
                WebPrivacyToastActivity.goWebPrivacyToastActivity(this, type);
            } else if (StringHelper.isNotBlank(coverImg) && !PrefsHelper.getInstance().getBoolean(type + "_cover")) {
                MiddleCoverActivity.goMiddleCoverActivity(this, type, title, coverImg);
            }
        } else if (StringHelper.isNotBlank(coverImg)) {
            // Without a known type, the launch time becomes the key. Example: time 42 checks
            // "42_cover"; a missing time gives "-1_cover".
            type = String.valueOf(time);
            boolean category = PrefsHelper.getInstance().getBoolean(type + "_cover");
            if (!category) {
                MiddleCoverActivity.goMiddleCoverActivity(this, type, title, coverImg);
            }
        }
        // Both subscriptions go into accentColor alongside those from setupWebView.
        Disposable agreeProtocolDisposable = RxBus.getInstance().observeType(AgreeProtocol.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAgreeProtocol);
        this.accentColor.add(agreeProtocolDisposable);

        Disposable finishActDisposable = RxBus.getInstance().observeType(FinishAct.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFinishActEvent);
        this.accentColor.add(finishActDisposable);
    }
}
