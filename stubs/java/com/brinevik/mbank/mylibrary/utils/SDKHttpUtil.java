// Stand-in for the bank face-verification web module (com.brinevik.mbank.mylibrary), whose
// outside classes are not in the tree or served here.
// post() sends the JSON object to the gateway set by SCBankKeyboard.init plus the path, and reports
// the reply body on the main thread: onSuccess for HTTP 2xx, onFailure otherwise (or when the
// request fails, with the error message).
package com.brinevik.mbank.mylibrary.utils;

import android.os.Handler;
import android.os.Looper;

import com.brinevik.mbank.mylibrary.keyboard.SCBankKeyboard;
import com.brinevik.mbank.mylibrary.listener.SCBankNewBase64ResultListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class SDKHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SDKHttpUtil() {
    }

    public static void post(JSONObject body, String path, SCBankNewBase64ResultListener listener) {
        Request request = new Request.Builder()
                .url(SCBankKeyboard.getGatewayUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onFailure(String.valueOf(e.getMessage()), ""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                boolean ok = response.isSuccessful();
                int code = response.code();
                MAIN.post(() -> {
                    if (ok) {
                        listener.onSuccess(text);
                    } else {
                        listener.onFailure("HTTP " + code, text);
                    }
                });
            }
        });
    }
}
