/*
 * Keeps a downloaded Lynx bundle in step with the version the server reports. checkLynxUpdate asks
 * the server for the current version and publishes it in App.lynxOnlineVersion. It compares that
 * version with the one stored under "key_lynx_version" and starts a download only when they
 * differ. A finished download records both the version and the saved file path. getLynxBundlePath
 * reads that path back, so the check, the download and the lookup share state only through
 * PrefsHelper.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.util.Log;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.UniappVersion;

import app.di.ApiClient;
import app.di.RequestUtil;
import callback.ResultCallback;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LynxBundleUpdater {

    public static void checkLynxUpdate(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", "__LYNX__0000001");
        String json = RequestUtil.buildRequestWithMap(901, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        // The response passes through ResponseMapper and the shared schedulers, and
        // CallbackObserver forwards it to the callback. onError is empty, so a failed check leaves
        // the stored version and bundle untouched.
        ApiClient.getInstance().getApiService().queryUniappVersion(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(new ResultCallback<UniappVersion>() {
                    @Override
                    public void beforeRequest(Disposable disposable) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(UniappVersion bean) {
                        String newVersion = bean.getVersion();

                        // The online version is published on every successful check, even when no
                        // download follows.
                        App.lynxOnlineVersion = bean.getVersion();

                        String oldVersion = PrefsHelper.getInstance().getString("key_lynx_version");
                        Log.d("lynx", "oldVersion: " + oldVersion);
                        Log.d("lynx", "newVersion: " + newVersion);
                        // Any difference triggers a download, including when no version has been
                        // stored yet. A downgrade on the server is downloaded too.
                        if (!newVersion.equals(oldVersion)) {
                            downloadLynxBundle(context, bean.getUrl(), newVersion);
                        }
                    }
                }));
    }

    public static void downloadLynxBundle(Context context, String bundleUrl, String version) {
        downloadLynxBundleWithCallback(context, bundleUrl, version, null);
    }

    public static void downloadLynxBundleWithCallback(Context context, String bundleUrl, String version, LynxDownloadCallback callback) {
        // getExternalFilesDir returns null when external storage is unavailable. In that case the
        // bundle goes to the cache directory instead. The "lynx" folder is created only when it is
        // missing.
        File externalFilesDir = App.getAppContext().getExternalFilesDir("lynx");
        if (null != externalFilesDir && !externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        String fileDirPath = null == externalFilesDir ? App.getAppContext().getCacheDir().getPath() : externalFilesDir.getPath();
        // The file name is fixed, so each download targets the same file in the chosen directory.
        DownloadUtil.getInstance().downloadFile(context, bundleUrl, fileDirPath, "main.lynx.bundle", new DownloadUtil.FileDownloadCallback() {
            @Override
            public void onFailure() {
                Log.e("unimp", "Lynx bundle 下载失败");
            }

            @Override
            public void onProgress(int progress) {
                Log.d("lynx", "Lynx bundle 下载进度: " + progress + "%");
            }

            @Override
            public void onComplete(File file) {
                Log.d("lynx", "Lynx bundle 下载成功: " + file.getAbsolutePath());
                // The version is stored only after a download completes. After a failure the old
                // version is still stored, so the next check sees a difference and tries again.
                PrefsHelper.getInstance().putString("key_lynx_version", version);
                PrefsHelper.getInstance().putString("key_lynx_app_path", file.getAbsolutePath());
            }
        });
    }

    public static String getLynxBundlePath() {
        String path = PrefsHelper.getInstance().getString("key_lynx_app_path");
        PrefsHelper.getInstance().getString("key_lynx_version");
        // If no path was stored, or the stored file has since been deleted, the bare name
        // "main.lynx.bundle" is returned in place of an absolute path.
        if (null == path || !new File(path).exists()) {
            path = "main.lynx.bundle";
        }
        return path;
    }

    public interface LynxDownloadCallback {

    }
}
