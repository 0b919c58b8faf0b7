/*
 * Fetches the list of order types with one request. An empty HashMap goes to
 * JsonUtils.buildCmdBody with code 139, and the JSON is posted through ApiService.fetchOrderList.
 * The list mapped by ResultFilter reaches the caller's ResultCallback through
 * DefaultHttpSubscriber.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.OrderList;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderTypeInteractor {

    private final ApiService apiService;

    @Inject
    public OrderTypeInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getOrderTypes(ResultCallback<List<OrderList>> req) {
        String data = JsonUtils.buildCmdBody(139, new HashMap<>());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data.toString());
        // ResultFilter runs in map before the compose step, so the ioToMainThread transformer and
        // the subscriber get its output rather than the raw response.
        apiService.fetchOrderList(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(req));
    }
}
