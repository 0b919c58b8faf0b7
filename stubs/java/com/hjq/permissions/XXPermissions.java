// Stand-in for XXPermissions (com.hjq.permissions), which is not served here.
// A request really asks Android: permissions not yet held are requested through a headless
// fragment (Activity.requestPermissions), and the answer is reported to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    /** While a result is being reported: whether a denied permission may no longer be asked for. */
    static boolean lastDeniedForever;

    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(IPermission permission) {
        if (permission != null && !permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            permission(PermissionLists.of(name));
        }
        return this;
    }

    public void request(OnPermissionCallback.OnResult callback) {
        request(new OnPermissionCallback() {
            @Override
            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                callback.onResult(grantedList, deniedList);
            }
        });
    }

    /**
     * This stub requires no non-empty list and does no manifest check; XXPermissions itself
     * rejects an empty request and, in debug mode, throws when a permission is not declared in the
     * manifest.
     */
    public void request(OnPermissionCallback callback) {
        List<IPermission> missing = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!isGrantedPermission(context, permission)) {
                missing.add(permission);
            }
        }
        Activity activity = findActivity(context);
        if (missing.isEmpty() || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            report(activity, callback);
            return;
        }
        String[] names = OnPermissionCallback.names(missing).toArray(new String[0]);
        RequestFragment fragment = new RequestFragment();
        fragment.names = names;
        fragment.onAnswer = () -> report(activity, callback);
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    private void report(Activity activity, OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : permissions) {
            (isGrantedPermission(context, permission) ? granted : denied).add(permission);
        }
        if (callback == null) {
            return;
        }
        lastDeniedForever = activity != null && isDoNotAskAgainPermissions(activity, denied);
        try {
            callback.onResult(granted, denied);
        } finally {
            lastDeniedForever = false;
        }
    }

    public static boolean isGrantedPermission(Context context, IPermission permission) {
        return ContextCompat.checkSelfPermission(context, permission.getPermissionName())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!isGrantedPermission(context, PermissionLists.of(name))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when one of the denied permissions can no longer be asked for: it is not granted and
     * Android no longer offers a rationale for it (the user chose "don't ask again").
     */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<IPermission> denied) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (IPermission permission : denied) {
            if (!isGrantedPermission(activity, permission)
                    && !activity.shouldShowRequestPermissionRationale(permission.getPermissionName())) {
                return true;
            }
        }
        return false;
    }

    /** Opens this app's page in the system settings, where its permissions are switched. */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The permission names are ignored: this stub always opens the app's general details page,
     * while XXPermissions picks the settings page that suits the given permissions.
     */
    public static void startPermissionActivity(Fragment fragment, String... names) {
        startPermissionActivity(fragment.requireActivity());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks Android for the permissions once and removes itself when the answer comes. */
    public static final class RequestFragment extends android.app.Fragment {
        String[] names;
        Runnable onAnswer;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (names == null) {
                // Recreated by the system without a request: nothing to ask.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (onAnswer != null) {
                onAnswer.run();
                onAnswer = null;
            }
        }
    }
}
