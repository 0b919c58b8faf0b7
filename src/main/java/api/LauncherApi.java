/*
 * Three calls about launcher entries, each keyed by a single integer sent under the key type: one
 * submits an update, one fetches the list and one fetches the state. Each wraps that integer in a
 * JSON body with its own request code and subscribes a CallbackObserver after RxSchedulers. The
 * two fetches also pass the reply through ResponseMapper, while the update hands the raw BaseBean
 * to its callback.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.LauncherList;
import com.seldelin.psbc.mvp.bean.LauncherState;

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

public class LauncherApi {

    private final ApiService api;

    @Inject
    public LauncherApi(ApiService api) {
        this.api = api;
    }

    /**
     * The parameter is named id but is sent under the key type, the same key the list and state
     * calls use.
     */
    public void updateLauncher(int id, ResultCallback<BaseBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", id);
        String request = RequestUtil.buildRequestWithMap(802, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.submitNoResult(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * getLauncherList and getLauncherState differ only in their request code, ApiService method
     * and result type; each sends a single map entry.
     */
    public void getLauncherList(int type, ResultCallback<LauncherList> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        String request = RequestUtil.buildRequestWithMap(801, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.getLauncherList(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public void getLauncherState(int type, ResultCallback<LauncherState> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        String request = RequestUtil.buildRequestWithMap(803, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.getLauncherState(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
