/*
 * Shows the user's profile and uploads a new avatar. AvatarCameraCallback stores a target file in
 * photoPath and starts the camera with code 10000, and the gallery returns with code 10001.
 * onActivityResult turns the chosen path into a Uri, and compressAndUpload shrinks the image with
 * Luban into the public pictures directory. The compressed file is then sent Base64-encoded
 * through UpdateUserInfoPresenter.netUpdateImg. The presenter answers with onUpdateSuccess, which
 * shows the kept file, or with onUpdateFailed, and both close the loading indicator.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.presenter.UpdateUserInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.ShapeImageView;
import com.seldelin.psbc.widget.TitleBarView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import contract.UpdateUserInfoView;

public class UserInfoActivity extends BaseActivity implements UpdateUserInfoView {
    /**
     * These codes must match the literals 10000 and 10001 that AvatarCameraCallback and
     * AvatarGalleryCallback pass when they start the camera and the gallery.
     */
    private final static int REQUEST_CAPTURE = 10000;
    private final static int REQUEST_GALLERY = 10001;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.iv_avatar)
    ShapeImageView ivAvatar;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.tv_name)
    TextView tvNickname;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @Inject
    UpdateUserInfoPresenter updateUserInfoPresenter;

    /**
     * Written by AvatarCameraCallback before the camera starts. onActivityResult reads photoPath
     * back for REQUEST_CAPTURE.
     */
    Uri photoUri;
    String photoPath;
    private String avatarPath;
    /**
     * onUpdateSuccess chooses its refresh by this value: 0 reloads the avatar, and 1 rereads the
     * nickname.
     */
    private int updateType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return updateUserInfoPresenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        User user = AppUtils.getUser();
        String phone = user.getTelephone();
        // Mask the middle digits of an 11-digit phone number
        if (phone.length() == 11) {
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
        tvNickname.setText(user.getNickName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for any other request code does nothing, while RESULT_CANCELED from any
        // request calls cancelUpload.
        if (resultCode == RESULT_OK && requestCode == REQUEST_GALLERY) {
            if (data == null) {
                return;
            }
            // FileUtil.getFilePath turns the picked image's Uri into a file path, and loadImageUri
            // turns it back into a Uri.
            loadImageUri(FileUtil.getFilePath(data.getData()), this::onGalleryResult);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE) {
            // The camera wrote to photoPath, which was set before launch or restored from saved
            // state, so data is not read.
            loadImageUri(photoPath, this::onCameraResult);
        } else if (resultCode == RESULT_CANCELED) {
            cancelUpload();
        }
    }

    /**
     * Observable.just emits on an io thread, but observeOn comes before map, so getUriFromPath and
     * the callback both run on the main thread.
     */
    private void loadImageUri(String path, Consumer<Uri> callback) {
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FileUtil::getUriFromPath)
                .subscribe(callback);
    }

    private void onGalleryResult(Uri uri) throws Exception {
        handleImageUri(uri);
    }

    private void onCameraResult(Uri uri) throws Exception {
        handleImageUri(uri);
    }

    private void handleImageUri(Uri uri) {
        // Only the Uri's path part is used as the file path to compress.
        compressAndUpload(new File(uri.getPath()).getPath());
    }

    private void compressAndUpload(String path) {
        File dir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        String wxShareDir = dir.getAbsolutePath();
        // ignoreBy(100) leaves images below 100 KB uncompressed. Larger images are written
        // compressed into the public pictures directory, and the listener receives the resulting
        // file.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(wxShareDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Kept so onUpdateSuccess can show this compressed file once the upload
                        // succeeds.
                        avatarPath = file.getPath();
                        // The loading indicator opens only here, after compression, so
                        // onUpdateSuccess and onUpdateFailed have one to close.
                        showLoading("正在上传头像");
                        String base64 = MiscUtils.encodeFile(file);
                        updateUserInfoPresenter.netUpdateImg(base64);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends with this toast: no upload starts and no
                        // loading indicator is open.
                        ToastUtil.showToast("图片处理失败");
                    }
                }).launch();
    }

    @Override
    public void onUpdateSuccess() {
        hideLoading();
        if (updateType == 0) {
            // The application context keeps this load from being tied to the activity's lifecycle.
            // A failed load shows holder_user_icon.
            Glide.with(UiUtils.getAppContext())
                    .load(avatarPath)
                    .placeholder(R.mipmap.holder_user_icon)
                    .error(R.mipmap.holder_user_icon)
                    .into(ivAvatar);
        } else if (updateType == 1) {
            SpUtils spUtils = SpUtils.getInstance();
            tvNickname.setText(spUtils.getString("nickname"));
        }
    }

    @Override
    public void onUpdateFailed() {
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SpUtils spUtils = SpUtils.getInstance();
        // Each time the screen resumes, the nickname is reread from the stored "nickname" value
        // instead of the cached user that initData used.
        tvNickname.setText(spUtils.getString("nickname"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera's target path in case the activity is recreated while the camera app is
        // open. onRestoreInstanceState falls back to the current value when the key is absent.
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photo_path", photoPath);
    }

    final void cancelUpload() {
        // Only shows a toast; no fields are reset here.
        ToastUtil.showToast("取消上传");
    }
}
