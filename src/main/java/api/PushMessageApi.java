/*
 * Posts two user-targeted notifications, both keyed by phone and userId. pushMessage also sends
 * the push ad id under the key pushId and the message text under content. notifyUser sends only
 * the two shared keys, under its own request code, through getBirthdayDialogInfo. Neither call
 * applies ResponseMapper, so each callback receives the raw BaseBean.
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

public class PushMessageApi {

    private final ApiService api;

    @Inject
    public PushMessageApi(ApiService api) {
        this.api = api;
    }

    /**
     * The keys sent differ from the parameter names: pushAdvId goes out as pushId and message as
     * content.
     */
    public void pushMessage(String phone, int userId, int pushAdvId, String message, ResultCallback<BaseBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("userId", userId);
        params.put("pushId", pushAdvId);
        params.put("content", message);
        String request = RequestUtil.buildRequestWithMap(256, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.submitNoResult(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));

    }

    public void notifyUser(String phone, int userId, ResultCallback<BaseBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("userId", userId);
        String request = RequestUtil.buildRequestWithMap(255, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.getBirthdayDialogInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
