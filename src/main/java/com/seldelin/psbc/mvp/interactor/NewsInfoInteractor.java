/*
 * Fetches home-page news: a summary object and a page of news items. Both methods build JSON with
 * JsonUtils.buildCmdBody from a HashMap, using codes 142 and 143. They post it through ApiService,
 * map the reply with ResultFilter and compose it with TransformUtils.ioToMainThread(). The result
 * then goes to the caller's ResultCallback through DefaultHttpSubscriber.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.HomeNewsInfo;
import com.seldelin.psbc.mvp.bean.HomeNewsItem;
import com.seldelin.psbc.mvp.bean.HomeNewsType;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewsInfoInteractor {
    private final ApiService apiService;

    @Inject
    public NewsInfoInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getHomeNews(ResultCallback<HomeNewsInfo> req) {
        Map<String, Object> params = new HashMap<>();
        
        // The map is left empty, so the request carries only what buildCmdBody adds for code 142.
        String data = JsonUtils.buildCmdBody(142, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);

        apiService.fetchHomeNewsInfo(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(req));
    }

    public void getNewsItems(HomeNewsType currentType,
                             int page,
                             int pageSize,
                             ResultCallback<List<HomeNewsItem>> req) {
        // The map holds just page and pageSize, forwarded without bounds checks. For example, page
        // 2 and pageSize 10 give exactly those two entries under code 143.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        String data = JsonUtils.buildCmdBody(143, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);

        apiService.fetchHomeNewsItemList(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(req));
    }
}
