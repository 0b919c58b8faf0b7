/*
 * Looks up bank URLs and handles the phone steps around them, the phone serial request and SMS
 * code verification. Two request codes return a BankUrl: one is shared by observeBankUrl and
 * loadBankUrlByPhone, and the other by the two default-URL methods. The observe methods return the
 * prepared Observable without subscribing, which leaves the subscription and error handling to the
 * caller. The load methods subscribe at once and report through a ResultCallback. getPhoneSerial
 * and verifySmsCode each send only the values the caller passes in; nothing in this class carries
 * a result from one into the other.
 */
package api;

import com.seldelin.psbc.mvp.bean.BankUrl;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.PhoneSerial;

import io.reactivex.Observable;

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

public class BankUrlApi {

    private final ApiService api;

    @Inject
    public BankUrlApi(ApiService api) {
        this.api = api;
    }

    /**
     * Uses the same request code as loadBankUrlByPhone, but with no phone parameter, and returns
     * the stream unsubscribed.
     */
    public Observable<BankUrl> observeBankUrl() {
        Map<String, Object> params = new HashMap<>();
        String request = RequestUtil.buildRequestWithMap(258,params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        return api.getBankUrl(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<BankUrl> observeDefaultBankUrl() {
        Map<String, Object> params = new HashMap<>();
        String request = RequestUtil.buildRequestWithMap(257,params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        return api.getBankUrl(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Sends the phone under the same request code that observeBankUrl sends with an empty map.
     */
    public void loadBankUrlByPhone(String phone, ResultCallback<BankUrl> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        String request = RequestUtil.buildRequestWithMap(258,params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        api.getBankUrl(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public void loadDefaultBankUrl(ResultCallback<BankUrl> callback) {
        Map<String, Object> params = new HashMap<>();
        String request = RequestUtil.buildRequestWithMap(257,params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        api.getBankUrl(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Goes through submitNoResult with no ResponseMapper step, so the callback is typed on the raw
     * BaseBean instead of a mapped value.
     */
    public void verifySmsCode(String phone, String smsVerifyCode, String smsCodeNumber, ResultCallback<BaseBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsVerifyCode", smsVerifyCode);
        params.put("smsCodeNumber", smsCodeNumber);
        String request = RequestUtil.buildRequestWithMap(603, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        api.submitNoResult(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * The mobile argument is sent under the key phone, the same key the other phone-based calls in
     * this class use.
     */
    public void getPhoneSerial(String mobile, ResultCallback<PhoneSerial> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        String request = RequestUtil.buildRequestWithMap(602, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.getPhoneSerial(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
