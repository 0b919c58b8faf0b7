/*
 * Turns a network or API failure into a user-facing message and checks connectivity.
 * analyzeNetworkError consults isNetworkAvailable first and then classifies the throwable by type.
 * For some API error codes it also posts RxBus events, so other parts of the app can react to
 * logout, re-login or server errors. getErrorMessage and checkNetworkAndToast are plain aliases
 * for analyzeNetworkError and showNetworkErrorIfOffline.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.event.GoLogin;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.SeverError;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import exception.ApiException;
import retrofit2.HttpException;

/**
 * 类描述：网络相关工具类
 */
public class NetUtil {
    // 异常分析工具
    public static String analyzeNetworkError(Throwable e) {

        // Being offline wins over the throwable's type: any error while disconnected yields
        // retry_after and is neither logged nor classified.
        if (!isNetworkAvailable()) {
            return UiUtils.getStringById(R.string.retry_after);
        }
        // This is the default for errors no branch matches and for throwables without a message.
        String errorMsg = UiUtils.getStringById(R.string.load_error);
        Log.e("NetUtil", "analyzeNetworkError: ", e);
        if (e instanceof HttpException) {
            int httpCode = ((HttpException) e).code();
            // For example, 503 maps to server_error as 500, 502 and 504 do, while an unlisted code
            // such as 409 falls to http_error.
            switch (httpCode) {
                case 400:
                    errorMsg = UiUtils.getStringById(R.string.bad_request);
                    break;
                case 502:
                case 503:
                case 504:
                    errorMsg = UiUtils.getStringById(R.string.server_error);
                    break;
                case 500:
                    errorMsg = UiUtils.getStringById(R.string.server_error);
                    break;
                case 404:
                    errorMsg = UiUtils.getStringById(R.string.not_found);
                    break;
                case 403:
                    errorMsg = UiUtils.getStringById(R.string.forbidden);
                    break;
                case 408:
                    errorMsg = UiUtils.getStringById(R.string.timeout_error);
                    break;
                case 401:
                    errorMsg = UiUtils.getStringById(R.string.unauthorized);
                    break;
                default:
                    errorMsg = UiUtils.getStringById(R.string.http_error);
                    break;

            }
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int code = apiException.getErrorCode();
            // These codes post an event and also return the server's message. -500 instead posts
            // SeverError carrying the exception message and returns an empty string.
            if (code == 80005 || code==82012) {
                RxBus.getInstance().post(new LogouOut());
                errorMsg = apiException.getErrorMsg();
            } else if (code == 82059) {
                RxBus.getInstance().post(new GoLogin());
                errorMsg = apiException.getErrorMsg();
            } else if (code==-500){
                RxBus.getInstance().post(new SeverError(e.getMessage()));
                errorMsg = "";
            }else {
                errorMsg = apiException.getErrorMsg();
            }
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = UiUtils.getStringById(R.string.timeout_error);
        } else if (e instanceof ConnectException) {
            errorMsg = UiUtils.getStringById(R.string.connection_error);
        } else if (e instanceof SSLHandshakeException) {
            errorMsg = UiUtils.getStringById(R.string.ssl_error);
        } else if (e.getMessage() != null && !e.getMessage().isEmpty()) {
            errorMsg = e.getMessage();
        }

        return errorMsg;
    }

    public static boolean isNetworkAvailable() {
        Context context = App.getAppContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Counts only an active network that reports both connected and state CONNECTED; a
            // null service or no active network reads as offline.
            if (netInfo != null && netInfo.isConnected() && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    public static boolean showNetworkErrorIfOffline() {
        if (!NetUtil.isNetworkAvailable()) {

            ToastUtils.show(App.getAppContext().getString(R.string.internet_error));
            // Returns true when offline, after showing internet_error as a toast; returns false
            // otherwise, with no toast.
            return true;
        }
        return false;
    }

    public static String getErrorMessage(Throwable e) {
        return analyzeNetworkError(e);
    }

    public static boolean checkNetworkAndToast() {
        return showNetworkErrorIfOffline();
    }
}
