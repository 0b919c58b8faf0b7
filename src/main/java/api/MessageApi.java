/*
 * Fetches messages and message types. Unlike the other request builders, both methods turn their
 * map into JSON with RequestUtil.buildSignedRequest, which takes no numeric code. Responses go
 * through ResponseMapper and ioToMain to the callback, so the callbacks receive Msg and
 * List<MessageType> directly.
 */
package api;

import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.bean.Msg;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 消息服务API
 */
public class MessageApi {
    /**
     * Injected endpoint interface.
     */
    private final ApiService apiService;

    @Inject
    public MessageApi(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取消息页面
     */
    public void getMessagePage(int typeId, int page, int pageSize, ResultCallback<Msg> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("page", page);
        map.put("pageSize", pageSize);
        // buildSignedRequest is used here instead of buildRequestWithMap, so this body has no
        // numeric code argument.
        String str = RequestUtil.buildSignedRequest(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        apiService.getMsg(body)
                .map(new ResponseMapper<Msg>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取消息类型
     */
    public void getMessageTypes(ResultCallback<List<MessageType>> callback) {
        // The map stays empty, so everything in this body comes from buildSignedRequest.
        Map<String, Object> map = new HashMap<>();
        String str = RequestUtil.buildSignedRequest(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        apiService.getMessageTypes(body)
                .map(new ResponseMapper<List<MessageType>>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
