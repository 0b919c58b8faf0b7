/*
 * Keeps a local mini-program package in step with the server. checkUniappUpdate asks the server
 * for the current version of an app id. When that version differs from the stored one,
 * downloadAndRelease downloads the wgt file and hands it to the DCloud uni-MP SDK to release. The
 * stored version changes only after the SDK reports success, so a failed download or release
 * leaves the next check to try again.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.UniappVersion;

import app.di.ApiClient;
import app.di.RequestUtil;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

/**
 * 文 件 名: UniappUpdater
 * 描    述: 检查并更新小程序 wgt 包
 */
public class UniappUpdater {
    public static void checkUniappUpdate(Context context, final String appId) {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        String json = RequestUtil.buildRequestWithMap(901, map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        ApiClient.getInstance().getApiService().postUniappRequest(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ResultCallback<UniappVersion>() {
                    @Override
                    public void onSuccess(UniappVersion t) {
                        String newVersion = t.getVersion();
                        String oldVersion = PrefsHelper.getInstance().getString("key_uniapp_version");
                        // With no stored version yet, a built-in default version is used for the
                        // comparison.
                        if (StringHelper.isNullOrEmpty(oldVersion)) {
                            oldVersion = "1.1.4";
                        }
                        Log.d("unimp", "oldVersion: " + oldVersion);
                        Log.d("unimp", "newVersion: " + newVersion);
                        // This is plain string equality, so any difference, older or newer,
                        // triggers a download.
                        if (!newVersion.equals(oldVersion)) {
                            downloadAndRelease(context, t.getUrl(), newVersion, appId);
                        }
                    }

                    @Override
                    public void beforeRequest(Disposable disposable) {
                    }

                    // Errors are dropped, and no retry is scheduled from here.
                    @Override
                    public void onError(String err) {
                    }
                }));
    }

    public static void downloadAndRelease(Context context, String url, final String version, final String appId) {
        final String fileName = appId + ".wgt";
        String downFilePath;
        // getExternalFilesDir returns null when external storage is unavailable, and the app's
        // internal cache directory is then used.
        File file = App.getAppContext().getExternalFilesDir("uniapp");
        if (file != null && !file.exists()){
            file.mkdirs();
        }
        if (file == null) {
            file= App.getAppContext().getCacheDir();
        }
         downFilePath = file.getPath();
        File wgtFile = new File(downFilePath, fileName);
        // An existing file is removed so the download writes a fresh copy under the same name.
        if (wgtFile.exists()) {
            wgtFile.delete();
            Log.d("unimp", "小程序wgt文件已存在 已删除");
        }
        // Created on the calling thread so that the release runs back on that thread, which
        // therefore needs a looper.
        final Handler handler = new Handler();
        DownloadUtil.getInstance().downloadFile(context, url, downFilePath, fileName, new DownloadUtil.FileDownloadCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFailure() {
                Log.e("unimp", "downFilePath  ===  onDownloadFailed");
            }

            @Override
            public void onComplete(File file) {
                UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
                configuration.wgtPath = file.getPath();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DCUniMPSDK.getInstance().releaseWgtToRunPath(appId, configuration, new IUniMPReleaseCallBack() {
                            @Override
                            public void onCallBack(int code, Object pArgs) {
                                // Only code 1 counts as success. On any other code the stored
                                // version stays as it was, so the next check downloads again.
                                if (code == 1){
                                    Log.d("unimp", "小程序更新成功");
                                    PrefsHelper.getInstance().putString("key_uniapp_version", version);
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
