/*
 * Hosts a JavaScript-enabled WebView that loads an intent-supplied URL and links it to native
 * features: file upload from gallery or camera, geolocation, contact phone numbers, and login and
 * payment results. A page file-chooser request lands in GeoChromeClient, which stores the
 * WebView's callback and opens a bottom dialog. The dialog starts a permission request whose
 * callback class launches a picker or the camera, and onActivityResult turns the result into a
 * file URI answered through onFileChosen or cancelUpload. Results reach the page as javascript:
 * URLs such as getPayResult and contactsTelBack. RxBus events are subscribed in initData and
 * initWebView and kept in accentColor.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.Manifest;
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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.FinishAct;
import com.seldelin.psbc.mvp.bean.RefreshItem;
import com.seldelin.psbc.mvp.bean.event.AgreeProtocol;
import com.seldelin.psbc.mvp.bean.event.CCbcFinishAct;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.pay.BackUrlStatus;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.setting.WebPrivacyToastActivity;
import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.LogUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.NetUtil;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import event.PayResultEvent;

import app.web.js.AppJsBridge;

import tracking.ClickThrottle;

public class WebDemoActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.wbContainer)
    FrameLayout container;
    @BindView(R.id.btn_know)
    Button btnKnow;
    @BindView(R.id.pb_browser_progress)
    ProgressBar progressBar;//进度条
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    /**
     * Pending callback from the single-URI openFileChooser path. onFileChosen or cancelUpload
     * answers it once and then sets it to null.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Preference key checked in initData: the privacy flag is stored under this key and the cover
     * flag under this key plus "_cover". When the intent has no type but has a cover image, the
     * launch time as text is used instead.
     */
    private String type;
    /**
     * Pending callback from onShowFileChooser. onFileChosen and cancelUpload answer this one in
     * preference to uploadCallback when both are set.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Package-visible so TakePhotoCallback can record the camera output path before launching; it
     * is read back when request 10000 returns.
     */
    String photoPath;                                  //拍照路径

    private String title;

    /**
     * True from onPageStarted until onPageFinished.
     */
    private boolean pageLoading = false;

    private String url;
    private AppJsBridge webViewBridge;
    /**
     * Last payment result from request 10011. It keeps its previous value (initially -1) when that
     * result arrives with no intent.
     */
    int payResult = -1;
    /**
     * Read only when whereFrom is 3333, and posted back in a RefreshItem from onDestroy.
     */
    int parentIndex;
    private int whereFrom;                  //从哪里来
    /**
     * Set from the backFinish extra. When true, back skips WebView history and goes straight to
     * the double-press exit, and onDestroy posts CCbcFinishAct.
     */
    private boolean finishOnBack;
    private String coverImg;                //封面图
    /**
     * Set from the time extra, or -1 if it is absent. It becomes the preference key when no type
     * is supplied, so a missing extra gives the key "-1".
     */
    private long timeMillis;

    @Override
    public @Nullable
    Presenter createPresenter() {
        return null;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {

    }
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        whereFrom = intent.getIntExtra("whereFrom", 0);
        // 3333 is the only whereFrom value that reads parentIndex; onDestroy uses the same check
        // to post it back.
        if(whereFrom == 3333){
            parentIndex = getIntent().getIntExtra("parentIndex", -1);
        }
        finishOnBack = intent.getBooleanExtra("backFinish", false);
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        // The title bar and WebView are set up before the remaining extras are read, so the page
        // starts loading before any privacy or cover screen is launched on top.
        initTitleBar();
        initWebView();

        type = intent.getStringExtra("type");
        coverImg = intent.getStringExtra("coverImg");
        timeMillis = intent.getLongExtra("time", -1);

        // Without a stored privacy flag for this type, the privacy screen comes first. Only once
        // that flag is set is the cover screen shown, and then only if a cover image exists and
        // type plus "_cover" is not yet set.
        if (StringHelper.isNotBlank(type)) {
            if (!PrefsHelper.getInstance().getBoolean(type)) {
                WebPrivacyToastActivity.goWebPrivacyToastActivity(this, type);
            } else if (StringHelper.isNotBlank(coverImg) && !PrefsHelper.getInstance().getBoolean(type + "_cover")) {
                MiddleCoverActivity.goMiddleCoverActivity(this, type, title, coverImg);
            }
        } else {
            if (StringHelper.isNotBlank(coverImg)) {
                // Example: a time extra of 42 gives type "42" and the cover key "42_cover", so the
                // seen flag is tracked per time value.
                type = String.valueOf(timeMillis);
                if (!PrefsHelper.getInstance().getBoolean(type + "_cover")) {
                    MiddleCoverActivity.goMiddleCoverActivity(this, type, title, coverImg);
                }
            }
        }

        // Both subscriptions observe on the main thread because their handlers call finish(). They
        // join the initWebView subscriptions in accentColor.
        Disposable disposable = RxBus.getInstance().observeType(AgreeProtocol.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((AgreeProtocol agreeProtocol) -> onAgreeProtocol(agreeProtocol));

        accentColor.add(disposable);
        Disposable disposable1 = RxBus.getInstance().observeType(FinishAct.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((FinishAct act) -> onFinishAct(act));
        accentColor.add(disposable1);
    }

    private void onFinishAct(FinishAct act) throws Exception {
        finish();
    }

    /**
     * Only an explicit refusal closes the screen; a null event or an agreement leaves it open.
     */
    private void onAgreeProtocol(AgreeProtocol agreeProtocol) throws Exception {
        if (agreeProtocol != null) {
            if (!agreeProtocol.agree) {
                finish();
            }
        }
    }

    @SensorsDataInstrumented
    private static void onTitleRightClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onTitleBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initTitleBar() {
        // The back button reuses onBackPressed, so it follows the same history and double-press
        // rules as the system back key.
        titleBarView.setOnLeftBtnClickListener((view)-> onTitleBackClick(view));
        titleBarView.setOnRightTextClickListener((view)-> onTitleRightClick(view));
    }

    private void initWebView() {

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage serve the page and the AppJsBridge calls. Mixed content is
        // never allowed, so an HTTPS page cannot load HTTP resources.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true);

        settings.setGeolocationEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The bridge exposes native actions to the page. Its photo request opens the same dialog
        // as a page file chooser, and the payment handlers later read its uniAppUrl and backUrl
        // fields.
        webViewBridge = new AppJsBridge(this, webView);
        webViewBridge.setmOnSelectPhotoListener(()-> onSelectPhoto());
        webViewBridge.setOnGetPhoneContactListener(new AppJsBridge.OnGetPhoneContactListener() {
            @Override
            public void onContactsRequest() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        // A local placeholder page shows loading text centred on white until the real URL below
        // replaces it. With a blank url, it stays on screen.
        String s = "<!DOCTYPE html><html><head><style>body{background:#fff;display:flex;justify-content:center;align-items:center;height:100vh;}</style></head><body><div>加载中...</div></body></html>";
        // Each load goes through JSHookAop as well as the WebView itself, a pairing repeated for
        // every load and javascript: call in this class.
        JSHookAop.loadDataWithBaseURL(webView, null, s, "text/html", "UTF-8", null);
        webView.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the progress bar for the new page; GeoChromeClient.onProgressChanged fills
                // it and onPageFinished hides it.
                pageLoading = true;
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("web---->", "shouldOverrideUrlLoading=" + url);
                try {
                    if (url.indexOf("tel:") == 0) {
                        Uri uri = Uri.parse(url.replace("/", ""));
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(uri);
                        startActivity(i);
                        return true;
                    }
                    // Each custom app scheme below is passed to the system unchanged as an
                    // ACTION_VIEW intent.
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    if (url.startsWith("androidamap://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    if (url.startsWith("bdapp://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    if (url.startsWith("qqmap://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (ActivityNotFoundException e) {
                    // If no installed app handles the scheme, a toast is shown and false lets the
                    // WebView try the URL itself.
                    ToastUtils.show("你没有安装相关服务");
                    e.printStackTrace();
                    return false;
                }
                return false;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoading = false;
                progressBar.setVisibility(View.GONE);

                String webtitle = view.getTitle();
                Log.e("webtitle---->", "onPageFinished:" + webtitle);
                Log.e("url---->", "onPageFinished:" + url);

                // FLAG_SECURE blocks screenshots and screen recording only while the finished URL
                // contains the order path. Every other page clears the flag, so navigating away
                // lifts the block.
                if (url != null && url.contains("recharge-card/custom/order")) {
                    WebDemoActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    WebDemoActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
                // Re-checked on every finished load: without a network, the WebView is hidden and
                // rlCover is shown instead; btnKnow calls reload.
                if (NetUtil.isNetworkAvailable()) {
                    view.setVisibility(View.VISIBLE);
                    rlCover.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.GONE);
                    rlCover.setVisibility(View.VISIBLE);
                }

                // onReceivedTitle applies the same filter through showPageTitle, so whichever
                // title arrives last is shown.
                if (StringHelper.isNotBlank(webtitle) && !StringUtils.isStartDigitOrHttp(webtitle)) {//判断以 数字或http 开头
                    titleBarView.setTitleText(webtitle);
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

        });
        GeoChromeClient geoCC = new GeoChromeClient();
        webView.setWebChromeClient(geoCC);
        // Without a url extra, only the placeholder page is shown.
        if (StringHelper.isNotBlank(url)) {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
            LogUtils.log("web-->" + url);
        }

        btnKnow.setOnClickListener((view) -> onReloadClick(view));
        // Login and payment events are observed on the main thread because both handlers drive the
        // WebView.
        Disposable disposable = RxBus.getInstance().observeType(LoginIn.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((LoginIn loginIn) -> onLoginIn(loginIn));

        accentColor.add(disposable);
        Disposable disposable1 = RxBus.getInstance().observeType(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((PayResultEvent payResultEvent) -> onPayResult(payResultEvent));
        accentColor.add(disposable1);

    }

    /**
     * With a uniAppUrl, the state is appended as a query parameter and the result opened through
     * MiniProgramUtils: "x?id=5" with state 1 gives "x?id=5&state=1". Otherwise the page receives
     * the state through getPayResult, wrapped with backUrl as JSON when one is set.
     */
    private void onPayResult(PayResultEvent payResultEvent) throws Exception {
        if (webViewBridge != null && StringHelper.isNotBlank(webViewBridge.uniAppUrl)) {
            String s1 = webViewBridge.uniAppUrl + "&state=" + payResultEvent.state;
            MiniProgramUtils.openMiniProgram(App.getAppContext(), s1);
            // Steps the WebView back one history entry when it can.
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else {
            if (webViewBridge != null && StringHelper.isNotBlank(webViewBridge.backUrl)) {
                BackUrlStatus backUrlStatus = new BackUrlStatus();
                backUrlStatus.setState(payResultEvent.state);
                backUrlStatus.setBackUrl(webViewBridge.backUrl);
                // Gson output is a JSON object literal, so it reaches getPayResult as a JavaScript
                // object argument.
                String data = GsonUtils.toJson(backUrlStatus);
                String s = "javascript:getPayResult(" + data + ")";
                JSHookAop.loadUrl(webView, s);
                webView.loadUrl(s);
            } else {
                String s = "javascript:getPayResult(" + payResultEvent.state + ")";
                JSHookAop.loadUrl(webView, s);
                webView.loadUrl(s);
            }
        }
    }

    @SensorsDataInstrumented
    private void onReloadClick(View view) {
        webView.reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Notifies the page through appLoginCallback and then reloads it, so the page is fetched again
     * after login.
     */
    private void onLoginIn(LoginIn loginIn) throws Exception {
        hideLoading();
        JSHookAop.loadUrl(webView, "javascript:appLoginCallback()");
        webView.loadUrl("javascript:appLoginCallback()");
        webView.reload();
    }

    private void onSelectPhoto() {
        showPhotoDialog();
    }

    /**
     * Gates page geolocation on the fine-location runtime permission. It also drives the progress
     * bar and title, and routes file-chooser requests to the photo or video dialog.
     */
    private class GeoChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // When the permission is missing, an explanatory notification stays up until the
            // request returns. The origin is then allowed or refused, and the third argument true
            // asks the WebView to retain that answer for the origin.
            if (!XXPermissions.isGrantedPermission(WebDemoActivity.this, PermissionLists.getAccessFineLocationPermission())) {
                permissionPopup = PopNotification.show("位置权限使用说明", "根据您的位置信息，为您查询周边商户或在售商品信息。").noAutoDismiss();
                XXPermissions.with(WebDemoActivity.this)
                        .permission(PermissionLists.getAccessFineLocationPermission())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                                if (null != permissionPopup) {
                                    permissionPopup.dismiss();
                                }
                                if (!deniedList.isEmpty()) {
                                    XXPermissions.isDoNotAskAgainPermissions(WebDemoActivity.this, deniedList);
                                    callback.invoke(origin, false, true);
                                } else {
                                    callback.invoke(origin, true, true);
                                }
                            }
                        });
            } else {
                callback.invoke(origin, true, true);
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            uploadCallbackArray = uploadMsg;
            String acceptTypes = fileChooserParams.getAcceptTypes()[0];
            if ("image/*".equals(acceptTypes)) {
                showPhotoDialog();
            } else if ("video/*".equals(acceptTypes)) {
                showVideoDialog();
            } else {
                uploadCallbackArray = null;
                return false;
            }

            // Returning true commits this activity to answering uploadMsg later through
            // onFileChosen or cancelUpload.
            return true;
        }

        /**
         * Not annotated as an override. It stores the single-URI callback and, unlike
         * onShowFileChooser, does nothing for other types.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadCallback = uploadMsg;
            if ("image/*".equals(acceptType)) {
                showPhotoDialog();
            } else if ("video/*".equals(acceptType)) {
                showVideoDialog();
            }
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadCallback = uploadMsg;
            if ("image/*".equals(acceptType)) {
                showPhotoDialog();
            } else if ("video/*".equals(acceptType)) {
                showVideoDialog();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title == null) {
                return;
            }
            showPageTitle(title);
        }
    }

    /**
     * Shared title filter: a null or blank title, or one starting with a digit or http, leaves the
     * title bar unchanged.
     */
    public void showPageTitle(String title) {
        if (title == null) {
            return;
        }
        Log.e("webtitle---->", "onReceivedTitle:" + title);

        if (StringHelper.isNotBlank(title) && !StringUtils.isStartDigitOrHttp(title)) {//判断以 数字或http 开头
            titleBarView.setTitleText(title);
        }
    }

    /**
     * Bottom sheet with pick, camera and cancel rows, bound in onPhotoDialogBind. The upload
     * callback stays pending until one of them leads to onFileChosen or cancelUpload.
     */
    public void showPhotoDialog() {
        CommonDialog.newInstance().setLayoutRes(R.layout.layout_photo_dialog)
                .setBinder((  holder, dialog) -> onPhotoDialogBind(  holder, dialog))
                .setCancelable2(false)
                .setDimAmount(0.3f)
                .setAnimStyle(R.style.AnimTranslateBottom)
                .showBottomDialog(getSupportFragmentManager());
    }

    public void showVideoDialog() {
        CommonDialog.newInstance().setLayoutRes(R.layout.layout_photo_video_dialog)
                .setBinder((  holder, dialog) -> onVideoDialogBind(  holder, dialog))
                .setCancelable2(false)
                .setDimAmount(0.3f)
                .setAnimStyle(R.style.AnimTranslateBottom)
                .showBottomDialog(getSupportFragmentManager());
    }

    /**
     * Branch order matters. Request 10011 is handled for any result code, and the three upload
     * requests only on RESULT_OK. Any other cancelled result, including a cancelled contact pick,
     * falls to cancelUpload. The contact branch is reached only for results that are neither
     * cancelled nor an OK upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10011) {
            if (data != null) {
                payResult = data.getIntExtra("payResult", -1);
            }
            if (webViewBridge != null && StringHelper.isNotBlank(webViewBridge.uniAppUrl)) {
                try {
                    String s1 = webViewBridge.uniAppUrl + "&state=" + payResult;
                    MiniProgramUtils.openMiniProgram(App.getAppContext(), s1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            } else {
                if (webViewBridge != null && StringHelper.isNotBlank(webViewBridge.backUrl)) {
                    BackUrlStatus backUrlStatus = new BackUrlStatus();
                    backUrlStatus.setState(payResult);
                    backUrlStatus.setBackUrl(webViewBridge.backUrl);
                    String data1 = GsonUtils.toJson(backUrlStatus);
                    String s = "javascript:getPayResult(" + data1 + ")";
                    JSHookAop.loadUrl(webView, s);
                    webView.loadUrl(s);
                } else {
                    String s = "javascript:getPayResult(" + payResult + ")";
                    JSHookAop.loadUrl(webView, s);
                    webView.loadUrl(s);
                }
            }

        } else if (resultCode == RESULT_OK && requestCode == 10001) {
            //相册回调判断，作用对上传对象赋值
           if(data==null) return ;
            // Gallery results resolve the content URI to a file path before it is handed to
            // onFileChosen.
            String filePathSelectImg = FileUtil.getPathFromUri(data.getData());
            onFileChosen(filePathSelectImg);
        } else if (resultCode == RESULT_OK && requestCode == 10000) {
            //拍照回调判断，作用对上传对象赋值
            onFileChosen(photoPath);
        } else if (resultCode == RESULT_OK && requestCode == 10002) {
            // Video results resolve their content URI the same way as gallery images.
            String filePathSelectImg = FileUtil.getPathFromUri(data.getData());
            onFileChosen(filePathSelectImg);
        } else if (resultCode == RESULT_CANCELED) {
            // Any cancelled result lands here, so a pending file callback is answered with null
            // rather than left open.
            cancelUpload();
        } else if (requestCode == REQUEST_CONTACT) {
            if (data == null) {
                return;
            }
            ContentResolver reContentResolverol = getContentResolver();
            // The contact ID from the picked contact row selects all of that contact's rows in the
            // phone data table.
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = reContentResolverol.query(contactData, null, null, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor c = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    //获取联系人信息
                    if (c != null) {
                        Log.w("XMM", "phone size=" + c.getCount());
                        // Several numbers open a chooser, exactly one is sent directly, and none
                        // shows a toast.
                        if (c.getCount() > 1) {
                            //通讯录存在多个号码，弹出选择框
                            showContactChooser(c);
                        } else if (c.getCount() == 1) {
                            // moveToNext moves from before the first row onto the single row. A
                            // number that normalizes to empty is skipped.
                            while (c.moveToNext()) {
                                String phone = normalizePhone(c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                                if (phone.isEmpty()) {
                                    continue;
                                }
                                Log.w("XMM", "loadUrl()==javascript:mhx.mobilePhoneNoBack(" + phone + ")");
                                // toJson quotes and escapes the number, so it reaches
                                // contactsTelBack as a JavaScript string literal.
                                String js = "javascript:contactsTelBack(" + GsonUtils.toJson(phone) + ")";
                                JSHookAop.loadUrl(webView, js);
                                webView.loadUrl(js);
                            }
                        } else {
                            ToastUtils.show("通讯录号码不存在");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请确认有访问通讯录的权限");
                } finally {
                    // The finally block closes the contact cursor whether or not the phone lookup
                    // throws.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Answers whichever callback is pending with null, the array form first, so the page's chooser
     * completes with no file. Each callback is cleared so it is never answered twice.
     */
    private void cancelUpload() {
        ToastUtils.show("取消上传");
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
            uploadCallbackArray = null;
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    /**
     * Turns a path into a file URI, so "/storage/Pictures/1.jpg" becomes
     * "file:/storage/Pictures/1.jpg". It is delivered as a one-element array or a single URI
     * depending on which callback is pending; with neither pending, the path is dropped.
     */
    private void onFileChosen(String filePath) {
        Uri result = Uri.parse("file:" + filePath);
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(new Uri[]{result});
            uploadCallbackArray = null;
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }

    }

    private String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Shown while the location permission request is open, and dismissed in its result.
     */
    PopNotification permissionPopup;


    //选择照片dialog
    private void onPhotoDialogBind(ViewHolder holder, Dialog dialog) {
        // weixin_tv picks from the gallery, qq_tv takes a photo, and cancel_tv answers the upload
        // with null.
        holder.setOnClick(R.id.weixin_tv, (view)-> onPhotoDialogPickClick(dialog, view));
        holder.setOnClick(R.id.qq_tv, (view)-> onPhotoDialogCameraClick(dialog, view));
        holder.setOnClick(R.id.cancel_tv, (view)-> onCancelUploadClick(dialog, view));
    }

    @SensorsDataInstrumented
    private void onPhotoDialogPickClick(Dialog dialog, View view) {
        // The permission request is posted and then the dialog is dismissed. The picker opens only
        // once the permission callback reports no denials.
        postImagePermissionRequest();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPhotoDialogCameraClick(Dialog dialog, View view) {
        postCameraPermissionRequest();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelUploadClick(Dialog dialog, View view) {
        dialog.dismiss();
        cancelUpload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * runOnUiThread runs the request at once when already on the main thread, as from a click, and
     * otherwise posts it there.
     */
    private void postImagePermissionRequest() {
        runOnUiThread(this::requestImagePermission);
    }

    /**
     * PickImageCallback launches the gallery with request code 10001 when nothing is denied.
     */
    private void requestImagePermission() {
        XXPermissions.with(this)
                .permission(PermissionLists.getReadMediaImagesPermission())
                .request(new PickImageCallback(this));
    }

    private void postCameraPermissionRequest() {
        runOnUiThread(this::requestCameraPermission);
    }

    /**
     * TakePhotoCallback records photoPath and launches the camera with request code 10000.
     */
    private void requestCameraPermission() {
        XXPermissions.with(this)
                .permission(PermissionLists.getCameraPermission())
                .request(new TakePhotoCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the network check from onPageFinished, so returning to the screen after a
        // connectivity change shows or hides the cover.
        if (NetUtil.isNetworkAvailable()) {
            webView.setVisibility(View.VISIBLE);
            rlCover.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            rlCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clients are detached before the view is destroyed, so later WebView callbacks cannot
        // reach this activity's views.
        webView.stopLoading();
        webView.clearHistory();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.destroy();

        // RefreshItem carries parentIndex back when the screen was opened with whereFrom 3333, and
        // CCbcFinishAct is posted when backFinish was set.
        if (whereFrom == 3333) {
            RxBus.getInstance().post(new RefreshItem(parentIndex));
        }
        if (finishOnBack) {
            RxBus.getInstance().post(new CCbcFinishAct());
        }
    }

    //选取联系人
    private final static int REQUEST_CONTACT = 156;

    /**
     * With backFinish set, WebView history is ignored. Otherwise back steps through history, and
     * only at its start is the page told closeWebView before the double-press exit check.
     */
    @Override
    public void onBackPressed() {

        if (finishOnBack) {
            exitOnDoubleBack();
        } else {

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                JSHookAop.loadUrl(webView, "javascript:closeWebView()");
                webView.loadUrl("javascript:closeWebView()");
                exitOnDoubleBack();
            }
        }

    }

    /**
     * A first press shows a hint toast. A press that ClickThrottle reports as rapid moves the
     * whole task to the background instead of finishing the activity.
     */
    private void exitOnDoubleBack() {
        if (!ClickThrottle.isRapidClickDefault()) {
            ToastUtils.show(getString(R.string.twice_click_exit));
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * Lists the NUMBER column of the phone cursor. The clicked position selects the cursor row,
     * and its number has spaces and dashes removed, keeping any plus sign, before it is sent to
     * contactsTelBack.
     */
    private void showContactChooser(final Cursor contacts) {
        new AlertDialog.Builder(this)
                .setCursor(contacts, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (contacts.moveToPosition(which)) {
                            String phone = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replace(" ", "").replace("-", "");
                            Log.w("XMM", "loadUrl()==javascript:mhx.mobilePhoneNoBack(" + phone + ")");
                            String js = "javascript:contactsTelBack(" + GsonUtils.toJson(phone) + ")";
                            JSHookAop.loadUrl(webView, js);
                            webView.loadUrl(js);
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    }
                }, ContactsContract.CommonDataKinds.Phone.NUMBER)
                .setTitle("选择联系人")
                .create()
                .show();
    }

    /**
     * Strips spaces, dashes and plus signs and keeps the last 11 characters: "+86 123-4567-8901"
     * becomes "8612345678901" (13 characters) and then "12345678901". A null number gives an empty
     * string, which the caller skips.
     */
    private String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        String result = phone.trim().replace(" ", "").replace("-", "").replace("+", "");
        if (result.length() > 11) {
            return result.substring(result.length() - 11);
        }
        return result;
    }

    //选择视频dialog
    private void onVideoDialogBind(ViewHolder holder, Dialog dialog) {
        // Uses the same row ids as the photo dialog: weixin_tv goes through the image permission
        // and gallery picker, qq_tv through the video picker, and cancel_tv cancels the upload.
        holder.setOnClick(R.id.weixin_tv, (view)-> onVideoDialogPickClick(dialog, view));
        holder.setOnClick(R.id.qq_tv, (view)-> onVideoDialogCameraClick(dialog, view));
        holder.setOnClick(R.id.cancel_tv, (view)-> onVideoDialogCancelClick(dialog, view));
    }

    @SensorsDataInstrumented
    private void onVideoDialogPickClick(Dialog dialog, View view) {
        postImagePermissionRequest();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVideoDialogCameraClick(Dialog dialog, View view) {
        postVideoPermissionRequest();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVideoDialogCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
        cancelUpload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void postVideoPermissionRequest() {
        runOnUiThread(this::requestVideoPermission);
    }

    /**
     * PickVideoCallback opens the video picker with request code 10002 when nothing is denied.
     */
    private void requestVideoPermission() {
        XXPermissions.with(this)
                .permission(PermissionLists.getReadMediaVideoPermission())
                .request(new PickVideoCallback(this));
    }
}
