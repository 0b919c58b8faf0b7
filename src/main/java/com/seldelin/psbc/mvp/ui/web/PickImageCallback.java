/*
 * Permission callback that, when the media-images permission comes back with no denials, opens the
 * system gallery for images under request code 10001. WebDemoActivity.onActivityResult then
 * resolves the picked image to a file path for the page's pending upload.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

class PickImageCallback implements OnPermissionCallback {

    private final WebDemoActivity activity;
    PickImageCallback(WebDemoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
        // Any denial stops here: the denied list is passed to the do-not-ask-again check, but no
        // picker is launched.
        if (!deniedList.isEmpty()) {
            XXPermissions.isDoNotAskAgainPermissions(activity, deniedList);
            return;
        }
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");

        activity.startActivityForResult(i, 10001);
    }
}
