/*
 * Fetches the bank list with an empty parameter map, so RequestUtil builds the JSON body from the
 * request code alone. ApiService sends it, and the reply passes through ResponseMapper and
 * RxSchedulers before a CallbackObserver hands it to the caller's callback.
 */
package api;

import com.seldelin.psbc.mvp.bean.BankList;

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

public class BankListApi {

    private final ApiService api;

    @Inject
    public BankListApi(ApiService api) {
        this.api = api;
    }

    public void getBankList(ResultCallback<BankList> callback) {
        Map<String, Object> params = new HashMap<>();
        String request = RequestUtil.buildRequestWithMap(604, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        api.getBankList(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
