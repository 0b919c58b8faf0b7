// Stand-in for the bank face-verification web module (com.brinevik.mbank.mylibrary), whose
// outside classes are not in the tree or served here.
// It asks Android through the XXPermissions stand-in (com.hjq.permissions), which this permission
// helper of the module is a copy of.
package com.brinevik.mbank.mylibrary.utils.permissions;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public final class PermissionsManager {
    private final XXPermissions request;

    private PermissionsManager(Activity activity) {
        request = XXPermissions.with(activity);
    }

    public static PermissionsManager with(Activity activity) {
        return new PermissionsManager(activity);
    }

    public PermissionsManager permissions(String... names) {
        request.permission(names);
        return this;
    }

    public void request(OnPermission callback) {
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                callback.onGranted(permissions, all);
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                callback.onDenied(permissions, never);
            }
        });
    }

    public static void openSettings(Context context) {
        XXPermissions.startPermissionActivity(context);
    }
}
