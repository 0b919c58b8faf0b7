// Stand-in for XXPermissions (com.hjq.permissions), which is not served here.
// The app uses two generations of this callback: onResult(granted, denied) and the older
// onGranted/onDenied with permission names. Every request ends in onResult, which by default
// reports to the older pair, so either kind of override is called.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public interface OnPermissionCallback {

    default void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
        if (!grantedList.isEmpty()) {
            onGranted(names(grantedList), deniedList.isEmpty());
        }
        if (!deniedList.isEmpty()) {
            onDenied(names(deniedList), XXPermissions.lastDeniedForever);
        }
    }

    /** all: every requested permission was granted. */
    default void onGranted(@NonNull List<String> permissions, boolean all) {
    }

    /** never: at least one of them was denied with "don't ask again". */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }

    /** The lambda form of onResult, for request((granted, denied) -> ...). */
    interface OnResult {
        void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList);
    }

    static List<String> names(List<IPermission> permissions) {
        List<String> names = new ArrayList<>();
        for (IPermission permission : permissions) {
            names.add(permission.getPermissionName());
        }
        return names;
    }
}
