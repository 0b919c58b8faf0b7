/*
 * Fetches the bank list as a List<Bank> through ApiService.fetchBankList, delivering it
 * asynchronously to a ResultCallback. The injected ApiService is the only state.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BankListInteractor {
    private final ApiService apiService;

    @Inject
    public BankListInteractor(ApiService apiService){
        this.apiService = apiService;
    }
    /**
     * 获取银行卡列表
     */
    public void getBankList(ResultCallback<List<Bank>> callBack) {
        // The body is command 321 with an empty parameter map. The reply is filtered to List<Bank>
        // and reaches the callback after the ioToMainThread transform.
        String body = JsonUtils.buildCmdBody(321, new HashMap<String, Object>());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), String.valueOf(body.toString()));
        apiService.fetchBankList(requestBody)
                .map(new ResultFilter<List<Bank>>())
                .compose(TransformUtils.<List<Bank>>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }
}
