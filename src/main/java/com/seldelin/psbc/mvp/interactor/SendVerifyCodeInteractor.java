/*
 * Sends and checks verification codes. sendVerifyCode posts command 119 through invokeBase, and
 * checkVerifyCode posts command 127 through callBase; both deliver a BaseBean to the callback.
 * Neither chain applies ResultFilter, so the BaseBean goes to DefaultHttpSubscriber exactly as the
 * service emits it, and only the ioToMainThread transformer is composed in.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.base.BaseBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SendVerifyCodeInteractor {
    private final ApiService apiService;

    @Inject
    public SendVerifyCodeInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void sendVerifyCode(String phone, String type, ResultCallback<BaseBean> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("phone", phone);

        // The type string becomes an int: exactly "retrievePayPassword" gives 2, and any other
        // string gives 1. type must not be null, because equals is called on it.
        ptcurdmsg.put("type", type.equals("retrievePayPassword") ? 2 : 1);

        String body = JsonUtils.buildCmdBody(119, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.invokeBase(requestBody)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public void checkVerifyCode(String phone, String code, ResultCallback<BaseBean> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        // The map holds only the code entry, sent under command 127.
        params.put("code", code);
        String body = JsonUtils.buildCmdBody(127, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        apiService.callBase(requestBody)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
