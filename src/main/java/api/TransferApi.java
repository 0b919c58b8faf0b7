/*
 * Sends a transfer request under code 266 through service.submitNoResult. Unlike the other APIs
 * here, the stream skips ResponseMapper and goes straight through RxSchedulers.ioMain() to a
 * CallbackObserver, so the callback is typed BaseBean.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.RxSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 转账 API
 */
public class TransferApi {
    /**
     * This injected service is the class's only state.
     */
    private final ApiService service;

    @Inject
    public TransferApi(ApiService service) {
        this.service = service;

    }


    /**
     * 提交转账申请
     *
     * @param payKey   转账方式 key（未使用）
     * @param amount   转账金额
     * @param coinType 币种类型
     * @param callback 结果回调
     */
    public void submitTransfer(String payKey, int amount, int coinType, ResultCallback<BaseBean> callback) {
        // payKey is never put in the map, so only amount and coinType reach the request.
        Map<String, Object> param = new HashMap<>();
        param.put("tranAmount", amount);
        // coinType is sent under "itemId", the key that BillApi fills with 0.
        param.put("itemId", coinType);

        String requestParam = RequestUtil.buildRequestWithMap(266, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestParam.toString());
        // There is no ResponseMapper step here, so the value submitNoResult emits goes straight to
        // the observer.
        service.submitNoResult(body)
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
