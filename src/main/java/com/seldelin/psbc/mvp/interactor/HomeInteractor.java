/*
 * Loads home screen data through three numbered commands: 135 for a page of items, 133 for the
 * header and 1330 for the combined V2 data. The first two unwrap their replies with ResultFilter.
 * getHomeDataV2 does not, so its callback receives the BaseBean wrapper itself. All three use the
 * ioToMainThread transformer and DefaultHttpSubscriber.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.HomeDataV2;
import com.seldelin.psbc.mvp.bean.HomeHeaderData;
import com.seldelin.psbc.mvp.bean.HomeItem;
import com.seldelin.psbc.mvp.bean.base.BaseBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeInteractor {

    private final ApiService apiService;

    @Inject
    public HomeInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getHomeItems(int page, int pageSize, ResultCallback<List<HomeItem>> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        // page and pageSize are passed through unchanged; no bounds are checked here.
        params.put("page", page);
        params.put("pageSize", pageSize);
        String json = JsonUtils.buildCmdBody(135, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        apiService.fetchHomeItemList(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public void getHomeHeader(ResultCallback<HomeHeaderData> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        // APP版本
        params.put("appVersion", 1);
        String json = JsonUtils.buildCmdBody(133, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        apiService.fetchHomeHeaderData(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public void getHomeDataV2(ResultCallback<BaseBean<HomeDataV2>> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("appVersion", 1);
        // companyId is read from AppUtils at call time and sent with the same fixed appVersion 1
        // that getHomeHeader sends.
        params.put("companyId", AppUtils.getCompanyId());
        String json = JsonUtils.buildCmdBody(1330, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // There is no ResultFilter step here, so the callback's type is BaseBean<HomeDataV2>, and
        // checking the wrapper is left to the caller.
        apiService.fetchHomeDataV2(body)
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

}
