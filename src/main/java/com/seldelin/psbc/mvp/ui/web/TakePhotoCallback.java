/*
 * Permission callback that, when the camera permission comes back with no denials and storage
 * suffices, creates a target file in the public Pictures directory. It records that file's path on
 * the activity and launches the camera with request code 10000. onActivityResult later passes the
 * recorded path to the page's upload callback.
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

class TakePhotoCallback implements OnPermissionCallback {

    private final WebDemoActivity activity;
    TakePhotoCallback(WebDemoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {

        if (!deniedList.isEmpty()) {
            XXPermissions.isDoNotAskAgainPermissions(activity, deniedList);
            return;
        }
        // Without enough storage, nothing is launched and no path is recorded.
        if ( FileUtil.hasEnoughStorage()) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            // The file is named by the current time in milliseconds, as in <millis>.jpg, so each
            // capture gets a new file name.
            File file = new File(path, System.currentTimeMillis() + ".jpg");
            // The path is stored on the activity before launching because the request 10000
            // handler reads photoPath rather than the returned intent.
            activity.photoPath = file.getAbsolutePath();
            Uri filUri = FileUtil.getUriForFile(file);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, filUri);
            activity.startActivityForResult(intent, 10000);
        }
    }
}
