/*
 * Asks the server about the app version. checkVersion sends systemType 1 and the literal version
 * "1.1.2" under command 130 and delivers the returned Version to the callback through the
 * ResultFilter, ioToMainThread and DefaultHttpSubscriber chain.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.Version;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VersionInteractor {
    private final ApiService apiService;

    @Inject
    public VersionInteractor(ApiService apiService){
        this.apiService = apiService;
    }

    public void checkVersion(ResultCallback<Version> requestCallBack) {
        Map<String,Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("systemType",1);
        // The version is a literal, not read from the build, so this line must be edited for the
        // request to report a different version.
        ptcurdmsg.put("version","1.1.2");

        String body = JsonUtils.buildCmdBody(130,ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),body.toString());

        apiService.fetchVersion(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
