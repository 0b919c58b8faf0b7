/*
 * Requests one page of the equity list. Paging and status arguments go into a map, and packageType
 * is added only when it has text. The map becomes a JSON body under code 254, and the result
 * reaches the caller through ResponseMapper, RxSchedulers.ioMain() and a CallbackObserver into the
 * ResultCallback.
 */
package api;

import com.seldelin.psbc.mvp.bean.EquityList;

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
 * 权益 API
 */
public class EquityApi {
    private final ApiService service;

    @Inject
    public EquityApi(ApiService service) {
        this.service = service;
    }

    /**
     * 加载权益列表
     *
     * @param page        页码
     * @param pageSize    每页数量
     * @param status      状态
     * @param packageType 权益类型（为空时不传）
     * @param callback    结果回调
     */
    public void loadEquityList(int page, int pageSize, int status, String packageType, ResultCallback<EquityList> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("pageSize", pageSize);
        // The status argument is sent under the key "state", not "status".
        param.put("state", status);
        // A null or empty packageType leaves the key out entirely. For example, "" sends no
        // packageType, while "A" sends packageType "A".
        if (packageType != null && !packageType.isEmpty()) {
            param.put("packageType", packageType);
        }

        String requestParam = RequestUtil.buildRequestWithMap(254, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestParam);
        service.getEquityList(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
