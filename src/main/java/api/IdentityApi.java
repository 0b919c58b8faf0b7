/*
 * Sends two identity checks and an order query. Both verification methods turn the ID number and
 * full name into bytes, encode them with BytesCodec, encrypt the result with CryptoUtil, and post
 * them with clientType 1. verifyIdentity also sends the phone. Their replies reach the callback as
 * a BaseBean with no ResponseMapper step. queryOrder posts only the order number and returns a
 * mapped result typed as Object.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.util.CryptoUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import callback.ResultCallback;
import codec.BytesCodec;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IdentityApi {

    private final ApiService api;

    @Inject
    public IdentityApi(ApiService api) {
        this.api = api;
    }

    public void verifyIdentity(String mobile, String icard, String fullName, ResultCallback<BaseBean> callback) {
        Map<String, Object> params = new HashMap<>();
        try {
            // getBytes uses the platform default charset, so for non-ASCII names the bytes, and
            // therefore the encrypted value, depend on that charset.
            params.put("idNumber", CryptoUtil.encrypt(BytesCodec.encode(icard.getBytes())));
            params.put("fullName", CryptoUtil.encrypt(BytesCodec.encode(fullName.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("phone", mobile);
        params.put("clientType", 1);

        String requestBody = RequestUtil.buildRequestWithMap(158, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody);
        api.submitNoResult(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Uses the same encoding as verifyIdentity, but without the phone and under a different
     * request code.
     */
    public void verifyIdentityName(String icard, String name, ResultCallback<BaseBean> callback) {
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("idNumber", CryptoUtil.encrypt(BytesCodec.encode(icard.getBytes())));
            params.put("fullName", CryptoUtil.encrypt(BytesCodec.encode(name.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("clientType", 1);
        String requestBody = RequestUtil.buildRequestWithMap(155, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody);
        api.submitNoResult(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * The callback is typed on Object, so the caller must know the shape of the mapped result.
     */
    public void queryOrder(String orderNo, ResultCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        String request = RequestUtil.buildRequestWithMap(151, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.submitObjectAction(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
