/*
 * Handles payment-password requests: reading the password conditions, changing, resetting and
 * setting the password, and checking it. Each method builds a HashMap and serializes it with
 * JsonUtils.buildCmdBody under its own code. It posts the result as an application/json
 * RequestBody through its own ApiService method and reports to the caller's ResultCallback through
 * DefaultHttpSubscriber. Where a password is encrypted, that happens before the request, and a
 * failure ends the call through onError. Only getPayPasswordCondition maps its reply through
 * ResultFilter; the others subscribe to the BaseBean stream directly.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.Condition;
import com.seldelin.psbc.mvp.bean.base.BaseBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.Base64Encoder;
import com.seldelin.psbc.util.NetUtil;
import com.seldelin.psbc.util.RSAUtils;
import com.seldelin.psbc.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPasswordInteractor {

    private final ApiService apiService;

    @Inject
    public PayPasswordInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getPayPasswordCondition(ResultCallback<Condition> req) {

        Map<String, Object> params = new HashMap<>();
        // cid is read from SpUtils under the clientId key at call time, so whatever value is
        // stored then goes into the request; checkPassword reads it the same way.
        params.put("cid", SpUtils.getInstance().getString("clientId") );
        String json = JsonUtils.buildCmdBody(128, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        apiService.fetchCondition(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<Condition>(req));
    }

    public void changePayPassword(String oldPassword, String newPassword, ResultCallback<BaseBean> req) {
        Map<String, Object> params = new HashMap<>();
        // The account comes from AppUtils.getUserAccount(), not from a parameter, so this change
        // applies to the currently stored user.
        params.put("account", AppUtils.getUserAccount());
        try {
            // Each password is RSA-encrypted with the public key and then Base64-encoded. If
            // either step throws, including for a null argument, onError is called and nothing is
            // sent, even when the old password was already encrypted.
            params.put("oldPassword", Base64Encoder.encode(RSAUtils.encryptByPublicKey(oldPassword.getBytes())));
            params.put("newPassword", Base64Encoder.encode(RSAUtils.encryptByPublicKey(newPassword.getBytes())));
        } catch (Exception e) {
            req.onError(NetUtil.getErrorMessage(e));
            return;
        }
        String json = JsonUtils.buildCmdBody(111, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        apiService.fetchBase(body)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<BaseBean>(req));
    }


    public void resetPasswordWithCode(String account, String password, String code, ResultCallback<BaseBean> req) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        try {
            params.put("password", Base64Encoder.encode(RSAUtils.encryptByPublicKey(password.getBytes())));

        } catch (Exception e) {
            req.onError(NetUtil.getErrorMessage(e));
            return;
        }
        // code is put in after encryption, so an encryption failure returns before it reaches the
        // map. The value is sent exactly as given, under code 126.
        params.put("code",code);
        String json = JsonUtils.buildCmdBody(126, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        apiService.postBase(body)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<BaseBean>(req));

    }

    public void resetPasswordByAccount(String account, String password, String code, ResultCallback<BaseBean> req) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        try {
            // This reset sends the encrypted value under the key newPassword with code 125,
            // whereas resetPasswordWithCode uses the key password with code 126.
            params.put("newPassword", Base64Encoder.encode(RSAUtils.encryptByPublicKey(password.getBytes())));

        } catch (Exception e) {
            req.onError(NetUtil.getErrorMessage(e));
            return;
        }
        String json = JsonUtils.buildCmdBody(125, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        apiService.submitBase(body)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<BaseBean>(req));
    }


    public void checkPassword(String button, String password, ResultCallback<BaseBean> req) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric button before
        // the body is built, so that error reaches the caller rather than req.
        params.put("button", Integer.parseInt(button));
        params.put("cid",SpUtils.getInstance().getString("clientId"));
        String json = JsonUtils.buildCmdBody(112, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        apiService.sendBase(body)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<BaseBean>(req));
    }

    public void setPayPassword(String password, ResultCallback<BaseBean> req) {
        Map<String, Object> params = new HashMap<>();
        try {
            // The map holds only the encrypted password for code 129, with no account entry. An
            // encryption failure is reported through onError and stops the call.
            params.put("password", Base64Encoder.encode(RSAUtils.encryptByPublicKey(password.getBytes())));
        } catch (Exception e) {
            req.onError(NetUtil.getErrorMessage(e));
            return;
        }
        String json = JsonUtils.buildCmdBody(129, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        apiService.requestBase(body)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<BaseBean>(req));
    }

}
