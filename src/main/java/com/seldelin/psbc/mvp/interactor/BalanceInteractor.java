/*
 * Fetches a Bill through ApiService.fetchBill and reports it to a ResultCallback after
 * ResultFilter and the ioToMainThread transform. The injected ApiService is the only state.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.Bill;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BalanceInteractor {
    private final ApiService apiService;

    @Inject
    public BalanceInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取余额记录列表
     */
    public void getBalanceBill(String accountId, ResultCallback<Bill> requestCallBack) {
        // The body holds command 134 and an empty parameter map.
        String body = JsonUtils.buildCmdBody(134, new HashMap<String, Object>());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), String.valueOf(body.toString()));
        // ResultFilter turns the fetchBill reply into the Bill the callback takes.
        // DefaultHttpSubscriber then hands success or error to requestCallBack.
        apiService.fetchBill(requestBody)
                .map(new ResultFilter<Bill>())
                .compose(TransformUtils.<Bill>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));

    }
}
