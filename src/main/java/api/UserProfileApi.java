/*
 * Updates two profile fields, the avatar and the nickname. uploadAvatar sends the image string
 * under a request code through submitObjectAction. updateNickname uses a signed request with no
 * code, like the pay password call. Only updateNickname passes its reply through ResponseMapper.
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
import rx.ResponseMapper;
import rx.RxSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserProfileApi {

    private final ApiService api;

    @Inject
    public UserProfileApi(ApiService api) {
        this.api = api;
    }

    /**
     * The img string is sent as given, so any encoding of the image has to happen before this
     * call.
     */
    public void uploadAvatar(String img, ResultCallback<BaseBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("img", img);
        String request = RequestUtil.buildRequestWithMap(152, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.submitObjectAction(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Both methods build a map with one key; only this one signs it.
     */
    public void updateNickname(String nickname, ResultCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        String request = RequestUtil.buildSignedRequest(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        api.updateNickname(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
