/*
 * Catches uncaught exceptions for the whole process. It sends a short text report, built from
 * device fields and the exception's class and message, to the server, then ends the process about
 * 4000 ms later. init must run once with a Context: it stores the application context, installs
 * this object as the default handler while keeping the previous one, and picks a log directory.
 * uncaughtException then calls reportCrash, which builds the text and hands it to uploadLog, and
 * after that calls scheduleExit, which starts the delayed exitApp.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import app.di.ApiClient;
import app.di.RequestUtil;

import com.seldelin.psbc.mvp.bean.BaseBean;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.CallbackObserver;
import rx.RxSchedulers;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Double-checked lazy singleton; volatile lets threads that skip the lock see a fully
     * constructed object.
     */
    private static volatile CrashHandler instance;
    /**
     * Handler that was installed before init ran; it is called only for a null throwable.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private File logDir;
    private Context appContext;
    /**
     * Bound to the main looper when the object is constructed, so scheduleExit's postDelayed runs
     * on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String path) {
        // A non-null appContext marks init as done, so a second call keeps the first handler chain
        // and directory.
        if (appContext != null) {
            Log.w("CrashHandler", "CrashHandler 已初始化，请勿重复调用");
            return;
        }
        // This must be set before initLogDir runs, because initLogDir reads it.
        appContext = context.getApplicationContext();
        // 保存系统默认异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置自定义异常处理器为默认异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        // 初始化日志目录（优先外部存储，失败则用内部缓存）
        initLogDir(path);

        Log.d("CrashHandler", "CrashHandler 初始化完成，日志目录：" + logDir.getAbsolutePath());
    }

    /**
     * 初始化日志目录（优先使用外部存储，失败则用内部缓存目录）
     */
    private void initLogDir(String path) {
        // 优先用外部存储的应用私有目录
        if(path != null && !path.isEmpty()){
            logDir = new File(appContext.getExternalFilesDir(null), path);
        }else{
            logDir = new File(appContext.getExternalFilesDir(null), "crash_logs");
        }
        // When mkdirs fails, the directory falls back to crash_logs under the internal cache dir;
        // the result of the fallback's mkdirs is not checked.
        if (!logDir.exists() && !logDir.mkdirs()) {
            Log.e("CrashHandler", "日志目录创建失败，使用内置缓存目录");
            logDir = new File(appContext.getCacheDir(), "crash_logs");
            logDir.mkdirs();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // 空值校验，避免无效调用
        if (throwable == null) {
            // This is the only branch that hands off to the saved default handler; a non-null
            // throwable goes to scheduleExit instead.
            Log.w("CrashHandler", "捕获到空异常，交给系统处理");
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
            return;
        }
        // If reportCrash throws, scheduleExit is skipped and the handler returns after logging,
        // without ending the process.
        try {
            reportCrash(throwable);
            scheduleExit(thread);
        } catch (Exception e) {
            Log.e("CrashHandler", "处理崩溃异常时出错", e);
        }
    }

    /**
     * 生成崩溃信息并上传
     */
    private void reportCrash(Throwable throwable) {
        // 拼接设备信息（方便定位）
        String deviceInfo = String.format(
                "品牌：%s\nAndroid版本：%s\nAndroid SDK版本：%s\n应用包名：%s\n应用版本：%s",
                Build.BRAND,
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT,
                appContext.getPackageName(),
                "2.1.7"
        );

        // 拼接异常类型和原因
        StringBuffer crashBuffer = new StringBuffer();
        // Only the top-level throwable's class name and message are reported, with no stack trace
        // or cause; a null message appears as the text null.
        String exceptionType = throwable.getClass().getName(); // 异常类型
        String exceptionMsg = throwable.getMessage();          // 异常原因
        crashBuffer.append("异常类型：" + exceptionType + "\n");
        crashBuffer.append("异常原因：" + exceptionMsg + "\n");

        String crashInfo = deviceInfo + "\n\n" + crashBuffer.toString();

        // Passing null means uploadLog's success branch deletes no file.
        uploadLog(crashInfo, null);
    }

    private void uploadLog(String info, File logFile) {
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("data", info);
        // RequestUtil wraps the map together with the number 121, and the returned string is sent
        // as a JSON body to uploadCrashLog.
        String baseRequestStr = RequestUtil.buildRequestWithMap(121, parameterMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), baseRequestStr.toString());
        // Nothing in this class waits for these callbacks, so a response that arrives after
        // exitApp is never logged.
        ApiClient.getInstance().getApiService().uploadCrashLog(body)
                .compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(new ResultCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        Log.d("CrashHandler", "日志上传成功，服务器响应：" + result);
                        // 上传成功后删除日志文件
                        if (logFile != null && logFile.exists() && logFile.delete()) {
                            Log.d("CrashHandler", "上传成功，删除日志文件：" + logFile.getName());
                        }
                    }

                    @Override
                    public void beforeRequest(Disposable disposable) {
                    }

                    @Override
                    public void onError(String message) {
                        Log.e("CrashHandler", "日志上传失败" + message);
                    }
                }));
    }

    /**
     * 延迟退出应用
     */
    private void scheduleExit(Thread thread) {
        // The exit runs on the main looper 4000 ms later. A crash of the main thread has stopped
        // that looper, so then a separate thread waits instead.
        if (thread != Looper.getMainLooper().getThread()) {
            mainHandler.postDelayed(() -> {
                exitApp();
            }, 4000);
            return;
        }
        // An interrupt ends the sleep early, and the exit then runs at once.
        new Thread(() -> {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException ignored) {
            }
            exitApp();
        }).start();
    }

    /**
     * 退出应用（彻底杀死进程）
     */
    private static void exitApp() {
        Log.d("CrashHandler", "延迟退出应用");
        // 杀死当前进程
        Process.killProcess(Process.myPid());
        // 退出虚拟机
        System.exit(1);
    }

}
