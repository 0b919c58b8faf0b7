/*
 * Queries a user's account holdings, with a QueryUserAccount choosing which kinds are included.
 * Each flag that is set adds a key with the value true to the request map. Flags that are not set
 * are left out entirely rather than sent as false. The mapped reply is delivered as a
 * UserAccountNo.
 */
package api;

import com.seldelin.psbc.mvp.bean.QueryUserAccount;
import com.seldelin.psbc.mvp.bean.UserAccountNo;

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

public class UserAccountApi {

    private final ApiService api;

    @Inject
    public UserAccountApi(ApiService api) {
        this.api = api;
    }

    public void getUserAccountNo(QueryUserAccount queryUserAccount, ResultCallback<UserAccountNo> callback) {
        Map<String, Object> params = new HashMap<>();
        // For example, with only the coupon and fund flags set, the body carries queryCoupon and
        // queryFund and nothing else; with no flags set, the map is empty.
        if (queryUserAccount.isQueryRedEnvelope()) {
            params.put("queryRedEnvelope", true);
        }
        if (queryUserAccount.isQueryCoupon()) {
            params.put("queryCoupon", true);
        }
        if (queryUserAccount.isQueryDeduction()) {
            params.put("queryDeduction", true);
        }
        if (queryUserAccount.isQueryFund()) {
            params.put("queryFund", true);
        }
        if (queryUserAccount.isQueryGiftVoucher()) {
            params.put("queryGiftVoucher", true);
        }
        if (queryUserAccount.isQueryEquity()) {
            params.put("queryEquity", true);
        }
        String request = RequestUtil.buildRequestWithMap(450, params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.getUserAccountNo(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
