/*
 * Changes the merchant admin password. It signs a caller-supplied parameter map and posts it, with
 * the merchant user's token, to the changeAdminPassword path under merchant_pay_api_url.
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

public class LeaderChangePwInteractor {

    private final ApiService apiService;

    @Inject
    public LeaderChangePwInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * params is signed as given, and nothing is added or encrypted here, unlike
     * verifyAdminPassword, which SM4-encrypts the password itself. A null merchant user makes the
     * getToken call throw to the caller, not to the callback.
     */
    public void changeAdminPassword(Map<String, Object> params, ResultCallback<Object> requestCallBack) {
        String json = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.postMerchantPayment(App.getInstance().getString(R.string.merchant_pay_api_url) + "/api/merchant/changeAdminPassword", AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
