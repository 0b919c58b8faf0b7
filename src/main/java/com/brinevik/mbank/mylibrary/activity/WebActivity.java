/*
 * Loads a web page whose URL comes from the launching Intent into a WebView, links it to native
 * code through a JavaScript interface, and returns an outcome to the caller with result code 901.
 * initData wires the interface, the clients and WBH5FaceVerifySDK, loads the page, then requests
 * storage, camera and audio permissions. Granting all of them swaps in a second chrome client that
 * adds a general image chooser. File picks go from onShowFileChooser through createChooserIntent
 * and startActivityForResult to onActivityResult, which share filePathCallback and cameraImageUri.
 * A navigation to a URL containing a fixed host string ends the flow: orderNo and channel are
 * posted to a score query and the activity finishes with the answer.
 */
package com.brinevik.mbank.mylibrary.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinevik.mbank.mylibrary.R;
import com.brinevik.mbank.mylibrary.WBH5FaceVerifySDK;
import com.brinevik.mbank.mylibrary.listener.AndroidInterface;
import com.brinevik.mbank.mylibrary.listener.SCBankNewBase64ResultListener;
import com.brinevik.mbank.mylibrary.utils.PreferencesUtils;
import com.brinevik.mbank.mylibrary.utils.SDKHttpUtil;
import com.seldelin.psbc.util.StatusBarUtil;
import com.brinevik.mbank.mylibrary.utils.permissions.OnPermission;
import com.brinevik.mbank.mylibrary.utils.permissions.PermissionsManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于JS通道的认证webview
 */
public class WebActivity extends BaseActivity {

    private TextView titleView;
    private ImageView homeButton;
    private WebView webView;
    private ProgressBar progressBar;
    private RelativeLayout titleLayout;
    private String url = "";
    private boolean loading = true;

    /**
     * Callback of the page's pending file chooser. setChromeClient's onShowFileChooser sets it,
     * and onActivityResult answers and clears it.
     */
    private ValueCallback<Uri[]> filePathCallback = null;

    /**
     * Matches the startActivityForResult call of the file chooser to its result in
     * onActivityResult.
     */
    private int requestCode = 1;
    /**
     * file: URI of the photo path handed to the camera app. It is returned when the camera reports
     * RESULT_OK without a data Intent.
     */
    private String cameraImageUri = "";
    /**
     * orderNo and channel are read from the launching Intent and sent with the score query; both
     * stay null when the URL extra is missing.
     */
    private String orderNo;
    private String channel;

