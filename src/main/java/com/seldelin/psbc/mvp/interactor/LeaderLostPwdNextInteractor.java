/*
 * Resets the merchant admin password by signing a caller-built parameter map and posting it to
 * /api/merchant/resetAdminPassword with the current merchant user's token. The reply is checked by
 * ResultFilterMerchant, switched to the main thread and handed to the callback through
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

import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LeaderLostPwdNextInteractor {
    private final ApiService apiService;

    @Inject
    public LeaderLostPwdNextInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void resetAdminPassword(Map<String,Object> map,final ResultCallback<Object> callBack) {
        // The map is signed exactly as given: no fields are added here, so the caller must supply
        // everything the endpoint needs.
        String postBody = JsonUtils.buildSignedBody(map);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), postBody);
        apiService.postMerchantRecord(App.getInstance().getString(R.string.merchant_api_url) + "/api/merchant/resetAdminPassword",AppUtils.getMerchantUser().getToken(), requestBody)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(callBack));
    }
}
