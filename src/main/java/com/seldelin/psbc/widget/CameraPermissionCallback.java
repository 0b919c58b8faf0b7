/*
 * Receives the result of the camera permission request made by SearchOrderDialog. It starts the
 * dialog's scan only when no permission was denied. If any permission was denied, it instead
 * passes the activity and the denied list to XXPermissions.isDoNotAskAgainPermissions.
 */
package com.seldelin.psbc.widget;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

class CameraPermissionCallback implements OnPermissionCallback {

    final SearchOrderDialog dialog;

    CameraPermissionCallback(SearchOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(@NonNull List<IPermission> granted, @NonNull List<IPermission> denied) {
        if (!denied.isEmpty()) {
            XXPermissions.isDoNotAskAgainPermissions(dialog.activity, denied);
        } else {
            dialog.startScan();
        }
    }


}
