// Stand-in for the China Mobile one-click login SDK (com.cmic.gen.sdk), which is not served here.
// There is no carrier gateway here, so no token is ever issued: loginAuth reports a failure
// (no "token" in the result), and the app falls back to its other sign-in screens.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {

    /** Result code of a login that could not get a number from the carrier. */
    public static final String CODE_UNAVAILABLE = "200010";

    private static GenAuthnHelper instance;

    private GenAuthThemeConfig themeConfig;
    private GenLoginPageInListener pageInListener;

    private GenAuthnHelper() {
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        return instance;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public void setPageInListener(GenLoginPageInListener listener) {
        pageInListener = listener;
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", CODE_UNAVAILABLE);
            result.put("desc", "one-click login is not available: no carrier gateway");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(requestCode, result));
    }

    /** Closes the auth page; it never opens here. */
    public void quitAuthActivity() {
    }
}
