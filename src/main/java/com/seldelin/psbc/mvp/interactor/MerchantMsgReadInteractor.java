/*
 * Marks one merchant notice as read with a single request. The id is put in a HashMap and turned
 * into a JSON string by JsonUtils.buildSignedBody. That string is posted as an application/json
 * body along with the merchant token. The reply then passes through ResultFilterMerchant and
 * TransformUtils.ioToMainThread() and reaches the caller's ResultCallback through
 * DefaultHttpSubscriber.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilterMerchant;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.ReadOneBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantMsgReadInteractor {
    private final ApiService apiService;

    @Inject
    public MerchantMsgReadInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void markNoticeRead(String id, ResultCallback<ReadOneBean> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        String data = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        // The full URL is built on each call from the merchant_api_url string resource plus the
        // path. The token is also read from AppUtils.getMerchantUser() at call time, so a change
        // of merchant user applies to the next call.
        apiService.postMerchantReadOne(App.getInstance().getString(R.string.merchant_api_url) + "/api/notice/read", AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
