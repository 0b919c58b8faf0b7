/*
 * Lists and deletes merchant admin users through signed POSTs to the merchant API's /api/user/list
 * and /api/user/delete, each authorised with the current merchant user's token. Replies pass
 * through ResultFilterMerchant and reach the callback on the main thread through
 * DefaultHttpSubscriber.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilterMerchant;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.ManagerBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantManagerInteractor {
    private final ApiService apiService;

    @Inject
    public MerchantManagerInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 查询主商户管理员列表
     * @param Search
     * @param requestCallBack
     */
    public void searchUsers(String Search,final ResultCallback<ManagerBean> requestCallBack) {
        // The query is fixed to page 1 with 40 rows, so no more than the first 40 matches can be
        // returned; only the search text comes from the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 40);
        // These keys start with a capital letter, unlike the camelCase paging keys above and the
        // lowercase keys in the trade list request.
        params.put("Search", Search);
        params.put("Status", 2);
        params.put("Scope", 0);
        String postBody = JsonUtils.buildSignedBody(params);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), postBody);
        apiService.postMerchantManager(App.getInstance().getString(R.string.merchant_api_url) + "/api/user/list",AppUtils.getMerchantUser().getToken(),requestBody).map(new ResultFilterMerchant<ManagerBean>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(requestCallBack));
    }

    /**
     * 删除主商户管理员列表
     * @param id
     * @param requestCallBack
     */
    public void deleteUser(String id,final ResultCallback<Object> requestCallBack){
        // Only the id is sent; the reply type is left as Object, so the callback learns of success
        // or failure rather than receiving data.
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        String postBody = JsonUtils.buildSignedBody(params);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),postBody);
        apiService.postMerchantStatus(App.getInstance().getString(R.string.merchant_api_url) + "/api/user/delete",AppUtils.getMerchantUser().getToken(),requestBody).map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
