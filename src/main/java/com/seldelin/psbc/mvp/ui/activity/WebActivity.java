/*
 * Hosts a WebView page whose URL and title arrive in the launching intent, and bridges it to
 * native features. A JavaScript object registered as "app" lets the page change the title bar,
 * offer a share button, or ask for a photo. Page file inputs reach MyWebChromClient, which keeps
 * the page's callback in uploadMessageArray and opens the photo popup or the video recorder. The
 * camera, gallery and recorder return through onActivityResult, where photos are compressed and
 * the file URI is handed back to the page. cancelFileChooser or setFileChooserResult then clears
 * the stored callback. The whereFrom extra changes how the title bar and the back button behave.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.seldelin.psbc.R;
import com.seldelin.psbc.common.AppConstants;
import com.seldelin.psbc.common.hybrid.AndroidForJs;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Balance;
import com.seldelin.psbc.mvp.bean.ShareContent;
import com.seldelin.psbc.mvp.bean.event.RefreshCard;
import com.seldelin.psbc.mvp.contract.IntegralContract;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.PhotoBitmapUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.permission.PermissionUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.widget.listpop.SelectPhotoPopWindiw;
import com.otaliastudios.cameraview.controls.Facing;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class WebActivity extends BaseActivity implements IntegralContract.View {
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.wbContainer)
    FrameLayout container;   //包裹webview

    @BindView(R.id.webview)
    WebView webView;

    /**
     * url is read from the intent in initWebView and checked again in onDestroy; title is applied
     * only when the page is an image file.
     */
    String url, title;
    private String itemId;
    int whereFrom;

    /**
     * The URL text from its last dot on, set in initWebView and read in onPageFinished to decide
     * which title to show.
     */
    String fileExtension;   //文件类型
    /**
     * Page callbacks waiting for a chosen file. When both are set, only the array form is
     * answered; each is set to null once answered.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;
    MyWebChromClient chromeClient;
    /**
     * js交互类
     */
    private AndroidForJs jsInterface;

    @Inject
    UserInfoPresenter userInfoPresenter;
    // 相册选择
    private SelectPhotoPopWindiw selectPhotoPopWindow;
    // 照片文件路径
    private String photoPath;

    /**
     * Request codes that onActivityResult uses to tell results apart; FILE_CHOOSER_RESULT_CODE is
     * the one used for camera capture.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private static final int REQUEST_IMAGE = 10001;
    private static final int VIDEO_RECORDER_CODE = 10002;
    // js传来的分享内容
    private ShareContent shareContent;
    // 标题栏右侧文字
    private String rightTitle;

    /**
     * Answers the pending page callback with null, so the page learns nothing was chosen, and
     * clears it so a later result cannot reach a request that is already closed.
     */
    private void cancelFileChooser() {
        ToastUtil.showToast("取消上传");
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    // 压缩照片回调
    private void processPhoto(String photoPath, Consumer<String> consumer) {
        // The photo is compressed on an io thread and the new path reaches consumer on the main
        // thread; any error in compression cancels the pending chooser instead.
        Observable.just(photoPath)
                .map(path -> PhotoBitmapUtils.compressPhoto(photoPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable -> cancelFileChooser());
    }

    /**
     * 打开录像
     */
    private void recordVideo() {
        // Asks for camera and storage permission first; the recorder opens only once permission is
        // granted, and a denial cancels the pending chooser.
        PermissionUtil.getInstance().requestPermissions(WebActivity.this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionResultAdapter() {
            @Override
            public void onGranted() {
                super.onGranted();
                CameraSetting cameraSetting = new CameraSetting();
                cameraSetting.mimeTypeSet(MimeType.ofVideo());
                cameraSetting.duration(3);
                cameraSetting.minDuration(1000);
                cameraSetting.isClickRecord(true);
                cameraSetting.setOnCameraViewListener(cameraView -> cameraView.setFacing(Facing.FRONT));
                // The library records video only, with the front camera; files are saved through
                // the provider authority packageName + ".fileprovider", and the result comes back
                // under VIDEO_RECORDER_CODE.
                GlobalSetting globalSetting = MultiMediaSetting.from(WebActivity.this)
                        .choose(MimeType.ofVideo());
                globalSetting.cameraSetting(cameraSetting);
                globalSetting.allStrategy(new SaveStrategy(true, WebActivity.this.getPackageName() + ".fileprovider", "video"))
                        .maxSelectablePerMediaType(null, 0, 1, 0, 0, 0, 0)
                        .forResult(VIDEO_RECORDER_CODE);
            }

            @Override
            public void onDenied(String... permission) {
                super.onDenied(permission);
                cancelFileChooser();
            }

            @Override
            public void onRationale(String... permission) {
            }

            @Override
            public void onNeverAsk(String... permission) {
            }
        });
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the launcher sent no whereFrom. The title bar and WebView are set up
        // before the right-text visibility is decided below.
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        initTitleBar2();
        initWebView();
        // Only these two whereFrom values show the right text and read the item id from the
        // intent.
        if (whereFrom == 323 || whereFrom == 5001) {
            titleBarView.setRightTextVisibility(View.VISIBLE);
            itemId = getIntent().getStringExtra("id");
        } else {
            titleBarView.setRightTextVisibility(View.GONE);
        }

    }

    /**
     * 初始化导航栏
     */
    private void initTitleBar2() {
        titleBarView.setOnLeftBtnClickListener(this::onLeftBtnClick2);
        // Starts as a no-op; the openUrl and share callbacks from JavaScript later replace this
        // listener.
        titleBarView.setOnRightTextClickListener(v -> {

        });
    }

    /**
     * 初始化webview
     */
    @SuppressLint({"SetJavaScriptEnabled", "SuspiciousIndentation"})
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); //设置支持js
        webSettings.setSupportZoom(true);  //设置是否可以缩放，默认true

        webSettings.setUseWideViewPort(true);//设置此属性 表示支持viewport 默认值false
        webSettings.setLoadWithOverviewMode(true);//设置是否使用概述加载页面
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // On API 21 and above, HTTP content is never loaded inside an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        jsInterface = new AndroidForJs(this, webView);
        // Page scripts reach jsInterface under the name "app", so the page must use that name.
        webView.addJavascriptInterface(jsInterface, "app");// 交互对象
        // js获取手机联系人监听器
        jsInterface.setOnGetPhoneContactListener(this::onGetPhoneContact);

        jsInterface.setOnShowHintDialogListener(new AndroidForJs.OnShowHintDialogListener() {
            @Override
            public void openUrl(final String url) {
                // JavaScript bridge callbacks may run off the main thread, so view changes are
                // posted to the title bar's queue.
                titleBarView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the right-text click so it opens a new WebActivity on the URL
                        // the page supplied.
                        titleBarView.setOnRightTextClickListener(v -> openInWebActivity(url, v));
                    }

                    private void openInWebActivity(String url, View v) {
                        UiUtils.startWebUrl(WebActivity.this, WebActivity.class, url);
                    }
                });
            }

            @Override
            public void showHintDialog(final String info) {
                // Stored at once, while the title bar itself is changed later on the main thread.
                rightTitle = info;
                titleBarView.post(new Runnable() {
                    @Override
                    public void run() {
                        titleBarView.setTitleRightStr(info);
                        titleBarView.setRightTextVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // 选择拍照监听器
        jsInterface.setmOnSelectPhotoListener(new AndroidForJs.OnSelectPhotoListener() {
            @Override
            public void selectPhotoPath() {
                showPhotoPopup();
            }
        });
        jsInterface.setShowShareIconCallback(new AndroidForJs.ShowShareIconCallback() {
            @Override
            public void show(final ShareContent shareContent) {
                // A null share content is ignored, so the share button appears only when the page
                // sends content.
                if (null != shareContent) {
                    titleBarView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Stored inside the posted runnable, so showShareDialog reads it on
                            // the main thread.
                            WebActivity.this.shareContent = shareContent;
                            titleBarView.setTitleRightStr("分享");
                            titleBarView.setRightTextVisibility(View.VISIBLE);
                            titleBarView.setOnRightTextClickListener(this::onShareClick);
                        }

                        private void onShareClick(View view) {
                            showShareDialog();
                        }


                    });
                }
            }
        });
        jsInterface.setOnSetHtmlTitleListener(html -> postHtmlTitle(html));


        webView.setWebViewClient(new WebViewClient() {// 不调用系统浏览器
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (".png".equalsIgnoreCase(fileExtension) || ".jpg".equalsIgnoreCase(fileExtension)
                        || ".jpeg".equalsIgnoreCase(fileExtension) || ".bmp".equalsIgnoreCase(fileExtension)
                        || ".gif".equalsIgnoreCase(fileExtension)) {
                    titleBarView.setTitleText(title);
                } else {
                    // This local title hides the field of the same name. A blank or empty page
                    // title leaves the current title bar text in place.
                    String title = view.getTitle();
                    // 设置标题
                    if (StringUtils.isNotEmpty(title) && !StringUtils.isBlank(title)) {
                        titleBarView.setTitleText(title);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Keeps the default WebViewClient handling of SSL errors.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf("tel:") == 0) {
                    Uri uri = Uri.parse(url.replace("/", ""));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {// 微信支付
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Every other URL loads inside this WebView instead of an outside browser.
                return false;
            }
        });

        // 处理文件选择对话框
        chromeClient = new MyWebChromClient();
        webView.setWebChromeClient(chromeClient);

        url = getIntent().getStringExtra("url");

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);

            if (url.contains(".")) {
                fileExtension = url.substring(url.lastIndexOf("."));
            }
        }
        title = getIntent().getStringExtra("title");

        Log.e("XMM", "webview=" + url);
    }

    /**
     * 导航栏左侧按钮单击回调2
     */
    private void onLeftBtnClick2(View view) {
        // Lets the page run its closeWindow function before going back. Going back may only step
        // back through the WebView history.
        webView.loadUrl("javascript:" + "closeWindow" + "()");
        onBackPressed();
    }

    /**
     * js获取手机联系人，需要运行在ui线程
     */
    private void onGetPhoneContact() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the result code, so this request code is served whether or not the result
        // was OK. The result p is -1 when no data came back, and it is passed to both page
        // functions.
        if (requestCode == 10011) {
            int p = -1;
            if (data != null) {
                p = data.getIntExtra("payResult", -1);
            }
            webView.loadUrl("javascript:mhx.payCallback(" + p + ")");
            webView.loadUrl("javascript:getPayResult(" + p + ")");
            // With this whereFrom value the activity closes after reporting the pay result.
            if (whereFrom == 344) {
                finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {//选择图片相册
            // With no data, nothing is delivered to the page here.
            if (null == data) {
                return;
            }
            // The gallery URI is turned into a file path, compressed, and handed to the page
            // through handleGalleryResult.
            processPhoto(FileUtil.getFilePath(data.getData()), this::handleGalleryResult);
        } else if (resultCode == RESULT_OK && requestCode == FILE_CHOOSER_RESULT_CODE) {//拍照
            // photoPath was set in openCamera before the camera started, so it names the file the
            // camera wrote.
            processPhoto(photoPath, this::handleCameraResult);
        } else if (resultCode == RESULT_OK && requestCode == VIDEO_RECORDER_CODE) {//录像
            List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
            if (ListUtils.isNotEmpty(localFiles)) {
                // Only the first recorded file is returned. Its path becomes a file: URI, just as
                // setFileChooserResult does for photos.
                String videoPath = localFiles.get(0).getPath();
                Log.e("视频录制", "video:" + FileUtil.getFileSize(videoPath, 3) + "mb,path:" + videoPath);
                Uri result = Uri.parse("file:" + videoPath);

                Uri[] resultsArray = new Uri[]{
                        result
                };
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(resultsArray);
                    uploadMessageArray = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            cancelFileChooser();
        }
    }


    /**
     * 处理web自带返回键功能
     */
    @Override
    public void onBackPressed() {
        // Steps back through the WebView history first. The activity closes only when there is no
        // page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // For this whereFrom value, TabActivity is opened before this activity finishes.
            if (whereFrom == 5001) {
                startActivity(new Intent(this, TabActivity.class));
            }
            finish();
        }
    }

    /**
     * 设置活动标题
     */
    private void setHtmlTitle(String html) {
        titleBarView.setTitleText(html);
    }

    private void postHtmlTitle(String html) {
        // Called from the JavaScript bridge, so the title change is posted to run on the main
        // thread.
        titleBarView.post(() -> WebActivity.this.setHtmlTitle(html));
    }


    /**
     * 相册选择照片的结果处理
     */
    private void handleGalleryResult(String path) throws Exception {
        setFileChooserResult(path);
    }

    // 拍照结果处理
    private void handleCameraResult(String path) throws Exception {
        setFileChooserResult(path);
    }


    /**
     * 选择拍照方式抽屉
     */
    private void onTakePhotoClick(View view) {
        openCamera();
    }

    /**
     * 选择相片方式抽屉
     */
    private void onPickPhotoClick(View view) {
        openGallery();
    }


    /**
     * 选择照片抽屉
     */
    private void openGallery() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionUtil.getInstance().requestPermissions(WebActivity.this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResultAdapter() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, REQUEST_IMAGE);
                    }

                    @Override
                    public void onDenied(String... permission) {
                        super.onDenied(permission);
                        ToastUtil.showToast("您拒绝了相关权限，使用该功能需重新在设置中打开相关权限。");
                    }

                    @Override
                    public void onRationale(String... permission) {
                    }

                    @Override
                    public void onNeverAsk(String... permission) {
                    }
                });
            }
        });

    }

    /**
     * 调用分享
     */
    private void showShareDialog() {
        // Does nothing until the page has sent share content through the bridge.
        if (shareContent == null) return;

        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享标题
        oks.setTitle(shareContent.getTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareContent.getUrl());
        // text是分享文本
        oks.setText(shareContent.getContent());
        // 图片的网络地址
        oks.setImageUrl(shareContent.getImgUrl());
        oks.setUrl(shareContent.getUrl());
        // comment是对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareContent.getUrl());

        // 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the fast pay page posts RefreshCard on RxBus so that subscribers can reload card
        // data.
        if (StringUtils.isNotEmpty(url) &&
                url.equals(AppConstants.fastPayUrl)) {
            RxBus.getInstance().post(new RefreshCard());
        }
    }


    /**
     * 选择打开照相机
     */
    private void openCamera() {//选择拍照
        // Relies on showPhotoPopup having built selectPhotoPopWindow, since this method is reached
        // only through the popup's camera listener.
        selectPhotoPopWindow.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionUtil.getInstance().requestPermissions(WebActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResultAdapter() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        // When external storage is not writable, no camera starts and the page
                        // callback stays pending.
                        if (FileUtil.isSdCardWritable()) {
                            // 准备拍照设置
                            String filePath = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath();
                            // The file is named from the current time in milliseconds plus ".jpg",
                            // in the public Pictures folder. photoPath keeps this path so
                            // onActivityResult can find the photo later.
                            File photo = new File(filePath, System.currentTimeMillis()
                                    + ".jpg");
                            photoPath = photo.getAbsolutePath();
                            Uri imageUri = FileUtil.getFileUri(photo);
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent,
                                    FILE_CHOOSER_RESULT_CODE);
                        }
                    }

                    @Override
                    public void onDenied(String... permission) {
                        super.onDenied(permission);
                        ToastUtil.showToast("您拒绝了相关权限，使用该功能需重新在设置中打开相关权限。");
                    }

                    @Override
                    public void onRationale(String... permission) {
                    }

                    @Override
                    public void onNeverAsk(String... permission) {
                    }
                });
            }
        });

    }

    /**
     * 设置文件选择返回的结果
     */
    private void setFileChooserResult(String path) {
        // Used for both gallery and camera photos: the compressed path becomes a file: URI and
        // answers whichever page callback is waiting.
        Uri result = Uri.parse("file:" + path);

        Uri[] resultsArray = new Uri[]{
                result
        };
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(resultsArray);
            uploadMessageArray = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }

    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Returns the presenter that initViews injected through activityComponent.
        return userInfoPresenter;
    }

    public void showPhotoPopup() {
        // The camera choice leads to openCamera and the album choice to openGallery. Cancelling
        // the popup answers the page with null through cancelFileChooser.
        selectPhotoPopWindow = new SelectPhotoPopWindiw(this, webView)
                .setCameraListener(this::onTakePhotoClick)
                .setAlbumListener(this::onPickPhotoClick)
                .setOnCancelListener(this::cancelFileChooser);
    }

    private class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        //For Android 5.0 +  type:image/*,HTML5调用摄像头
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is kept before any picker opens, so a result or a cancel in
            // onActivityResult can answer it.
            uploadMessageArray = filePathCallback;
            // Only the first accepted type decides the path. Image requests open the photo popup
            // and video requests open the recorder.
            String type = fileChooserParams.getAcceptTypes()[0];
            if ("image/*".equals(type)) {
                WebActivity.this.showPhotoPopup();
            } else if ("video/*".equals(type)) {
                WebActivity.this.recordVideo();
            } else {
                // Other types are not handled here, so the callback is dropped and false is
                // returned to the WebView.
                uploadMessageArray = null;
                return false;
            }
            // Returning true means this class must later answer the callback, with either a file
            // or null.
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showIntegralBalance(Balance data) {

    }
}
