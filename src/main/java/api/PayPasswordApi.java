/*
 * Sets the pay password through a signed request. RequestUtil.buildSignedRequest builds the body
 * without the request code that most calls in this package pass. The reply passes through
 * ResponseMapper and RxSchedulers before reaching the callback, which is typed on Object.
 */
package api;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPasswordApi {

    private final ApiService api;

    @Inject
    public PayPasswordApi(ApiService api) {
        this.api = api;
    }

    public void setPayPassword(String payPassword, ResultCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // This method puts the password into the map exactly as it receives it.
        params.put("payPassword", payPassword);
        String request = RequestUtil.buildSignedRequest(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        api.submitObjectAction(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
