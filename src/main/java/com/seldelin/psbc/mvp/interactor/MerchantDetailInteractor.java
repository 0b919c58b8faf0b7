/*
 * Loads one page of a merchant's details. Unlike the merchant-API interactors, it builds its body
 * with JsonUtils.buildResultsBody, sends no token, and checks the reply with ResultFilter rather
 * than ResultFilterMerchant.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.MerchantDetail;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantDetailInteractor {

    private final ApiService apiService;

    @Inject
    public MerchantDetailInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void loadMerchantDetail(String merchantId, int page, int pageSize, final ResultCallback<MerchantDetail> requestCallBack) {
        Map<String, Object> data = new HashMap<>();
        // The id goes under the snake_case key "merchant_id", while the paging keys use camelCase.
        data.put("merchant_id", merchantId);
        data.put("page", page);
        data.put("pageSize", pageSize);

        String json = JsonUtils.buildResultsBody(data);
        // Calling toString on a String returns the same string, so the body is exactly the built
        // JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        apiService.fetchMerchantDetail(body)
                .map(new ResultFilter<MerchantDetail>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(requestCallBack));
    }
}
