/*
 * Requests a page of VIP orders under code 223 and delivers the mapped VipOrderList to the
 * callback on the main thread.
 */
package api;

import com.seldelin.psbc.mvp.bean.VipOrderList;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * VIP订单服务API
 */
public class VipOrderApi {
    /**
     * Injected endpoint interface.
     */
    private final ApiService apiService;

    @Inject
    public VipOrderApi(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取VIP订单列表
     */
    public void getVipOrders(int page, int pageSize, ResultCallback<VipOrderList> callback) {
        Map<String,Object> map=new HashMap<>();
        // page and pageSize are sent unchanged as ints, with no range check here.
        map.put("page", page);
        map.put("pageSize", pageSize);
        String str= RequestUtil.buildRequestWithMap(223,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        // ResponseMapper unwraps the response before ioToMain, so the callback receives the
        // VipOrderList itself.
        apiService.getVipOrderList(body)
                .map(new ResponseMapper<VipOrderList>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
