/*
 * Handles recharge: reading the pay-type switch for an account type, setting the pay type, and
 * placing a recharge order. Each method puts its arguments in a map, wraps it under a fixed
 * request code, and posts it as JSON. Only getPayTypeSwitch maps the reply to a typed payload.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.pay.PayTypeSwitch;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

/**
 * 充值
 */
public class RechargeApi {

    private final ApiService service;

    @Inject
    public RechargeApi(ApiService service) {
        this.service = service;
    }

    public void getPayTypeSwitch(String type, final ResultCallback<PayTypeSwitch> listener) {
        // 获取支付方式开关
        Map<String, Object> map = new HashMap<>();
        // The account type is sent as the string received, not parsed into a number.
        map.put("accountType", type);
        String request = RequestUtil.buildRequestWithMap(224, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        service.getPayTypeSwitch(requestBody)
                .map(new ResponseMapper<PayTypeSwitch>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }

    public void setPayType(int payType, final ResultCallback<BaseBean> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("payType", payType);
        String request = RequestUtil.buildRequestWithMap(225, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        // There is no ResponseMapper here, so the listener gets the response as BaseBean.
        service.submitNoResult(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }

    public void recharge(int itemId, int amount, int payType, final ResultCallback<BaseBean<Recharge>> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        // amount goes in as the int given, with no conversion.
        map.put("amount", amount);
        map.put("payType", payType);
        // method is always sent as 0; only item, amount and pay type come from the caller.
        map.put("method", 0);

        String request = RequestUtil.buildRequestWithMap(212, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        // The listener is typed BaseBean<Recharge>, so it receives the full response with the
        // recharge payload inside.
        service.getRecharge(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }

}
