/*
 * Changes the merchant user's password: the old and new passwords are each encrypted with SM4Utils
 * under the merchant user's encKey, placed in a signed body and posted to /api/user/changePassword
 * with the user's token. The reply goes through ResultFilterMerchant and reaches the callback on
 * the main thread.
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
import com.seldelin.psbc.util.sm2_3_4.SM4Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantChangePwInteractor {
    private final ApiService apiService;

    @Inject
    public MerchantChangePwInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void changePassword(String oldPw,String newPw,final ResultCallback<Object> callBack) {
        Map<String, Object> params = new HashMap<>();

        // Both passwords are encrypted with the same key and the same final flag, so the server
        // sees them in matching form; getMerchantUser() is called three times and must return a
        // user each time.
        SM4Utils sm4Utils = new SM4Utils();
        String newPW = sm4Utils.encrypt(newPw, AppUtils.getMerchantUser().getEncKey(),true);
        String oldPW = sm4Utils.encrypt(oldPw,AppUtils.getMerchantUser().getEncKey(),true);
        params.put("oldPassword", oldPW);
        params.put("newPassword", newPW);
        // The plaintext passwords are never put in the map; only the encrypted strings are.
        String postBody = JsonUtils.buildSignedBody(params);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), postBody);
        apiService.postMerchantPayload(App.getInstance().getString(R.string.merchant_api_url) + "/api/user/changePassword", AppUtils.getMerchantUser().getToken(), requestBody)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(callBack));
    }
}
