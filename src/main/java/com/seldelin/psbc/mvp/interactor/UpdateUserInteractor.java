/*
 * Updates user profile fields. updateAvatar posts the image string under command 152 through
 * fetchPayload. updateNickname builds its body with JsonUtils.buildResultsBody instead of
 * buildCmdBody and posts it through ApiService.updateNickname. Both run the ResultFilter,
 * ioToMainThread and DefaultHttpSubscriber chain and report an Object to the callback.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdateUserInteractor {
    private final ApiService apiService;

    @Inject
    public UpdateUserInteractor(ApiService apiService){

        this.apiService = apiService;
    }

    public void updateAvatar(String avatarBase64, ResultCallback<Object> requestCallBack) {
        Map<String,Object> updateAvatar = new HashMap<>();
        // The avatar string goes under img exactly as passed; no encoding or size check happens
        // here.
        updateAvatar.put("img",avatarBase64);
        String body = JsonUtils.buildCmdBody(152,updateAvatar);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),body);

        apiService.fetchPayload(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public void updateNickname(String nickname, ResultCallback<Object> requestCallBack) {
        Map<String,Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("nickname",nickname);

        // No command code is given: buildResultsBody builds the body from the map alone, so this
        // request is built differently from updateAvatar's.
        String body = JsonUtils.buildResultsBody(ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),body.toString());

        apiService.updateNickname(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
