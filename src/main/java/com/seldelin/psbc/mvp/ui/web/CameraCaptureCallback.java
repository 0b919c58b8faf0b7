/*
 * Handles the outcome of the camera permission request that WebActivity starts from its photo
 * dialog. If nothing was denied and FileUtil reports enough storage, it starts an image-capture
 * intent with request code 10000. The intent writes to a JPEG in the public Pictures directory,
 * named by the current time in milliseconds.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.seldelin.psbc.util.FileUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

import java.io.File;
import java.util.List;

class CameraCaptureCallback implements OnPermissionCallback {

    private final WebActivity activity;

    CameraCaptureCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
        if (!deniedList.isEmpty()) {
            XXPermissions.isDoNotAskAgainPermissions(activity, deniedList);
            return;
        }
        launchCamera(activity);
    }

    private void launchCamera(WebActivity activity) {
        if (!FileUtil.hasEnoughStorage()) {
            return;
        }
        File photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File photoFile = new File(photoDir.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
        // Set before launching because the result for code 10000 brings no path back, and
        // onActivityResult hands photoPath to the page's file chooser.
        activity.photoPath = photoFile.getAbsolutePath();
        Uri photoUri = FileUtil.getUriForFile(photoFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(cameraIntent, 10000);
    }
}
