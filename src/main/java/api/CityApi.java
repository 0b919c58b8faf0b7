/*
 * Requests the city list by sending a backend path under code 531 and passes the BaseBean-wrapped
 * list to the callback on the main thread.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.CityListBean;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 城市服务API
 */
public class CityApi {
    /**
     * Injected endpoint interface.
     */
    private final ApiService apiService;

    @Inject
    public CityApi(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取城市列表
     */
    public void getCityList(ResultCallback<BaseBean<List<CityListBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        // Same code 531 as BrandApi, but the map carries only the path, with no httpMethod or
        // appCode keys.
        map.put("path", "/platform-search/h5/v1/platform/city");
        String str = RequestUtil.buildRequestWithMap(531,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        // No ResponseMapper here, so the callback gets the BaseBean wrapper.
        apiService.getCityList(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
