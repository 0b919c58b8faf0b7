/*
 * Asks the merchant API to send a verification code by posting an empty signed JSON body to
 * /api/user/verifyCode, authorised with the current merchant user's token. The response passes
 * through ResultFilterMerchant, is moved from the IO thread to the main thread by
 * TransformUtils.ioToMainThread, and reaches the caller's ResultCallback through
 * DefaultHttpSubscriber.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilterMerchant;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LeaderLostPwdInteractor {
    private final ApiService apiService;

    @Inject
    public LeaderLostPwdInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void sendVerifyCode(final ResultCallback<Object> callBack) {
        Map<String, Object> params = new HashMap<>();
        // The map stays empty, so the body holds only what buildSignedBody itself adds.
        String postBody = JsonUtils.buildSignedBody(params);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), postBody);
        // The full URL is the merchant_api_url string resource followed by the path;
        // getMerchantUser() must return a user here, or getToken() throws before any request is
        // sent.
        apiService.postMerchantRecord(App.getInstance().getString(R.string.merchant_api_url) + "/api/user/verifyCode",AppUtils.getMerchantUser().getToken(), requestBody)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(callBack));
    }
}
