/*
 * Reacts to the result of a permission request for taking an avatar photo with the camera. When
 * permission is granted and the SD card is writable, it picks a new file in the public pictures
 * directory and records its path and Uri on the owning UserInfoActivity. It then starts the camera
 * with request code 10000, and UserInfoActivity.onActivityResult compresses and uploads that file.
 * Without writable storage it shows a toast and calls cancelUpload instead.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.seldelin.psbc.R;
import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;

import java.io.File;

class AvatarCameraCallback extends PermissionResultAdapter {

    /**
     * Must be set before any callback runs, because onPermissionGranted writes photoPath and
     * photoUri into it.
     */
    UserInfoActivity activity;

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        if (FileUtil.isSdCardWritable()) {
            // Let the camera write the photo to a new file in the public pictures directory
            File pendingFile;
            File dir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            String path = dir.getAbsolutePath();
            // The name is the current time in milliseconds, so a time of 1234567 gives
            // 1234567.jpg.
            pendingFile = new File(path, System.currentTimeMillis() + ".jpg");
            // The activity later reads the photo from photoPath, not from the Intent the camera
            // returns.
            activity.photoPath = pendingFile.getAbsolutePath();
            activity.photoUri = FileUtil.getFileUriCompat(pendingFile);
            final Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
            activity.startActivityForResult(takeIntent, 10000);
        } else {
            ToastUtil.showToast(activity.getString(R.string.no_sd_card));
            activity.cancelUpload();
        }
    }

    @Override
    public void onPermissionDenied(String... permissions) {
        super.onPermissionDenied(permissions);
    }

    @Override
    public void onPermissionsGranted(String... permissions) {
    }

    @Override
    public void onShowRationale(String... permissions) {
    }
}
