/*
 * Fetches common lookup info as a CommonInfo, picking one of two endpoints according to whether a
 * code is supplied. Both endpoints receive the same command 150 body.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.account.CommonInfo;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonInfoInteractor {

    private final ApiService apiService;

    @Inject
    public CommonInfoInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getCommonInfo(String name, String code, boolean isMutex, ResultCallback<CommonInfo> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        // name and code are added only when StringUtils.isNotEmpty accepts them, so an empty value
        // leaves its key out of the body entirely.
        if (StringUtils.isNotEmpty(name)) {
            params.put("name", name);
        }
        if (StringUtils.isNotEmpty(code)) {
            params.put("code", code);
        }
        String json = JsonUtils.buildCmdBody(150, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // A code sends the request to the code-value list endpoint, and otherwise the general info
        // endpoint is used. Example: name "x" with an empty code sends only name and goes to
        // fetchCommonInfo.
        if (StringUtils.isNotEmpty(code)) {
            apiService.fetchCodeValueList(body)
                    .map(bean -> {
                        CommonInfo info = new CommonInfo();
                        // Here the reply is checked by hand instead of by ResultFilter. An
                        // errorCode of 0 stores data as the occType of a new CommonInfo. Any other
                        // code throws, which ends the stream with an error that
                        // DefaultHttpSubscriber handles.
                        if (bean.errorCode == 0) {
                            info.setOccType(bean.data);
                        } else {
                            throw new IllegalStateException("errorCode " + bean.errorCode);
                        }
                        return info;
                    })
                    .compose(TransformUtils.ioToMainThread())
                    .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
        } else {
            apiService.fetchCommonInfo(body)
                    .map(new ResultFilter<>())
                    .compose(TransformUtils.ioToMainThread())
                    .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
        }
    }
}