    @Override
    protected Object getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_title);
        homeButton = findViewById(R.id.iv_home);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        titleLayout = findViewById(R.id.rl_title);
        WebSettings webSettings = webView.getSettings();
        //5.0以上版本禁止加载混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON); //支持插件
        webSettings.setSupportZoom(false);//开启或关闭缩放功能 默认true
        webSettings.setBuiltInZoomControls(false);//设置是否支持变焦 默认false
        webSettings.setUseWideViewPort(true);//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Replaces the whole user agent rather than appending to it, so pages see only this value.
        webSettings.setUserAgentString("APP/ZX-Android");
        // The home button cancels: the caller receives result code 901 with result set to cancel.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", "cancel");
                setResult(901, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The extra key comes from a string resource. When that extra is absent, url stays empty
        // and orderNo and channel stay null.
        if (getIntent().getStringExtra(getResources().getString(R.string.url)) != null) {
            url = getIntent().getStringExtra(getResources().getString(R.string.url));
            orderNo = getIntent().getStringExtra("orderNo");
            channel = getIntent().getStringExtra("channel");
            Log.d("WebActivity", "initData: " + url);
        }

        // The interface is added before loadUrl so it exists for the first page's scripts. Its
        // JavaScript name comes from a string resource.
        webView.addJavascriptInterface(createJsInterface(), getResources().getString(R.string.newupbank));
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(createChromeClient());
        // WBH5FaceVerifySDK receives the WebView after the clients are set; the chooser and result
        // handlers below ask it first.
        WBH5FaceVerifySDK.getInstance().initWebView(webView, getApplicationContext());
        //向webView中访问网页
        webView.loadUrl(url);
        // If a permission is denied with the quick flag set, the app settings screen opens. A
        // partial grant finishes the activity, and a full grant replaces the chrome client.
        PermissionsManager.with(WebActivity.this)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                ).request(new OnPermission() {
            @Override
            public void onDenied(List<String> denied, boolean quick) {
                if (quick) {
                    PermissionsManager.openSettings(WebActivity.this);
                }
            }

            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (all) {
                    setChromeClient();
                } else {
                    finish();
                }
            }
        });

    }

    //向js调用报文，主动向js发送消息
    private void runJs(String requestCode, final JSONObject data) {
        // Builds a javascript: URL that calls the named function with the JSON text as one quoted
        // string. A value of 5% becomes 5%25, so the percent sign survives the decoding WebView
        // applies to javascript: URLs.
        String jsUrl = "javascript:" + requestCode + "(" + JSONObject.quote(String.valueOf(data)).replace("%", "%25") + ")";
        final String finalJsUrl = jsUrl;
        // Posting to the view runs loadUrl on the UI thread, whatever thread called runJs.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(finalJsUrl);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initView assigned the WebView.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    //控制界面的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the WebView has history, so back steps through pages before
        // the activity is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Nullable
    protected AndroidInterface createJsInterface() {
        // The callback gives AndroidInterface access to this activity: sendPublicData runs
        // JavaScript in its page and setTitle changes its title bar.
        return new AndroidInterface(this, new WIJsCallback() {

            @Override
            public void sendPublicData() {

                // Stored public data is read as JSON text. When nothing is stored, or the text is
                // not a JSON object, parsing throws and nothing is sent to the page.
                final String isFlag = PreferencesUtils.getString(WebActivity.this, getResources().getString(R.string.public_data), "");
                try {
                    JSONObject jsonObject = new JSONObject(isFlag);
                    runJs(getResources().getString(R.string.head_message), jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setTitle(String data) {
                try {
                    // Expects a JSON object with titleText, titleBackgroundColor and
                    // titleTextColor. optString gives an empty string for a missing key, so a
                    // missing color leaves the current one in place.
                    JSONObject object = new JSONObject(data);
                    String titleText = object.optString("titleText");
                    String titleBackgroundColor = object.optString("titleBackgroundColor");
                    String titleTextColor = object.optString("titleTextColor");
                    titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
                    // Only values starting with # are parsed. For example, #1E88E5 colors the
                    // title text and tints the home icon; the tint needs API 21. A malformed value
                    // such as #12 makes parseColor throw, and the general catch skips the
                    // remaining steps.
                    if (titleTextColor.startsWith("#")) {
                        titleView.setTextColor(Color.parseColor(titleTextColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            homeButton.setImageTintList(ColorStateList.valueOf(Color.parseColor(titleTextColor)));
                        }
                    }
                    // The same color is applied to the title bar and to the status bar.
                    if (titleBackgroundColor.startsWith("#")) {
                        titleLayout.setBackgroundColor(Color.parseColor(titleBackgroundColor));
                        StatusBarUtil.setStatusBarColor(WebActivity.this, Color.parseColor(titleBackgroundColor));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Calls the JavaScript bridge makes into this activity.
     */
    public interface WIJsCallback {
        /**
         * 发送公共数据
         */
        void sendPublicData();

        void setTitle(String title);
    }

    @Nullable
    protected WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {

                /*
                 * 在这里判断是否是当前网站申请的权限， request.getOrigin().toString() 可以获取到申请权限的网页
                 * 如果是认为可信的网页，则调用request.grant(request.getResources())，赋予网页权限
                 * 这个方法默认是拒绝所有的权限申请
                 */
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    // Grants the requested resources only on API levels above 21 and only when the
                    // origin equals this exact string, trailing slash included. Any other request
                    // is neither granted nor denied.
                    if ("https://miniprogram-kyc.tencentcloudapi.com/".equals(request.getOrigin().toString())) {
                        request.grant(request.getResources());
                        request.getOrigin();
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again if hidden and sets its
                // progress, so a new navigation makes it reappear.
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    //开始加载
                    if (progressBar != null && View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    //设置进度
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's document title overwrites any text set through setTitle.
                titleView.setText(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only choosers that WBH5FaceVerifySDK accepts are handled here. Returning false
                // leaves the rest to WebView's default handling until setChromeClient installs the
                // fuller client.
                if (WBH5FaceVerifySDK.getInstance().handleFileChooser(webView, filePathCallback, WebActivity.this, fileChooserParams)) {
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WBH5FaceVerifySDK sees every result first. The file chooser branch runs only for results
        // it does not claim.
        if (WBH5FaceVerifySDK.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        //5.0以上版本
        if (requestCode == this.requestCode) {
            Uri[] result = null;
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    if (cameraImageUri != null) {
                        result = new Uri[]{Uri.parse(cameraImageUri)};
                    }
                } else {
                    String dataString = data.getDataString();
                    Log.d("WebActivity", "onActivityResult: "+dataString);
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // Clearing the callback after it is answered means each callback gets one value.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
            }
            filePathCallback = null;
        }
    }

    /**
     * Installed only after every permission is granted. The replacement does not override progress
     * or title handling, so from then on page loads no longer update the progress bar or the
     * title.
     */
    private void setChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {

                /*
                 * 在这里判断是否是当前网站申请的权限， request.getOrigin().toString() 可以获取到申请权限的网页
                 * 如果是认为可信的网页，则调用request.grant(request.getResources())，赋予网页权限
                 * 这个方法默认是拒绝所有的权限申请
                 */
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if ("https://miniprogram-kyc.tencentcloudapi.com/".equals(request.getOrigin().toString())) {
                        request.grant(request.getResources());
                        request.getOrigin();
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // 捕获 webView 的文件选择回调
                if (WBH5FaceVerifySDK.getInstance().handleFileChooser(webView, filePathCallback, WebActivity.this, fileChooserParams)) {
                    // 人脸认证的文件选择，由 WBH5FaceVerifySDK 处理。
                    return true;
                }

                // 其余文件选择通过 filePathCallback 自行处理。
                if (WebActivity.this.filePathCallback != null) {
                    WebActivity.this.filePathCallback.onReceiveValue(null);
                }
                WebActivity.this.filePathCallback = filePathCallback;
                // Every chooser not claimed by WBH5FaceVerifySDK is answered later in
                // onActivityResult through requestCode.
                Intent intent = createChooserIntent();
                startActivityForResult(intent, requestCode);
                return true;
            }
        });
    }

    private Intent createChooserIntent() {
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            File cameraImageFile = new File(sdcardPath + "/" + Environment.DIRECTORY_DCIM + "/Camera/" + generateImageName() + ".jpg");
            if (!cameraImageFile.exists()) {
                cameraImageUri = "file:" + cameraImageFile.getAbsolutePath();
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
            } else {
                captureIntent = null;
            }
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);

        if (captureIntent != null) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        } else {
            // An empty array leaves only the gallery intent in the chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[0]);
        }
        return chooserIntent;
    }

    private String generateImageName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Beyond the defaults, this client clears loading when a page finishes and intercepts the
     * result URL.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loading = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The default implementation forwards to the String overload below, so both API paths
            // reach the interception.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // The URL is percent-decoded before matching, so an encoded form of the host
                // string still matches. If decoding fails, the raw URL is used.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.d("WebActivity", "shouldOverrideUrlLoading: " + url);
            // A navigation containing this host marks the end of the web flow. Returning true
            // cancels that load, and the outcome is fetched from the server using orderNo and
            // channel.
            if (url.contains("www.baidu.com")) {

                JSONObject object = new JSONObject();
                try {
                    object.put("orderNo", orderNo);
                    object.put("channel", channel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every outcome finishes the activity with result code 901. On success the
                // response string is the result.
                SDKHttpUtil.post(object, "face/tencent/qryScore.do", new SCBankNewBase64ResultListener() {
                    @Override
                    public void onSuccess(String responseString) {
                        Intent intent = new Intent();
                        intent.putExtra("result", responseString);
                        setResult(901, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String error, String responseString) {
                        try {
                            Intent intent = new Intent();
                            JSONObject object = new JSONObject(error);
                            String result = object.optString("result");
                            // A result of 0 in the error JSON is returned together with orderNo;
                            // otherwise the rspDesc field of responseString is returned. If either
                            // text fails to parse as JSON, the raw error string is returned
                            // instead.
                            if (!TextUtils.isEmpty(result) && TextUtils.equals("0", result)) {
                                intent.putExtra("result", result);
                                intent.putExtra("orderNo", orderNo);
                                setResult(901, intent);
                                finish();
                            } else {
                                JSONObject object1 = new JSONObject(responseString);
                                String rspDesc = object1.optString("rspDesc");
                                intent.putExtra("result", rspDesc);
                                setResult(901, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Intent intent = new Intent();
                            intent.putExtra("result", error);
                            setResult(901, intent);
                            finish();
                        }
                    }
                });
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
}
