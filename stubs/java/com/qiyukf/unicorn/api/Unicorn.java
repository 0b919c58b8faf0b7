// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which is not served here.
// There is no customer-service backend here: the user info is kept, and opening the service
// shows its title in a toast.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.qiyukf.nimlib.sdk.RequestCallback;

public final class Unicorn {

    private static Context appContext;
    private static YSFOptions options;
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        appContext = context.getApplicationContext();
        options = ysfOptions;
        return true;
    }

    public static boolean isServiceAvailable() {
        return appContext != null;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        setUserInfo(info);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
        }
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "open service: " + title + (source == null ? "" : " from " + source.title));
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
    }
}
