/*
 * Fetches the recharge options. getRechargeList sends command 232 with an empty map through
 * ApiService.fetchRechargeBeanList, applies ResultFilter and the ioToMainThread transformer, and
 * delivers a List of RechargeBean to the callback through DefaultHttpSubscriber.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.RechargeBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RechargeInteractor {
    private final ApiService apiService;

    @Inject
    public RechargeInteractor(ApiService apiService){
        this.apiService = apiService;
    }
    public void getRechargeList(ResultCallback<List<RechargeBean>> requestCallBack) {
        Map<String,Object> user = new HashMap<>();

        // The map named user stays empty, so only the command code distinguishes this request.
        String body = JsonUtils.buildCmdBody(232,user);
        // body is passed directly, without the toString() call the other interactors make; both
        // forms hand over the same String.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),body);

        apiService.fetchRechargeBeanList(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
