/*
 * Downloads over HTTP with one shared OkHttpClient in a lazily created singleton, and always hands
 * results back on the main thread through a Handler. There are two paths: downloadBytes reads a
 * whole response into memory and reports through ContentCallback, while downloadFile streams the
 * body to disk and reports throttled progress, then the file or a failure, through
 * FileDownloadCallback. saveImageToAlbum builds on downloadFile: it picks a timestamped name under
 * DCIM/Camera and, once the file is complete, passes it to BitmapUtils2.saveToGallery and shows a
 * toast. Requests are enqueued, so every public method returns before the network work is done.
 */
package com.seldelin.psbc.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    /**
     * Log tag for the messages written by downloadFile.
     */
    private final String pageName = "下载页面";

    private final OkHttpClient httpClient;
    /**
     * Bound to the main looper, so the instance deliver methods run callbacks on the UI thread and
     * not on OkHttp's worker thread.
     */
    private final Handler mainHandler;

    private DownloadUtil() {
        httpClient = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * onProgress gets a percentage from 0 to 100 and is only called when the server reports a
     * content length.
     */
    public interface FileDownloadCallback {
        void onFailure();
        void onProgress(int progress);
        void onComplete(File file);
    }

    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads do
     * not see a partly built instance.
     */
    private static volatile DownloadUtil instance;
    // 单例
    public static DownloadUtil getInstance() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    private static void dispatchText(ContentCallback callback, String s) {
        callback.onText(s);
    }

    private static void dispatchBytes(ContentCallback callback, byte[] bytes) {
        callback.onBytes(bytes);
    }

    /**
     * Static, so the static downloadBytes can use it without the instance Handler; it creates a
     * main-looper Handler of its own. A null callback makes the result be dropped.
     */
    private static void deliverBytes(final ContentCallback callback, final byte[] bytes) {
        if (callback != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> dispatchBytes(callback, bytes));
        }
    }

    private static void deliverText(final ContentCallback callback, final String errorMessage) {
        if (callback != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> dispatchText(callback, errorMessage));
        }
    }

    // 下载失败回调
    private void deliverFailed(final FileDownloadCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::onFailure);
        }
    }

    // 进度更新回调
    private void deliverProgress(final FileDownloadCallback callback, int progress) {
        if (callback != null) {
            mainHandler.post(() -> dispatchProgress(callback, progress));
        }
    }

    private static void dispatchProgress(FileDownloadCallback callback, int progress) {
        callback.onProgress(progress);
    }

    // 下载成功回调
    private void deliverFile(final FileDownloadCallback callback, final File file) {
        if (callback != null) {
            mainHandler.post(() -> dispatchFile(callback, file));
        }
    }

    private static void dispatchFile(FileDownloadCallback callback, final File file) {
        callback.onComplete(file);
    }

    /**
     * 下载图片字节
     *
     * @param url      图片url
     * @param callback 下载结果回调, onBytes 成功, onText 失败
     */
    public static void downloadBytes(String url, ContentCallback callback) {
        // An empty or null URL fails at once through onText, with no request made.
        if (TextUtils.isEmpty(url)) {
            deliverText(callback, "图片地址不能为空");
            return;
        }
        Request request = new Request.Builder().url(url).build();
        getInstance().httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("DownloadUtil", "下载图片失败: " + e.getMessage());
                deliverText(callback, "下载失败: " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // This runs on an OkHttp background thread; bytes() reads the entire body into
                // memory before it is posted to the main thread.
                if (response.isSuccessful() && response.body() != null) {
                    byte[] bytes = response.body().bytes();
                    deliverBytes(callback, bytes);
                } else {
                    // For a non-2xx status the response is closed and the code is reported, for
                    // example "下载失败: HTTP 404".
                    response.close();
                    deliverText(callback, "下载失败: HTTP " + response.code());
                }
            }
        });
    }

    public static void downloadImage(Activity activity, String url) {
        saveImageToAlbum(activity, url);
    }

    public interface DownloadCallback {
        void onFailure(String error);
        void onSuccess(byte[] bytes);
    }

    /**
     * Adapts ContentCallback to DownloadCallback: onText maps to onFailure and onBytes to
     * onSuccess.
     */
    public static void downloadImageBytes(String url, DownloadCallback callback) {
        downloadBytes(url, new ContentCallback() {
            @Override
            public void onText(String text) {
                callback.onFailure(text);
            }

            @Override
            public void onBytes(byte[] bytes) {
                callback.onSuccess(bytes);
            }
        });
    }

    /**
     * 下载图片保存到相册
     *
     * @param activity 上下文
     * @param url      图片url
     */
    public static void saveImageToAlbum(Activity activity, String url) {
        // The file name is made unique per millisecond, for example IMG_1700.jpg for
        // currentTimeMillis 1700.
        String dir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        getInstance().downloadFile(activity, url, dir, fileName, new FileDownloadCallback() {

            @Override
            public void onFailure() {
                // The activity is checked on each callback because the download may finish after
                // the screen is closed; in that case no toast is shown.
                if (activity == null || activity.isFinishing()) return;
                ToastUtil.show("下载图片失败");
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(File file) {
                if (activity == null || activity.isFinishing()) return;
                // The boolean returned by saveToGallery decides which toast is shown.
                if (BitmapUtils2.saveToGallery(activity, file.getAbsolutePath(), fileName)) {
                    ToastUtil.show("图片已保存到相册");
                } else {
                    ToastUtil.show("保存图片失败");
                }
            }

        });
    }

    /**
     *
     * 下载文件，有进度回调
     * @param url      图片url
     * @param dir 路径
     * @param fileName 文件名字
     */
    public void downloadFile(final Context context, String url, String dir, String fileName, final FileDownloadCallback callback) {
        // 1. 参数校验：URL 为空则直接失败回调
        if (TextUtils.isEmpty(url)) {
            deliverFailed(callback);
            return;
        }
        // The request runs asynchronously; every outcome, including an empty URL, ends with
        // exactly one onComplete or onFailure posted to the main thread.
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            // 3. 请求失败：直接走失败回调
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliverFailed(callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                InputStream inputStream = null;
                FileOutputStream fos = null;
                File targetFile = null;
                // A non-success status fails the download without creating a file.
                if (!response.isSuccessful()) {
                    response.close();
                    deliverFailed(callback);
                    return;
                }
                // 5. 校验响应体
                if (response.body() == null) {
                    deliverFailed(callback);
                    return;
                }
                // contentLength is -1 when the size is unknown. Progress is then never reported,
                // and only onComplete or onFailure fires.
                long total = 0;
                long downloaded = 0;
                long lastTime = 0;
                int lastProgress = -1;
                byte[] buffer = new byte[8192];

                Log.w(pageName, "存储下载目录：" + dir);
                try {
                    inputStream = response.body().byteStream();
                    total = response.body().contentLength();
                    // normalizePath returns the name unchanged, so the target is simply dir joined
                    // with fileName.
                    targetFile = new File(dir, normalizePath(fileName));
                    Log.w(pageName, "最终路径：" + targetFile);

                    File parentDir = targetFile.getParentFile();
                    // A failed mkdirs is only logged. The FileOutputStream below then throws,
                    // which leads to onFailure.
                    if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
                        Log.w(pageName, "未能创建下载目录：" + parentDir.getAbsolutePath());
                    }
                    // Opening the stream truncates any existing file with the same name.
                    fos = new FileOutputStream(targetFile);

                    while (true) {
                        int len = inputStream.read(buffer);
                        if (len == -1) break;
                        fos.write(buffer, 0, len);
                        // 累计已下载字节数
                        downloaded += len;
                        // 10. 进度节流：仅当"进度变化"且"时间间隔≥100ms"或已下载100% 时才回调
                        if (total > 0) {
                            long currentTime = System.currentTimeMillis();
                            // 计算当前进度百分比，避免整数除法导致的精度丢失
                            int percent = (downloaded >= total) ? 100 : (int) (downloaded * 100 / total);
                            // Progress is reported only when the percentage changes and at least
                            // 100 ms have passed since the last report, or when 100 is reached.
                            // Because lastTime starts at 0, the first change always fires.
                            if (percent != lastProgress && (currentTime - lastTime >= 100 || percent == 100)) {
                                deliverProgress(callback, percent);
                                lastTime = currentTime;
                                lastProgress = percent;
                            }
                        }
                    }
                    fos.flush();
                    // 13. 已知文件总长度时，下载结束后补发 100% 进度
                    if (total > 0) {
                        // This can repeat a 100 that was already sent inside the loop. Handler
                        // posts keep their order, so it still arrives before onComplete.
                        deliverProgress(callback, 100); // 强制触发 100% 进度回调
                    }
                    deliverFile(callback, targetFile); // 触发成功回调，返回最终文件

                } catch (Exception e) {
                    Log.e(pageName, "下载异常", e);
                    // 发生异常时，尝试删除可能已生成的不完整文件
                    if (targetFile != null && targetFile.exists() && !targetFile.delete()) {
                        Log.w(pageName, "未能删除不完整的下载文件：" + targetFile.getAbsolutePath());
                    }
                    deliverFailed(callback);
                } finally {
                    // The streams are closed on both the success path and the failure path; errors
                    // raised while closing are ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // 忽略关闭流时的异常（无需影响主逻辑）
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            // 忽略关闭流时的异常
                        }
                    }
                }
            }
        });
    }

    @NonNull
    public String normalizePath(String path) {
        return path;
    }

    /**
     * Both methods are invoked on the main thread: onBytes with the response body, and onText with
     * an error message.
     */
    public interface ContentCallback{
        void onText(String text);
        void onBytes(byte[] bytes);
    }

}
