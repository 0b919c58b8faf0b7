/*
 * Wraps the message calls to ApiService: messages by type or by user, message types, unread count
 * and deleting messages. Each method follows the same path. It collects parameters in a HashMap
 * and turns them into JSON with a JsonUtils builder. It wraps that JSON in an application/json
 * RequestBody. It then subscribes to an ApiService call whose result passes through ResultFilter
 * and TransformUtils.ioToMainThread() before DefaultHttpSubscriber hands it to the caller's
 * ResultCallback. Methods return right away, and results arrive only through the callback.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.bean.Msg;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageInteractor {
    private final ApiService apiService;

    @Inject
    public MessageInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * page and size are forwarded with no range check. The size goes out under the key pageSize.
     * This body is built by buildCmdBody with code 123, while getMessagesByUser uses
     * buildResultsBody, so the two list calls shape their JSON differently for the same Msg
     * result.
     */
    public void getMessagesByType(int typeId, int page, int size, ResultCallback<Msg> req) {
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("page", page);
        params.put("pageSize", size);
        String data = JsonUtils.buildCmdBody(123, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString());

        apiService.fetchMsg(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(req));
    }

    public void getMessagesByUser(int userId, int page, int pageSize, ResultCallback<Msg> req) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        String data = JsonUtils.buildResultsBody(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString());

        apiService.queryMsg(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(req));
    }

    /**
     * The map stays empty, so the body holds only what buildCmdBody adds for code 122.
     */
    public void getMessageTypes(ResultCallback<List<MessageType>> req) {
        Map<String, Object> params = new HashMap<>();
        String data = JsonUtils.buildCmdBody(122, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString());

        apiService.fetchMessageTypeList(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(req));
    }

    /**
     * Only userId is sent, and the body is built by buildResultsBody. The Integer result comes
     * back through ResultFilter.
     */
    public void getUnreadCount(int userId, ResultCallback<Integer> req) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        String data = JsonUtils.buildResultsBody(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString());

        apiService.fetchInteger(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(req));
    }

    /**
     * idList is put into the map as a List object, with no check for null or empty, and
     * buildResultsBody serializes it together with userId and typeId.
     */
    public void deleteMessages(int userId, int typeId, List<Integer> idList, ResultCallback<Object> req) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("typeId", typeId);
        params.put("idList", idList);
        String data = JsonUtils.buildResultsBody(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString());

        apiService.submitPayload(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(req));
    }
}
