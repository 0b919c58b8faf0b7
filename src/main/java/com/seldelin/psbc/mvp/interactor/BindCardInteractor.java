/*
 * Builds numbered JSON commands for a card, sends them through the injected ApiService and hands
 * each unwrapped result or error to a ResultCallback. bindCard RSA-encrypts and Base64-encodes the
 * card password before sending command 148, while getCardBalance sends only the card number under
 * command 149. Both replies pass through ResultFilter and the ioToMainThread transformer, and then
 * DefaultHttpSubscriber reports them to the callback as a CardBalance.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.CardBalance;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.Base64Encoder;
import com.seldelin.psbc.util.NetUtil;
import com.seldelin.psbc.util.RSAUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindCardInteractor {

    private final ApiService apiService;

    @Inject
    public BindCardInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 绑定银行卡
     */
    public void bindCard(String cardNo, String cardPwd, ResultCallback<CardBalance> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);
        try {
            // The password becomes bytes through the platform default charset before RSA
            // encryption. Any exception in this step is caught below, including the
            // NullPointerException from a null cardPwd.
            params.put("cardPwd", Base64Encoder.encode(RSAUtils.encryptByPublicKey(cardPwd.getBytes())));
        } catch (Exception e) {
            // On failure the callback gets the error message, and the method returns before any
            // body is built, so no request is sent.
            requestCallBack.onError(NetUtil.getErrorMessage(e));
            return;
        }
        String json = JsonUtils.buildCmdBody(148, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.queryCardBalance(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * Nothing is encrypted here and no try block guards the body building, unlike bindCard.
     */
    public void getCardBalance(String cardNo, ResultCallback<CardBalance> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);
        String json = JsonUtils.buildCmdBody(149, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.fetchCardBalance(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

}
