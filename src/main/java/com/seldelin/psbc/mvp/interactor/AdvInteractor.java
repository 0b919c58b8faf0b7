/*
 * Loads banner and popup ads, a single ad chosen by id and the ad text line. The banner and popup
 * calls build their body with buildResultsBody and an empty map. getAdvById and getAdvText use
 * buildCmdBody, so their request carries a command number. Every call returns at once, and the
 * result arrives later through the callback.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.Str;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Ad requests. Each method builds a JSON body, posts it through ApiService and hands the result to
 * the ResultCallback after the ioToMainThread transform.
 */
public class AdvInteractor {
    private final ApiService apiService;

    @Inject
    public AdvInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getAdvList(ResultCallback<List<Adv>> callBack) {
        // The body comes from buildResultsBody with no parameters and no command number, the same
        // request getAdv sends, though the two post to different endpoints.
        String body = JsonUtils.buildResultsBody(new HashMap<String, Object>());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), String.valueOf(body.toString()));
        // ResultFilter maps the fetchBannerAdvList reply to the List<Adv> the callback expects,
        // before the thread transform and the subscriber that calls back.
        apiService.fetchBannerAdvList(requestBody)
                .map(new ResultFilter<List<Adv>>())
                .compose(TransformUtils.<List<Adv>>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    public void getAdv(ResultCallback<Adv> callBack){
        String body = JsonUtils.buildResultsBody(new HashMap<String, Object>());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), String.valueOf(body.toString()));
        apiService.fetchPopupAdv(requestBody)
                .map(new ResultFilter<Adv>())
                .compose(TransformUtils.<Adv>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    /**
     * 获取首页广告栏
     *
     * @param advId 作为请求命令号发送
     */
    public void getAdvById(int advId, ResultCallback<Adv> callBack) {
        // The advId is the command number and the parameter map is empty. For example,
        // getAdvById(5, cb) posts a body for command 5 to fetchAdv.
        String body = JsonUtils.buildCmdBody(advId, new HashMap<String, Object>());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), String.valueOf(body.toString()));
        apiService.fetchAdv(requestBody)
                .map(new ResultFilter<Adv>())
                .compose(TransformUtils.<Adv>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    /**
     * 获取首页广告文字
     */
    public void getAdvText(ResultCallback<Str> callBack){
        // Fixed command 141 with no parameters. The fetchStr reply is filtered down to a Str for
        // the callback.
        String body = JsonUtils.buildCmdBody(141,new HashMap<String, Object>());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), String.valueOf(body.toString()));
        apiService.fetchStr(requestBody).map(new ResultFilter<Str>())
                .compose(TransformUtils.<Str>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }

}
