/*
 * Fetches two account records, recharge display data and the current user, and hands each to a
 * ResultCallback. Both methods build a JSON body with RequestUtil from a request code and the
 * current company id. They send it through the injected ApiService, pass the reply through
 * ResponseMapper and the RxSchedulers transformer, and subscribe a CallbackObserver that adapts
 * the stream to the callback. The ApiService is the only state, and the two calls do not depend on
 * each other's order.
 */
package api;

import com.seldelin.psbc.mvp.bean.ShowRecharge;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.util.UserDataUtils;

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

public class AccountInfoApi {

    private final ApiService api;

    @Inject
    public AccountInfoApi(ApiService api) {
        this.api = api;
    }

    public void getShowRecharge(ResultCallback<ShowRecharge> callback) {
        Map<String, Object> params = new HashMap<>();
        // The company id is read from UserDataUtils at call time, so each request carries whatever
        // company is current when it is built.
        params.put("companyId", UserDataUtils.getCompanyId());
        String request = RequestUtil.buildRequestWithMap(230, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.getShowRecharge(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public void getUserInfo(ResultCallback<User> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserDataUtils.getCompanyId());
        String request = RequestUtil.buildRequestWithMap(105, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.getUserByToken(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
