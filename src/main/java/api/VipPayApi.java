/*
 * Requests a VIP order number for a VIP id and company id under code 220 and passes the mapped
 * VipOrderNo to the callback on the main thread.
 */
package api;

import com.seldelin.psbc.mvp.bean.pay.VipOrderNo;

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
 * VIP支付服务API
 */
public class VipPayApi {
    /**
     * Injected endpoint interface.
     */
    private final ApiService apiService;

    @Inject
    public VipPayApi(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取VIP订单号
     */
    public void getVipOrderNo(int vipId, int companyId, ResultCallback<VipOrderNo> callback) {
        Map<String,Object> map=new HashMap<>();
        // Both ids are sent as ints exactly as passed; nothing here validates them.
        map.put("vipId", vipId);
        map.put("companyId", companyId);
        String str= RequestUtil.buildRequestWithMap(220,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        // ResponseMapper unwraps the response, so the callback receives the VipOrderNo directly.
        apiService.getVipOrderNo(body)
                .map(new ResponseMapper<VipOrderNo>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
