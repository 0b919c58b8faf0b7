// Stand-in for the China Mobile one-click login SDK (com.cmic.gen.sdk), which is not served here.
// There is no carrier gateway here: unless a SIM token is set (tests set simToken, the start command -Dsim.token),
// loginAuth reports a failure (no "token" in the result), and the app falls back to its other sign-in
// screens; with one it hands the token as the SDK does once the user confirms on its auth page.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {

    /** Result code of a token handed out. */
    public static final String CODE_SUCCESS = "103000";
    /** Result code of a login that could not get a number from the carrier. */
    public static final String CODE_UNAVAILABLE = "200010";

    private static GenAuthnHelper instance;

    /** The token the carrier issues for this phone's SIM, or null when there is none. */
    public static String simToken = System.getProperty("sim.token");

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
            if (simToken != null) {
                result.put("resultCode", CODE_SUCCESS);
                result.put("token", simToken);
            } else {
                result.put("resultCode", CODE_UNAVAILABLE);
                result.put("desc", "one-click login is not available: no carrier gateway");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(requestCode, result));
    }

    /** Closes the auth page; it never opens here. */
    public void quitAuthActivity() {
    }
}
