/*
 * Runs payment requests: creating an external-channel order, paying with an encrypted password and
 * loading order details. Each method fills a HashMap, serializes it with JsonUtils.buildCmdBody
 * under a numeric code and wraps it as an application/json RequestBody. It then subscribes to an
 * ApiService call whose result reaches the caller's ResultCallback through DefaultHttpSubscriber.
 * createAliOrder and createOtherOrder build identical bodies under code 204 and differ only in the
 * ApiService method they call.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.base.BaseBean;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.OrderInfo;
import com.seldelin.psbc.mvp.bean.pay.PayMethod;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.Base64Encoder;
import com.seldelin.psbc.util.NetUtil;
import com.seldelin.psbc.util.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayInteractor {

    private final ApiService apiService;

    @Inject
    public PayInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void createAliOrder(String orderId, String otherOrderId, int amount, String payType, ResultCallback<AliOrder> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("otherOrderId", otherOrderId);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric payType before
        // any request is made. That exception goes to the caller, not the callback. For example,
        // "3" is sent as the number 3.
        params.put("payType", Integer.parseInt(payType));

        String json = JsonUtils.buildCmdBody(204, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        apiService.fetchAliOrder(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }


    public void payWithPassword(String password, String orderId, int button, int channelId,ArrayList<PayMethod> methods
            , ResultCallback<BaseBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        try {
            // The password bytes, in the platform default charset, are encrypted by
            // RSAUtils.encryptByPublicKey and then Base64-encoded into text for the JSON. Any
            // exception here, including a NullPointerException from a null password, becomes
            // callBack.onError, and the return means no request is sent.
            params.put("password", Base64Encoder.encode(RSAUtils.encryptByPublicKey(password.getBytes())));
        } catch (Exception e) {
            callBack.onError(NetUtil.getErrorMessage(e));
            return;
        }
        // signId is added only for a positive channelId. With 0 or a negative value the key is
        // left out of the body.
        if(channelId>0){
            params.put("signId",channelId);
        }
        String json = JsonUtils.buildCmdBody(203, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        // There is no ResultFilter step here, so the BaseBean from executeBase goes straight
        // through the transformer to the subscriber.
        apiService.executeBase(body)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));

    }


    public void createOtherOrder(String orderId, String otherOrderId, int amount, String payType, ResultCallback<AliOrder> callBack) {

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("otherOrderId", otherOrderId);
        params.put("payType", Integer.parseInt(payType));

        String json = JsonUtils.buildCmdBody(204, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        // Same body as createAliOrder but sent through ApiService.createAliOrder instead of
        // fetchAliOrder.
        apiService.createAliOrder(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    public void getOrderInfo(String orderId, ResultCallback<OrderInfo> callBack) {

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        // Only orderId is sent, under code 202, and the OrderInfo result is mapped by
        // ResultFilter.
        String json = JsonUtils.buildCmdBody(202, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        apiService.fetchOrderInfo(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }
}
