/*
 * Loads red-bag data. loadRedBagInfo sends an empty map under code 490, and loadRedBagRecords
 * sends paging under code 491. Both wrap the built string as an application/json body and route
 * the response through ResponseMapper and RxSchedulers.ioMain() to a CallbackObserver. Callers
 * receive results only via the ResultCallback.
 */
package api;

import com.seldelin.psbc.mvp.bean.redbag.RedBagInfo;
import com.seldelin.psbc.mvp.bean.redbag.RedBagRecord;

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
 * 红包 API
 */
public class RedBagApi {
    private final ApiService service;

    @Inject
    public RedBagApi(ApiService service) {
        this.service = service;
    }

    /**
     * 加载红包信息
     *
     * @param callback 结果回调
     */
    public void loadRedBagInfo(ResultCallback<RedBagInfo> callback) {
        // No map variable is needed because nothing is added to the parameters.
        String param = RequestUtil.buildRequestWithMap(490, new HashMap<>());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        service.getRedBagInfo(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 加载红包记录
     *
     * @param page     页码
     * @param pageSize 每页数量
     * @param callback 结果回调
     */
    public void loadRedBagRecords(int page, int pageSize, ResultCallback<RedBagRecord> callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("page", page);
        // The page size goes under "size", while the other list calls in these APIs use
        // "pageSize".
        p.put("size", pageSize);
        String param = RequestUtil.buildRequestWithMap(491, p);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        // Subscribing starts the request; each call to the method issues a new one.
        service.getRedBagRecord(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
