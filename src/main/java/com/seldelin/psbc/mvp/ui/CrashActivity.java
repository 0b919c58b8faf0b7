/*
 * Shows the crash report passed in the launching intent, uploads it to the server and offers
 * buttons to restart or end the app. initData reads the "crashInfo" extra, sets it as the content
 * text and starts the upload. Each button then leaves the screen, either by restarting through
 * UserDataUtils or by killing the process.
 */
package com.seldelin.psbc.mvp.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;

import rx.CallbackObserver;
import rx.RxSchedulers;

import app.di.ApiClient;
import app.di.RequestUtil;

public class CrashActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_restart)
    Button btnRestart;
    @BindView(R.id.btn_exit)
    Button btnExit;

    /**
     * Holds the "crashInfo" extra; it is null when the intent has no such extra and is then passed
     * on as null to setText and to the upload.
     */
    private String crashInfo;

    @Override
    public Presenter createPresenter() {
        // No presenter backs this screen; the upload talks to ApiClient directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crashInfo = getIntent().getStringExtra("crashInfo");
        tvContent.setText(crashInfo);
        //  上传崩溃日志到服务器
        uploadCrashLog(crashInfo, null);


        // Each handler receives the clicked View, which it passes to SensorsDataAutoTrackHelper
        // for click tracking.
        btnRestart.setOnClickListener(this::restartApp);
        btnExit.setOnClickListener(this::exitApp);
    }

    @SensorsDataInstrumented
    private void restartApp(View v) {
        // The restart goes through the application context, and then this crash screen is
        // finished.
        UserDataUtils.restartApp(App.getAppContext());
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void exitApp(View v) {
        // Ends the app by killing its own process id and exiting with status 1.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initViews() {

    }

    private void uploadCrashLog(String str, File logFile) {
        // The crash text travels under the "data" key; RequestUtil turns the map into a JSON
        // string, which is sent to reportCrash as an application/json body.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("data", str);
        String request = RequestUtil.buildRequestWithMap(121, requestMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                request.toString());
        ApiClient.getInstance().getApiService().reportCrash(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean>() {


                    @Override
                    public void beforeRequest(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        Log.d("CrashHandler", "日志上传成功，服务器响应：" + baseBean);

                        // The log file is removed only after a successful upload, and only when
                        // one was given and still exists; a failed delete is not logged.
                        if (logFile != null && logFile.exists()) {
                            boolean deleted = logFile.delete();
                            if (deleted) {
                                Log.d("CrashHandler", "上传成功，删除日志文件：" + logFile.getName());
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("CrashHandler", "日志上传失败" + error);
                    }
                }));
    }
}
