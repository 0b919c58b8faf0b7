/*
 * Sends the two app-version requests through the injected ApiService and delivers each result to a
 * ResultCallback after RxSchedulers.ioToMain. Each method builds a parameter map, turns it into a
 * JSON string with RequestUtil under a numeric code, and wraps it as an application/json body.
 * checkVersion hands the callback the raw BaseBean wrapper. getUpdateProtocol first maps the
 * response through ResponseMapper, so its callback gets the UpdateProtocol itself.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.UpdateProtocol;
import com.seldelin.psbc.mvp.bean.Version;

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
 * 应用版本服务API
 */
public class AppVersionApi {
    /**
     * Injected endpoint interface that every request in this class uses.
     */
    private final ApiService apiService;

    @Inject
    public AppVersionApi(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 检查版本更新
     */
    public void checkVersion(ResultCallback<BaseBean<Version>> callback) {
        // The system type and version string are fixed constants, not caller input, so every check
        // reports the same client.
        Map<String, Object> map = new HashMap<>();
        map.put("systemType", 1);
        map.put("version", "2.1.7");
        String str = RequestUtil.buildRequestWithMap(130,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        apiService.getVersion(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取更新协议
     */
    public void getUpdateProtocol(ResultCallback<UpdateProtocol> callback) {
        Map<String, Object> map = new HashMap<>();
        // The map stays empty, so anything in the body beyond an empty map comes from
        // buildRequestWithMap and the code 701.
        String str = RequestUtil.buildRequestWithMap(701,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        apiService.getUpdateProtocol(body)
                .map(new ResponseMapper<UpdateProtocol>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
