/*
 * Sends feedback and loads the feedback list, using code 411 for submitting and code 410 for
 * listing. Both methods build a JSON body with RequestUtil.buildRequestWithMap and subscribe a
 * CallbackObserver after ResponseMapper and RxSchedulers.ioMain(). Results come back only through
 * the ResultCallback.
 */
package api;

import com.seldelin.psbc.mvp.bean.FeedBackList;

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
 * 反馈 API
 */
public class FeedbackApi {
    private final ApiService service;

    @Inject
    public FeedbackApi(ApiService service) {
        this.service = service;
    }

    /**
     * 提交反馈
     *
     * @param businessId 商户 ID
     * @param content    反馈内容
     * @param callback   结果回调
     */
    public void submitFeedback(long businessId, String content, ResultCallback<Object> callback) {
        Map<String, Object> param = new HashMap<>();
        // The businessId parameter is sent under the key "merchantId", as a long.
        param.put("merchantId", businessId);
        param.put("content", content);
        String requestParam = RequestUtil.buildRequestWithMap(411, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestParam);
        // VerifyApi.verifyCode uses this same generic service method, which is why the callback
        // here is typed Object.
        service.submitObjectAction(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 加载反馈列表
     *
     * @param callback 结果回调
     */
    public void loadFeedbackList(ResultCallback<FeedBackList> callback) {
        Map<String, Object> param = new HashMap<>();
        // The list request sends an empty map, so the caller cannot filter or page it.
        String requestParam = RequestUtil.buildRequestWithMap(410, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestParam);
        service.getFeedbackList(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
