/*
 * Records a short video, compresses it and uploads it for the userId passed in the launching
 * intent. Tapping the upload image asks for camera and storage permissions and opens the recorder
 * with request code 1019, and onActivityResult picks up the saved file. startCompress runs
 * compressVideo on an io thread and delivers the compressed path on the main thread, where it is
 * stored and previewed. The next button uploads that path through the presenter, and showAccountId
 * deletes the raw recording and forwards the intent to AccountBankNoActivity.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.bean.event.VideoFile;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.permission.PermissionUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;
import com.seldelin.psbc.widget.TitleBarView;
import com.hw.videoprocessor.VideoProcessor;
import com.jakewharton.rxbinding3.view.RxView;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import contract.BankSignView;

public class AccountUploadFacePicActivity extends BaseActivity implements BankSignView {
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    @BindView(R.id.iv_upload_front)
    ImageView ivUploadFront;
    @BindView(R.id.iv_pic_front)
    ImageView ivPicFront;

    @BindView(R.id.btn_next)
    Button btnNext;

    @Inject
    BankSignPresenter bankSignPresenter;
    /**
     * recordPath is the raw recorder output, deleted in showAccountId; videoPath is the compressed
     * copy that onNextClick requires and uploads.
     */
    private String recordPath;
    private String videoPath;
    /**
     * Both come from the launching intent; cardInfo is put back unchanged on the intent passed to
     * the next screen.
     */
    String userId;
    IdPicInfo cardInfo;

    @SuppressLint("CheckResult")
    private void requestRecordVideo() {
        PermissionUtil.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionResultAdapter() {
            @Override
            public void onGranted() {
                super.onGranted();
                // 创建属于相机的配置类
                CameraSetting cameraSetting = new CameraSetting();
                cameraSetting.mimeTypeSet(MimeType.ofVideo());
                cameraSetting.duration(3);
                cameraSetting.minDuration(1000);
                cameraSetting.isClickRecord(true);
                GlobalSetting globalSetting = MultiMediaSetting.from(AccountUploadFacePicActivity.this).choose(MimeType.ofVideo());
                globalSetting.cameraSetting(cameraSetting);
                // Saves through the app's fileprovider authority into a video directory and
                // returns under request code 1019, the code onActivityResult checks.
                globalSetting.allStrategy(new SaveStrategy(true, getPackageName() + ".fileprovider", "video"))
                        .maxSelectablePerMediaType(null, 0, 1, 0, 0, 0, 0).forResult(1019);
            }

            @Override
            public void onDenied(String... permissions) {
                super.onDenied(permissions);
            }

            @Override
            public void onDeniedWithNeverAsk(String... permissions) {

            }

            @Override
            public void onRationalShow(String... permissions) {

            }
        });
    }

    /**
     * 压缩视频：码率降为原来的1/4
     */
    @SuppressLint("CheckResult")
    private void compressVideo(String path, ObservableEmitter emitter) throws Exception {
        // Released in the finally block whether compression succeeds or throws.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            // parseInt throws when the bitrate entry is absent or not numeric. The catch below
            // passes the exception to the emitter.
            int bit = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            File fileParent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String absolutePath = fileParent.getAbsolutePath();
            // Output is a millisecond-timestamped .mp4 in the public Pictures directory.
            String videoPath = new File(absolutePath, System.currentTimeMillis() + ".mp4").getPath();

            // Target bitrate is a quarter of the source, using integer division: 8000000 becomes
            // 2000000 and 10000001 becomes 2500000.
            VideoProcessor.processor(getApplication()).input(path).bitrate(bit / 4).output(videoPath).progressListener(progress -> {
                // progress 取值 0.0~1.0，达到100%时发出结果
                int progress1 = (int) (progress * 100);
                // Emits only when the truncated percentage is exactly 100; progress 0.996 gives 99
                // and emits nothing.
                if (progress1 == 100) {
                    emitter.onNext(new VideoFile(videoPath));
                    emitter.onComplete();
                }
            }).process();
        } catch (Exception ex) {
            ex.printStackTrace();
            // tryOnError does nothing if the stream has already ended or been disposed.
            emitter.tryOnError(ex);
        } finally {
            media.release();
        }
    }

    private void onUploadClick(Unit unit) throws Exception {
        requestRecordVideo();
    }

    private void onNextClick(View view) {
        // Uploading needs a finished compression; the raw recording alone is not enough.
        if (StringUtils.isEmpty(videoPath)) {
            ToastUtil.showToast("请上传您本人正面视频");
            return;
        }
        // Uploads the compressed copy, not the raw recording.
        bankSignPresenter.uploadFaceVideo(userId,videoPath);
    }

    @Override
    public void showAccountId(AccountId accountId) {
        hideLoading();
        FileUtil.deleteFileByPath(recordPath);
        Intent intent = getIntent();
        intent.putExtra("card_info_key",cardInfo);
        intent.setClass(AccountUploadFacePicActivity.this, AccountBankNoActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return bankSignPresenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        cardInfo = (IdPicInfo) getIntent().getSerializableExtra("card_info_key");
        // Each tap emits a Unit that onUploadClick ignores before starting the permission request.
        RxView.clicks(ivUploadFront).subscribe(this::onUploadClick);
        btnNext.setOnClickListener(this::onNextClick);

        ((App) getApplication()).register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data for request code 1019 counts; a cancelled recording
        // leaves recordPath and videoPath unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1019) {
            List<LocalFile> savePath = MultiMediaSetting.obtainLocalFileResult(data);
            if (ListUtils.isNotEmpty(savePath)) {
                // Only the first returned file is used.
                recordPath = savePath.get(0).getPath();
                Log.e("视频录制", "video:" + FileUtil.getFileSize(recordPath, 3) + "mb" + ",path:" + recordPath);
                showLoading("正在压缩...");
                startCompress(recordPath);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void startCompress(String path) {
        // subscribeOn(io) runs compressVideo and its blocking process call off the main thread,
        // and observeOn(mainThread) brings results back before they touch views. The order of
        // these two operators does not change that.
        Observable.<VideoFile>create(emitter -> compressVideo(path, emitter)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<VideoFile>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VideoFile videoFile) {
                // Hides the loading shown in onActivityResult, then stores the compressed path and
                // previews one frame of it.
                hideLoading();
                videoPath = videoFile.getFilePath();
                Log.e("视频压缩", "video:" + FileUtil.getFileSize(videoPath, 3) + "mb" + ",path:" + videoPath);
                Bitmap videoFrame = FileUtil.getVideoFrame(videoPath);
                ivPicFront.setImageBitmap(videoFrame);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged, the loading indicator is hidden and the user is told.
                Log.d("视频", "onError = " + e.getMessage());
                hideLoading();
                ToastUtil.showToast("视频压缩失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the App registration at the end of initData.
        super.onDestroy();
        ((App) getApplication()).unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_upload_face;
    }
}
