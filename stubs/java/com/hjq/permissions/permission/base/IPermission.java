// Stand-in for XXPermissions (com.hjq.permissions), which is not served here: one runtime permission.
package com.hjq.permissions.permission.base;

public interface IPermission {

    /** The Android permission name, e.g. android.permission.CAMERA. */
    String getPermissionName();
}
