/*
 * Creates recharge orders on two payment channels. Both methods put the same three string fields
 * into a map and build the body with JsonUtils.buildResultsBody, not the command-numbered builder.
 * They differ only in the ApiService endpoint and the unwrapped result type, AliOrder or
 * NewOrderWechatBean. Each reply reaches the callback after ResultFilter and the ioToMainThread
 * transformer.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.NewOrderWechatBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChargeInteractor {

    private final ApiService apiService;

    @Inject
    public ChargeInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void createAliOrder(String telephone, String money, String cardNo, ResultCallback<AliOrder> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", telephone);
        // money is sent as the String it was given; no parsing or range check happens here.
        params.put("money", money);
        params.put("cardNo", cardNo);
        String json = JsonUtils.buildResultsBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        apiService.postRechargeAli(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * The map carries the same keys as in createAliOrder; only the endpoint and the result type
     * differ.
     */
    public void createWechatOrder(String telephone, String money, String cardNo, ResultCallback<NewOrderWechatBean> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", telephone);
        params.put("money", money);
        params.put("cardNo", cardNo);
        String json = JsonUtils.buildResultsBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        apiService.postRechargeWechat(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
