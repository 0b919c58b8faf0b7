/*
 * Fetches the classify list for a page id under code 404 and hands the mapped ClassifyList to the
 * callback on the main thread.
 */
package api;

import com.seldelin.psbc.mvp.bean.ClassifyList;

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
 * 分类服务API
 */
public class ClassifyApi {
    /**
     * Injected endpoint interface.
     */
    private final ApiService apiService;

    @Inject
    public ClassifyApi(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取分类列表
     */
    public void getClassifyList(int pageId, ResultCallback<ClassifyList> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageId", pageId);
        // pageId is the only parameter and is sent as an int.
        String str = RequestUtil.buildRequestWithMap(404,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        // ResponseMapper unwraps the response, so the callback receives the ClassifyList itself.
        apiService.getClassifyList(body)
                .map(new ResponseMapper<ClassifyList>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
