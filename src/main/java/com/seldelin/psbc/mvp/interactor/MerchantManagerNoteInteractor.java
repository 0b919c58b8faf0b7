/*
 * Fetches the list of role specifications from /api/user/roleSpec by posting an empty signed body
 * with the merchant user's token. The reply is filtered by ResultFilterMerchant and delivered to
 * the callback as a list of ManagerNoteBean on the main thread.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilterMerchant;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.ManagerNoteBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantManagerNoteInteractor {
    private final ApiService apiService;

    @Inject
    public MerchantManagerNoteInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void loadRoleSpecs(final  ResultCallback<List<ManagerNoteBean>> requestCallBack){
        Map<String,Object> params = new HashMap<>();
        // No parameters are sent, so the list depends only on the token.
        String postBody = JsonUtils.buildSignedBody(params);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),postBody);
        // The raw DefaultHttpSubscriber lets the list result reach the typed callback without an
        // explicit type argument.
        apiService.postMerchantNoteList(App.getInstance().getString(R.string.merchant_api_url) + "/api/user/roleSpec",AppUtils.getMerchantUser().getToken(),requestBody).map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(requestCallBack));
    }
}
