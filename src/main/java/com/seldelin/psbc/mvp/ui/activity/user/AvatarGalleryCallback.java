/*
 * Opens the system picture picker once permission is granted. activity must be set before this
 * callback runs, because the picker is started for result on it. The other callbacks add nothing
 * beyond the superclass.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.content.Intent;
import android.provider.MediaStore;

import com.seldelin.psbc.util.FileUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;

/**
 * Gallery permission callback. 10001 must equal UserInfoActivity.REQUEST_GALLERY. If storage is
 * not writable, nothing happens and no toast is shown.
 */
class AvatarGalleryCallback extends PermissionResultAdapter {

    UserInfoActivity activity;

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        if (FileUtil.isSdCardWritable()) {
            // ACTION_PICK on the external images URI lets the user choose an existing photo, so
            // unlike the camera flow no output file or photoPath is prepared.
            final Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 10001);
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
