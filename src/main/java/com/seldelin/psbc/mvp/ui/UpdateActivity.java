/*
 * Update dialog for the Version passed as the "version" intent extra; it downloads the APK with
 * OkHttp and hands the finished file to the installer. Clicks and the download callback never
 * touch views directly: both call sendStatus, which posts a code to one Handler, and handleMessage
 * turns code 0 into a download start, 1 into a progress text, 2 into install and 3 into an error
 * toast. The outcome is posted on RxBus as Update(1) after install starts and Update(0) on cancel
 * or failure, and the activity then finishes.
 */
package com.seldelin.psbc.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Version;
import com.seldelin.psbc.mvp.bean.event.Update;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import constants.TrackConstants;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateActivity extends Activity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_update)
    TextView btnUpdate;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.opt_layout)
    LinearLayout optLayout;
    @BindView(R.id.update_info)
    TextView updateInfo;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Read from the intent in onCreate and used unchecked there, so the "version" extra is a
     * precondition.
     */
    private Version version;

    /**
     * Created lazily by the first sendStatus, which comes from the update click on the UI thread,
     * so messages sent later from OkHttp's thread run on the main looper.
     */
    private Handler handler;


    private void downloadApk() {
        // Asking for an uncompressed body keeps OkHttp from transparently unzipping it, so
        // contentLength matches the bytes read and progress can be computed.
        Request request = new Request.Builder()
                .url(version.getPath())
                .addHeader("Accept-Encoding","identity")
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, such as no connection or a timeout, end as code 3 with the
                // exception message.
                sendStatus(3, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // Non-2xx answers are reported with the HTTP code as the message, e.g.
                    // "下载apk时出错。404".
                    if (!response.isSuccessful()) {
                        response.close();
                        sendStatus(3, String.valueOf(response.code()));
                        return;
                    }
                    is = response.body().byteStream();
                    // Is -1 when the server sends no length; the loop then writes the file without
                    // progress messages.
                    long total = response.body().contentLength();
                    // Saved as "<versionCode>.apk" in the app's external "apk" folder; an older
                    // file of the same name is removed first.
                    File file = new File(getExternalFilesDir("apk").getAbsolutePath(), version.getVersionCode() + ".apk");
                    FileUtil.deleteRecursively(file);
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // Checking isDestroyed before each read stops writing once the dialog is gone.
                    while (!isDestroyed()&&(len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: 512000 of 2048000 bytes gives 0.25 * 100 = 25, so
                            // "下载中...25%".
                            int progress = (int) (sum * 1.0f / total * 100);
                            sendStatus(1, progress);
                        }
                    }
                    fos.flush();
                    // Leaving the loop because the activity was destroyed leaves len unequal to
                    // -1, so no install and no error are sent.
                    if (len != -1) {
                        return;
                    }
                    sendStatus(2, file);

                } catch (Exception e) {
                    // Any exception in the copy, including a missing external directory, is
                    // reported as code 3.
                    sendStatus(3, e.getMessage());
                } finally {
                    // Closing runs on every path; an IOException from close leaves onResponse as
                    // its throws clause allows.
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });

    }


    /**
     * Install starts before finish(), and listeners learn through Update(1) that the update was
     * taken.
     */
    private void installApk(String path) {
        UserDataUtils.installApk(this, new File(path));
        RxBus.getInstance().post(new Update(1));
        finish();
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {

        // Update(0) tells listeners the update was declined, the same signal a failed download
        // sends.
        RxBus.getInstance().post(new Update(0));
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    // Back is ignored; the dialog is left through its buttons only.
    @Override
    public void onBackPressed() {
    }

    @SensorsDataInstrumented
    private void onUpdateClick(View view) {
        // Goes through the handler rather than calling downloadApk directly; this first call also
        // creates the handler on the UI thread.
        sendStatus(0, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Codes: 0 start, 1 progress with obj as percent, 2 done with obj as the file, 3 failed with
     * obj as the message; unknown codes are ignored but still consumed.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // start the download
                optLayout.setVisibility(View.GONE);
                updateInfo.setVisibility(View.VISIBLE);
                updateInfo.setText("下载中...0%");
                // Views switch before the request is queued, so the buttons are hidden for the
                // whole download.
                downloadApk();
                break;
            case 1: // progress in percent
                updateInfo.setText("下载中..." + msg.obj + "%");
                break;
            case 2: // download finished, obj is the apk file
                // obj is the File, whose toString gives the path installApk rebuilds a File from.
                String path = msg.obj.toString();
                installApk(path);
                break;
            case 3: // download failed, obj is the error message
                ToastUtils.show("下载apk时出错。" + msg.obj);
                RxBus.getInstance().post(new Update(0));
                finish();
                break;
        }
        return true;
    }

    /**
     * Callable from any thread; Message.obtain reuses pooled messages aimed at this handler.
     */
    private void sendStatus(int what, Object obj) {
        if (handler == null) {
            handler = new Handler(msg -> handleMessage(msg));
        }
        handler.sendMessage(Message.obtain(handler, what, obj));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        // A missing extra makes version null and the next line throws.
        version = (Version) getIntent().getSerializableExtra("version");
        tvContent.setText(version.getContent());
        tvVersion.setText("V" + this.version.getVersion());
        btnCancel.setOnClickListener(view -> onCancelClick(view));
        // The value written is today's date in the given pattern, an underscore, then the version
        // string.
        if(version.getAsmanda()==0){
            // store the date and version of this optional update
            PrefsHelper.getInstance().putString(TrackConstants.UPDATE_PROMPT_DATE, DateUtils.formatNow("yyyy年MM月dd日") + "_" + this.version.getVersion());
        }
        // The whole llUpdate layout is the update target, not btnUpdate.
        llUpdate.setOnClickListener(view -> onUpdateClick(view));
    }
}
