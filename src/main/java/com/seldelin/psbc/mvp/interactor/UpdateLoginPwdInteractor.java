/*
 * Sends requests that carry a password: changing the login password, logging in with a
 * verification code, and resetting the password. Each method encrypts its password fields with
 * RSAUtils.encryptByPublicKey, Base64-encodes the ciphertext and puts it in the map next to the
 * plain account and code fields. If encryption throws, NetUtil.getErrorMessage(e) goes to the
 * callback's onError and the method returns before any network call. Otherwise the map is posted
 * as JSON under command 103, 121 or 120 through the ResultFilter, ioToMainThread and
 * DefaultHttpSubscriber chain; loginWithVerifyCode returns a User.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.Base64Encoder;
import com.seldelin.psbc.util.NetUtil;
import com.seldelin.psbc.util.RSAUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdateLoginPwdInteractor {
    private final ApiService apiService;

    @Inject
    public UpdateLoginPwdInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void updateLoginPassword(String oldPsw, String newPsw, ResultCallback<Object> requestCallBack) {

        Map<String, Object> ptcurdmsg = new HashMap<>();

        // The account is read from AppUtils.getUserAccount when the method runs, not passed in by
        // the caller.
        ptcurdmsg.put("account", AppUtils.getUserAccount());

        // The getBytes calls use the platform default charset. If either encryption throws, the
        // callback gets the error and no request is sent.
        try {
            ptcurdmsg.put("oldPassword", Base64Encoder.encode(RSAUtils.encryptByPublicKey(oldPsw.getBytes())));
            ptcurdmsg.put("newPassword", Base64Encoder.encode(RSAUtils.encryptByPublicKey(newPsw.getBytes())));
        } catch (Exception e) {
            requestCallBack.onError(NetUtil.getErrorMessage(e));
            return;
        }

        // This point is reached only when both encryptions succeed, so a sent request always
        // carries both encrypted passwords.
        String body = JsonUtils.buildCmdBody(103, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.postObject(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * phone goes out as the plain account and only loginPassword is encrypted. verificationCode is
     * added after the try block, so a failed encryption returns before the code is added or any
     * request is sent.
     */
    public void loginWithVerifyCode(String phone, String loginPassword, String code, ResultCallback<User> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("account", phone);
        try {
            ptcurdmsg.put("loginPassword", Base64Encoder.encode(RSAUtils.encryptByPublicKey(loginPassword.getBytes())));
        } catch (Exception e) {
            requestCallBack.onError(NetUtil.getErrorMessage(e));
            return;
        }
        ptcurdmsg.put("verificationCode", code);

        String body = JsonUtils.buildCmdBody(121, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.fetchUser(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * Works like loginWithVerifyCode, but the encrypted value goes under the key password, the
     * command is 120, and the reply goes through submitObject to an Object callback.
     */
    public void resetPassword(String phone, String password, String code, ResultCallback<Object> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("account", phone);
        try {
            ptcurdmsg.put("password", Base64Encoder.encode(RSAUtils.encryptByPublicKey(password.getBytes())));
        } catch (Exception e) {
            requestCallBack.onError(NetUtil.getErrorMessage(e));
            return;
        }
        ptcurdmsg.put("verificationCode", code);

        String body = JsonUtils.buildCmdBody(120, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.submitObject(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
