/*
 * Requests advertisement data: one call fetches a single ad for a rights package, and the other
 * fetches a list of ads that can be picked at random. Each builds a parameter map, turns it into a
 * JSON request body through RequestUtil, and subscribes a CallbackObserver to the ApiService call
 * after applying RxSchedulers.
 */
package api;

import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.util.ListUtils;

import java.util.HashMap;
import java.util.List;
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

public class AdApi {

    private final ApiService api;

    @Inject
    public AdApi(ApiService api) {
        this.api = api;
    }

    public void getRightsAdv(int adId, String rightsPackageId, ResultCallback<Adv> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rightsPackageld", rightsPackageId);
        // The caller's adId serves as the request code here, unlike the fixed code used in
        // getRandomAds.
        String request = RequestUtil.buildRequestWithMap(adId, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        api.getAdv(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public void getRandomAds(List<Integer> adIds, int isRand, int randNumToShow, ResultCallback<BaseBean<List<Adv>>> callback) {
        Map<String, Object> params = new HashMap<>();
        // When ListUtils reports the list as empty, the adIds key is left out of the body rather
        // than sent empty.
        if (ListUtils.isNotEmpty(adIds)) {
            params.put("adIds", adIds);
        }
        params.put("isRand", isRand);
        params.put("randNumToShow", randNumToShow);
        String request = RequestUtil.buildRequestWithMap(108, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // There is no ResponseMapper step here, so the callback receives the whole BaseBean
        // wrapper around the ad list.
        api.getAdvList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
