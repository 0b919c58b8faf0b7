/*
 * Pages through bills: getBillList sends page, page size and account type under one command and
 * delivers a Bill to the callback. The injected ApiService is the only state.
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
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BillListInteractor {
    private final ApiService apiService;

    @Inject
    public BillListInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getBillList(int AccountType, int page, int pageSize, ResultCallback<Bill> callBack){
        // The arguments go in under the keys page, pageSize and accountType. For example,
        // getBillList(1, 2, 20, cb) sends command 140 with page 2, pageSize 20 and accountType 1.
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("pageSize",pageSize);
        map.put("accountType",AccountType);
        String body = JsonUtils.buildCmdBody(140,map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),String.valueOf(body.toString()));
        // queryBill's reply passes through ResultFilter to yield a Bill, then through the
        // ioToMainThread transform before DefaultHttpSubscriber calls back.
        apiService.queryBill(requestBody)
                .map(new ResultFilter<Bill>())
                .compose(TransformUtils.<Bill>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }
}
