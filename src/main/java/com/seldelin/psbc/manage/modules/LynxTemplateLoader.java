/*
 * Supplies Lynx template bytes through the Lynx provider API. It reads either a bundled asset or a
 * file on disk, away from the main thread. loadTemplate rejects an empty path, then registers an
 * observer in the shared CompositeDisposable and runs loadTemplateBytes on the IO scheduler. The
 * result comes back on the Android main thread to onLoadSuccess or onLoadFailed, which pass it to
 * the caller's Callback. When the file is missing, loadTemplateBytes first copies the
 * main.lynx.bundle asset into the file's parent folder and then reads the file.
 */
package com.seldelin.psbc.manage.modules;

import android.content.Context;
import android.util.Log;

import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.StringHelper;
import com.lynx.tasm.provider.AbsTemplateProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * 使用RxJava的模板加载器
 * 也可以从assets中直接加载  不进行文件复制
 */
public class LynxTemplateLoader extends AbsTemplateProvider {

    /**
     * Holds the observer of each load still in flight; every observer removes itself on success or
     * error, so the set only keeps loads that have not finished.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Context context;

    /**
     * Only the application context is kept, so a load still running in the background holds no
     * reference to the passed-in short-lived context.
     */
    public LynxTemplateLoader(Context context) {
        // 使用ApplicationContext
        this.context = context.getApplicationContext();
    }

    /**
     * 加载模板字节数据
     *
     * @param templateUrl 模板路径
     * @return 模板字节数组
     * @throws Exception 加载异常
     */
    private byte[] loadTemplateBytes(String templateUrl) throws Exception {
        // Only the exact name main.lynx.bundle is read straight from assets with no file copy; any
        // other value is treated as a file system path.
        if("main.lynx.bundle".equals(templateUrl)){
            Log.d("LoadLynxTemplateProvider", "从assets直接加载模板: " + templateUrl);
            return readAssetBytes(templateUrl);
        }
        File templateFile = new File(templateUrl);

        // 检查文件是否存在
        if (!templateFile.exists()) {
            // When the file is missing, the main.lynx.bundle asset is copied into the target
            // file's parent directory before the file is read.
            Log.w("LoadLynxTemplateProvider", "模板文件不存在，尝试从assets复制: " + templateUrl);

            // 复制文件
            boolean copySuccess = FileUtil.copyAsset(context, "main.lynx.bundle", templateFile.getParent());

            // A false result becomes an IOException, which Single.fromCallable turns into onError
            // and so into callback.onFailed.
            if (!copySuccess) {
                throw new IOException("模板文件复制失败: " + templateUrl);
            }

            // 再次检查文件
            if (!templateFile.exists()) {
                // The second check catches a copy that reports success but leaves nothing at
                // templateFile's path, so the load fails here with a specific message rather than
                // inside readFileBytes.
                throw new IOException("模板文件复制后仍不存在: " + templateUrl);
            }

            Log.d("LoadLynxTemplateProvider", "模板文件复制成功: " + templateFile.getAbsolutePath());
        }

        // 读取文件内容
        return readFileBytes(templateFile);
    }

    /**
     * 加载成功回调
     *
     * @param callback 回调接口
     * @param bytes    模板字节数据
     * @throws Exception 处理异常
     */
    private static void onLoadSuccess(Callback callback, byte[] bytes) throws Exception {
        // Runs on the main thread because of observeOn; if the callback throws, the observer hands
        // the exception to RxJavaPlugins.
        Log.d("LoadLynxTemplateProvider", "模板加载成功，大小: " + bytes.length + " bytes");
        callback.onSuccess(bytes);
    }

    /**
     * 加载失败回调
     *
     * @param templateUrl 模板路径
     * @param callback    回调接口
     * @param error       错误信息
     * @throws Exception 处理异常
     */
    private static void onLoadFailed(String templateUrl, Callback callback, Throwable error) throws Exception {
        Log.e("LoadLynxTemplateProvider", "加载模板失败: " + templateUrl, error);
        // A Throwable with a null message still gives the callback readable text through the fixed
        // unknown-error fallback.
        String errorMessage = "加载模板失败: " + (error.getMessage() != null ? error.getMessage() : "未知错误");
        callback.onFailed(errorMessage);
    }

    /**
     * 从assets目录读取文件内容
     *
     * @param FileName 文件名
     * @return 文件字节数据
     * @throws IOException IO异常
     */
    private byte[] readAssetBytes(String FileName) throws IOException {
        // try-with-resources closes both streams on success and on failure; a missing asset makes
        // open throw an IOException.
        try (InputStream inputStream = context.getAssets().open(FileName);
             ByteArrayOutputStream byteStream = new ByteArrayOutputStream()) {

            // Each read returns at most 8192 bytes until it returns -1; for example, a 20,000-byte
            // asset can arrive as 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteStream.write(buffer, 0, bytesRead);
            }

            byte[] result = byteStream.toByteArray();
            Log.d("LoadLynxTemplateProvider", "从assets加载成功: " + FileName + ", 大小: " + result.length + " bytes");
            return result;
        }
    }

    /**
     * 从文件系统读取文件内容
     *
     * @param file 模板文件
     * @return 文件字节数据
     * @throws IOException IO异常
     */
    private byte[] readFileBytes(File file) throws IOException {
        // Same chunked copy as readAssetBytes but from a path; java.nio.file.Files requires
        // Android API level 26 or higher.
        try (InputStream inputStream = Files.newInputStream(file.toPath());
             ByteArrayOutputStream byteStream = new ByteArrayOutputStream()) {

            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteStream.write(buffer, 0, bytesRead);
            }

            byte[] result = byteStream.toByteArray();
            Log.d("LoadLynxTemplateProvider", "从文件加载成功: " + file.getPath() + ", 大小: " + result.length + " bytes");
            return result;
        }
    }

    /**
     * 执行加载模板操作
     *
     * @param templateUrl 模板路径
     * @param callback    加载结果回调
     */
    @Override
    public void loadTemplate(String templateUrl, Callback callback) {
        // A path that StringHelper.isNullOrEmpty rejects fails at once on the calling thread,
        // before any observer or background work exists.
        if (StringHelper.isNullOrEmpty(templateUrl)) {
            callback.onFailed("模板路径为空");
            return;
        }
        DisposableSingleObserver<byte[]> observer = new DisposableSingleObserver<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // delete removes the observer from the set without disposing it, so the set does
                // not keep finished loads.
                compositeDisposable.delete(this);
                // A Single observer cannot signal an error after onSuccess, so an exception thrown
                // by the callback goes to the global RxJava error handler rather than being lost.
                try {
                    onLoadSuccess(callback, bytes);
                } catch (Throwable t) {
                    RxJavaPlugins.onError(t);
                }
            }

            @Override
            public void onError(Throwable error) {
                compositeDisposable.delete(this);
                try {
                    onLoadFailed(templateUrl, callback, error);
                } catch (Throwable t) {
                    RxJavaPlugins.onError(t);
                }
            }
        };
        // The observer is added before subscribing, so it is already in the set when a result
        // arrives and deletes it.
        compositeDisposable.add(observer);

        // 创建异步任务执行加载操作
        Single.fromCallable(() -> loadTemplateBytes(templateUrl))
                .subscribeOn(Schedulers.io())  // 在后台调度器上执行
                .observeOn(AndroidSchedulers.mainThread())  // 在主线程接收结果
                .subscribe(observer);
    }
}
