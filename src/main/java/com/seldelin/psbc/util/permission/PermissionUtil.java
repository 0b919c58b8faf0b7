/*
 * Runs runtime permission requests through XXPermissions and reports the outcome to a
 * PermissionResultAdapter under every alias callback. When the context is an Activity, permissions
 * that need a rationale are reported first, and the request then goes ahead anyway. A grant is
 * reported only when every permission is granted, and a denial splits into permanent and retryable
 * cases. Callers reach it through the lazily created singleton.
 */
package com.seldelin.psbc.util.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.seldelin.psbc.App;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests reported to a PermissionResultAdapter.
 */
public class PermissionUtil {
    private static PermissionUtil instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    public void requestPermissions(Context context, String[] permissions, PermissionResultAdapter callback) {
        // shouldShowRequestPermissionRationale needs an Activity, so with an application context
        // the rationale step is skipped.
        if (context instanceof Activity) {
            List<String> rationale = new ArrayList<>();
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    rationale.add(permission);
                }
            }
            // The same array goes to all five rationale aliases before the system dialog appears.
            // The request is not held back for them.
            if (!rationale.isEmpty()) {
                String[] names = rationale.toArray(new String[0]);
                callback.onRationale(names);
                callback.onShowRationale(names);
                callback.onRationaleShow(names);
                callback.onRationalShow(names);
                callback.onPermissionRationale(names);
            }
        }
        XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> granted, boolean all) {
                // When only some permissions are granted, no grant callback runs here.
                if (all) {
                    callback.onGranted();
                    callback.onPermissionGranted();
                    callback.onPermissionsGranted(granted.toArray(new String[0]));
                }
            }

            @Override
            public void onDenied(@NonNull List<String> denied, boolean never) {
                String[] names = denied.toArray(new String[0]);
                // When never is set, the whole denied list goes to the four permanent-denial
                // aliases; otherwise it goes to the two plain denial aliases.
                if (never) {
                    callback.onNeverAsk(names);
                    callback.onDeniedForever(names);
                    callback.onDeniedWithNeverAsk(names);
                    callback.onPermissionDeniedForever(names);
                } else {
                    callback.onDenied(names);
                    callback.onPermissionDenied(names);
                }
            }
        });
    }

    public void request(Context context, String[] permissions, PermissionResultAdapter callback) {
        requestPermissions(context, permissions, callback);
    }

    /**
     * Asks on the activity in front (App.getResumedActivity); with none, nothing can be asked and
     * the current state is reported.
     */
    public void request(String[] permissions, PermissionResultAdapter callback) {
        // With no resumed activity, the application context is used instead, which also skips the
        // rationale step.
        Activity resumed = App.getInstance().getResumedActivity();
        requestPermissions(resumed != null ? resumed : App.getAppContext(), permissions, callback);
    }
}
