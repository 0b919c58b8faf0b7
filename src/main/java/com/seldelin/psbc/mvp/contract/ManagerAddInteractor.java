/*
 * Sends merchant-side manager requests to add a user, fetch its detail, or update it. Each method
 * turns its parameters into a JSON body with JsonUtils.buildSignedBody and posts it, with the
 * stored merchant user's token, to a path under the merchant_api_url string resource. The reply
 * passes through ResultFilterMerchant and the ioToMainThread transformer, and
 * DefaultHttpSubscriber hands the outcome to the caller's ResultCallback. The only state is the
 * injected ApiService.
 */
package com.seldelin.psbc.mvp.contract;

import callback.ResultCallback;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilterMerchant;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.ManagerDetailBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ManagerAddInteractor {


    private final ApiService apiService;

    @Inject
    public ManagerAddInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The caller's map goes into the body unchanged; nothing here adds or checks fields.
     */
    public void addUser(Map<String, Object> params, ResultCallback<Object> callBack) {

        String json = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        final String url = App.getInstance().getString(R.string.merchant_api_url) + "/api/user/add";
        // getMerchantUser() must return a user here, or getToken() throws NullPointerException
        // before any request is made.
        apiService.postMerchantObject(url, AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.<Object>ioToMainThread())
                .subscribe(
                        new DefaultHttpSubscriber(callBack));
    }

    public void getUserDetail(String userId, ResultCallback<ManagerDetailBean> callBack) {
        // Builds its own single-entry map, so the body carries only the "id" key with the given
        // user id.
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        String json = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        final String url = App.getInstance().getString(R.string.merchant_api_url) + "/api/user/detail";
        apiService.postMerchantManagerDetail(url, AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.<ManagerDetailBean>ioToMainThread())
                .subscribe(
                        new DefaultHttpSubscriber(callBack));
    }

    /**
     * Follows the same flow as addUser, but with the update path and postMerchantData.
     */
    public void updateUser(Map<String, Object> params, ResultCallback<Object> callBack) {
        String json = JsonUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        final String url = App.getInstance().getString(R.string.merchant_api_url) + "/api/user/update";
        apiService.postMerchantData(url, AppUtils.getMerchantUser().getToken(), body)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.<Object>ioToMainThread())
                .subscribe(
                        new DefaultHttpSubscriber(callBack));
    }
}
