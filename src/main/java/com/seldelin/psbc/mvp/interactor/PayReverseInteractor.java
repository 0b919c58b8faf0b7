/*
 * Posts a payment reversal for the current merchant. Five string fields go into a HashMap that
 * JsonUtils.buildSignedBody turns into JSON. That JSON is sent with the merchant token to a URL
 * built from the merchant_api_url resource. The reply passes through ResultFilterMerchant and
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
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayReverseInteractor {
    private final ApiService apiService;

    @Inject
    public PayReverseInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void reversePayment(String serial, String originalSerial,
                                String qrcode, String password,
                                String remark, ResultCallback<Object> req) {
        // All five values go into the map as given, and nothing here checks for null or empty
        // strings before signing.
        Map<String, Object> params = new HashMap<>();
        params.put("serial", serial);
        params.put("originalSerial", originalSerial);
        params.put("qrcode", qrcode);
        params.put("password", password);
        params.put("remark", remark);

        String json = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // The URL and token are both read on each call, so a changed merchant_api_url resource or
        // merchant user takes effect on the next reversal.
        apiService.postMerchantRefund(App.getInstance().getString(R.string.merchant_api_url) + "/api/pay/reverse", AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(req));
    }
}
