/*
 * Reads merchant trade data through three signed POSTs to the merchant API: a trade list, one
 * trade's detail, and the current user's info. Each call builds a parameter map, signs it with
 * JsonUtils.buildSignedBody, adds the merchant user's token, and sends the reply through
 * ResultFilterMerchant before DefaultHttpSubscriber delivers the typed result to the callback on
 * the main thread.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilterMerchant;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.MerchantBillBean;
import com.seldelin.psbc.mvp.bean.MerchantBillDetailBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantBillInteractor {
    private final ApiService apiService;

    @Inject
    public MerchantBillInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The trade is looked up only by its platformSerial; the result is typed as
     * MerchantBillDetailBean.
     */
    public void loadTradeDetail(String platformSerial, final ResultCallback<MerchantBillDetailBean> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("platformSerial",platformSerial);
        String postBody = JsonUtils.buildSignedBody(params);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), postBody);
        apiService.postMerchantBillDetail(App.getInstance().getString(R.string.merchant_api_url) + "/api/trade/detail",AppUtils.getMerchantUser().getToken(),requestBody).map(new ResultFilterMerchant<MerchantBillDetailBean>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(requestCallBack));
    }

    public void loadTradeList(int pageSize, int pageNo, String startDate, String endDate, int status, String Search,String merchant,String operator,final ResultCallback<MerchantBillBean> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        // Every argument is placed in the map as given; HashMap accepts nulls, so null dates or
        // search text are not rejected here.
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("status", status);
        // The argument named Search is sent under the lowercase key "search".
        params.put("search", Search);
        params.put("merchant",merchant);
        params.put("operator",operator);
        String postBody = JsonUtils.buildSignedBody(params);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),postBody);
        apiService.postMerchantBillList(App.getInstance().getString(R.string.merchant_api_url) + "/api/trade/list",AppUtils.getMerchantUser().getToken(), requestBody).map(new ResultFilterMerchant<MerchantBillBean>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(requestCallBack));
    }

    /**
     * The parameter map is empty, so the request is identified by the token alone.
     */
    public void loadUserInfo(final  ResultCallback<UserInfoBean> requestCallBack){
        Map<String, Object> params = new HashMap<>();
        String postBody = JsonUtils.buildSignedBody(params);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), postBody);
        apiService.postMerchantUserInfo(App.getInstance().getString(R.string.merchant_api_url) + "/api/user/info",AppUtils.getMerchantUser().getToken(),requestBody).map(new ResultFilterMerchant<UserInfoBean>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(requestCallBack));
    }
}
