/*
 * Presents an available app update and, on request, downloads the APK and hands it to the
 * installer, then reports the outcome to the RxBus listener in SplashActivity as an Update event.
 * The download runs on OkHttp's background thread and reports through postDownloadState, whose
 * Handler carries each state to handleDownloadMessage on the main thread: 0 starts the download, 1
 * shows percent, 2 installs, 3 shows an error. Install posts Update(1), cancel and errors post
 * Update(0), each of these finishes the activity, and back is disabled so one of them must be
 * chosen.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.app.Activity;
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
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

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
    @BindView(R.id.opt_layout)
    LinearLayout optLayout;
    @BindView(R.id.update_info)
    TextView updateInfo;
    /**
     * Created lazily by the first postDownloadState call, which comes from onUpdateClick on the UI
     * thread, so it is tied to the main looper and the download thread can post to it.
     */
    private Handler handler;
    private Version version;

    private void downloadApk() {
        // version.getPath() is used as the download URL.
        Request request = new Request.Builder().url(version.getPath()).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                postDownloadState(3, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                File file;
                long fileSize;
                long totalSize = 0;
                InputStream is = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[2048];
                int len;
                try {
                    // A non-successful status reports state 3 with the HTTP status code as the
                    // message.
                    if (!response.isSuccessful()) {
                        response.close();
                        postDownloadState(3, response.code());
                        return;
                    }
                    is = response.body().byteStream();
                    // contentLength() is -1 when the server sends no length, in which case no
                    // progress updates are posted.
                    fileSize = response.body().contentLength();
                    // Saved as versionCode + ".apk" in the app's external "apk" directory; an
                    // earlier copy is deleted first so old bytes never mix into the new file.
                    file = new File(getExternalFilesDir("apk").getAbsolutePath(), version.getVersionCode() + ".apk");
                    FileUtil.deleteFile(file);
                    file.createNewFile();

                    fos = new FileOutputStream(file);
                    // isDestroyed is checked before each read so the transfer stops once the
                    // screen is gone.
                    while (!UpdateActivity.this.isDestroyed() && (len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        totalSize += len;
                        // Float math avoids integer division; for example 1024 of 4096 bytes gives
                        // 0.25 * 100 = 25. One progress message is posted per chunk of up to 2048
                        // bytes.
                        if (fileSize > 0)
                            postDownloadState(1, (int) (1.0f * totalSize / fileSize * 100));
                    }
                    fos.flush();
                    // If the screen was destroyed mid-download, no completion state is posted.
                    if (UpdateActivity.this.isDestroyed())
                        return;
                    postDownloadState(2, file);
                } catch (Exception e) {
                    // Any exception while opening or writing the file reports state 3 with its
                    // message.
                    postDownloadState(3, e.getMessage());
                } finally {
                    // Streams are closed whether the copy succeeded, failed or was cut short.
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });
    }

    /**
     * Update(1) makes SplashActivity finish too, leaving the installer in front.
     */
    private void installApk(String apkPath) {
        AppUtils.openFile(this, new File(apkPath));
        RxBus.getInstance().post(new Update(1));
        finish();
    }

    private void onCancelClick(View view) {
        RxBus.getInstance().post(new Update(0));
        finish();
    }

    /**
     * Routed through postDownloadState so the first call creates the Handler on the UI thread
     * before the download thread needs it.
     */
    private void onUpdateClick(View view) {
        postDownloadState(0, 0);
    }

    // 0: 开始下载 1: 下载进度 2: 下载完成 3: 下载出错
    private boolean handleDownloadMessage(Message msg) {
        switch (msg.what) {
            case 0:
                optLayout.setVisibility(View.GONE);
                updateInfo.setVisibility(View.VISIBLE);
                updateInfo.setText("下载中...0%");

                downloadApk();
                break;
            case 1:
                updateInfo.setText("下载中..." + msg.obj + "%");
                break;
            case 2:
                installApk(msg.obj.toString());
                break;
            case 3:
                ToastUtil.showToast("下载apk时出错。" + msg.obj);
                RxBus.getInstance().post(new Update(0));
                finish();
                break;
        }
        // Returning true tells Handler the message was consumed, so its own handleMessage is not
        // called.
        return true;
    }

    private void postDownloadState(int state, Object obj) {
        if (handler == null)
            handler = new Handler(this::handleDownloadMessage);
        handler.sendMessage(Message.obtain(handler, state, obj));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update);

        // Fills the @BindView fields; tvContent is used right below, so binding must come first.
        ButterKnife.bind(this);

        version = (Version) getIntent().getSerializableExtra("version");
        // The version extra must be present; it is dereferenced here and later for the download
        // URL and file name.
        tvContent.setText(version.getContent());

        btnCancel.setOnClickListener(this::onCancelClick);
        btnUpdate.setOnClickListener(this::onUpdateClick);
    }

    // 屏蔽返回键，只能通过按钮选择
    @Override
    public void onBackPressed() {
    }
}
