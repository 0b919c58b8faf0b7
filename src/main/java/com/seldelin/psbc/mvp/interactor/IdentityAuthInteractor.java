/*
 * Sends a user's ID number and name for identity checking as command 150, and each value is
 * RSA-encrypted and Base64-encoded first. The result comes back to the callback as an
 * IdentifyEntity, or as an error.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.IdentifyEntity;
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

public class IdentityAuthInteractor {

    private final ApiService apiService;

    @Inject
    public IdentityAuthInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 身份认证
     */
    public void authenticateIdentity(String idCard, String userName, ResultCallback<IdentifyEntity> requestCallBack) {
        Map<String, Object> params = new HashMap<>();

        try {
            // Both values are encrypted inside one try block. If either fails, including with a
            // NullPointerException for a null idCard or userName, the partly filled map is
            // dropped.
            params.put("idNo", Base64Encoder.encode(RSAUtils.encryptByPublicKey(idCard.getBytes())));
            params.put("name", Base64Encoder.encode(RSAUtils.encryptByPublicKey(userName.getBytes())));
        } catch (Exception e) {
            // The callback gets the error message and the method returns, so no request is sent.
            requestCallBack.onError(NetUtil.getErrorMessage(e));
            return;
        }
        String json = JsonUtils.buildCmdBody(150, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // The reply is unwrapped by ResultFilter and delivered after the ioToMainThread
        // transformer.
        apiService.fetchIdentifyEntity(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

}
