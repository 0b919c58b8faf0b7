/*
 * Creates a recharge on the server. createRecharge puts amount and payType into a map and wraps it
 * as command 233 with JsonUtils.buildCmdBody. It posts the result as JSON through
 * ApiService.fetchRecharge and delivers the Recharge that ResultFilter yields to the callback
 * through DefaultHttpSubscriber.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RechargePayInteractor {
    private final ApiService apiService;

    @Inject
    public RechargePayInteractor(ApiService apiService){
        this.apiService = apiService;
    }

    /**
     * Both amount and payType are ints put into the map unchanged; no range or unit check happens
     * before sending.
     */
    public void createRecharge(int amount, int  payType, ResultCallback<Recharge> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("amount", amount);
        ptcurdmsg.put("payType", payType);

        String body = JsonUtils.buildCmdBody(233, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.fetchRecharge(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
