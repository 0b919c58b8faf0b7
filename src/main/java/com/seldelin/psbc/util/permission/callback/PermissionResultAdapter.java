package com.seldelin.psbc.util.permission.callback;

/**
 * Result of a PermissionUtil request. Override what is needed; each outcome is reported under
 * every name the screens use for it.
 */
public class PermissionResultAdapter {

    /** Every requested permission is granted. */
    public void onGranted() {
    }

    public void onPermissionGranted() {
    }

    public void onPermissionsGranted(String... permissions) {
    }

    /** Some were denied; they may be asked for again. */
    public void onDenied(String... permissions) {
    }

    public void onPermissionDenied(String... permissions) {
    }

    /** Some were denied with "don't ask again"; only the system settings can grant them now. */
    public void onNeverAsk(String... permissions) {
    }

    public void onDeniedForever(String... permissions) {
    }

    public void onDeniedWithNeverAsk(String... permissions) {
    }

    public void onPermissionDeniedForever(String... permissions) {
    }

    /** Some were denied before, so the user should be told why they are needed; the request goes on. */
    public void onRationale(String... permissions) {
    }

    public void onShowRationale(String... permissions) {
    }

    public void onRationaleShow(String... permissions) {
    }

    public void onRationalShow(String... permissions) {
    }

    public void onPermissionRationale(String... permissions) {
    }
}
