/*
 * Loads configuration records. Each method sends an application/json body built by
 * RequestUtil.buildRequestWithMap, and only the numeric code (531, 532 or 533) and the target
 * ApiService method change between them. Only loadSaasUrl adds a map entry. Results pass through
 * ResponseMapper and RxSchedulers.ioMain() to a CallbackObserver, so callers get them only through
 * the ResultCallback.
 */
package api;

import com.seldelin.psbc.mvp.bean.GoodGroupTemp;
import com.seldelin.psbc.mvp.bean.OrderUrl;
import com.seldelin.psbc.mvp.bean.SaasUrl;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 配置 API：SAAS 地址、订单地址、商品组等
 */
public class ConfigApi {
    /**
     * This injected service is shared by all three loaders; the class holds no other state.
     */
    private final ApiService service;

    @Inject
    public ConfigApi(ApiService service) {
        this.service = service;
    }

    /**
     * 加载 SAAS 地址配置
     *
     * @param callback 结果回调
     */
    public void loadSaasUrl(ResultCallback<SaasUrl> callback) {
        Map<String, Object> param = new HashMap<>();
        // Code 531 with a "path" entry is the same form SearchApi and StoreApi use to reach their
        // endpoints.
        param.put("path", "/api/platform/config");
        String param1 = RequestUtil.buildRequestWithMap(531, param);
        // Calling toString on a String returns that same string, so the body is exactly the built
        // request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1.toString());
        service.getSaasUrl(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));

    }

    /**
     * 加载订单地址配置
     *
     * @param callback 结果回调
     */
    public void loadOrderUrl(ResultCallback<OrderUrl> callback) {
        Map<String, Object> param = new HashMap<>();
        // The map is left empty, so this request carries only code 532.
        String param1 = RequestUtil.buildRequestWithMap(532, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1.toString());
        service.getOrderUrl(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));

    }

    /**
     * 加载商品组配置
     *
     * @param callback 结果回调
     */
    public void loadGoodGroup(ResultCallback<GoodGroupTemp> callback) {
        Map<String, Object> param = new HashMap<>();
        // The map is empty here too; the request differs from loadOrderUrl only by code 533 and
        // the service method.
        String param1 = RequestUtil.buildRequestWithMap(533, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1.toString());
        service.getGoodGroup(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));

    }
}
