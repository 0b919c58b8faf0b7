/*
 * Builds coupon and activity requests, posts them as application/json bodies through the injected
 * ApiService, and reports results to a ResultCallback via CallbackObserver. Methods that expect
 * data map the response with ResponseMapper, while joinActivity and confirmCouponNotify pass the
 * response to a BaseBean listener unmapped. The location added by joinActivity is read from the
 * shared App.locationPoint.
 */
package api;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.bean.HomeCouponNotify;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

/**
 * 优惠券
 */
public class CouponApi {
    private final ApiService service;

    @Inject
    public CouponApi(ApiService service) {
        this.service = service;
    }

    public void joinActivity(String activityId, String code, final ResultCallback<BaseBean> listener) {
        Map<String, Object> map = new HashMap<>();
        // activityId must be a decimal integer string; parseInt throws NumberFormatException here
        // before any request is built, so the error goes to the caller, not the listener.
        map.put("activityId", Integer.parseInt(activityId));
        // templateId is always sent as 1; only the template code varies.
        map.put("templateId", 1);
        map.put("templateCode", code);
        // Coordinates are added only when both are strictly positive, so a point at 0,0 or with
        // any negative latitude or longitude sends no location; values go out as strings, e.g.
        // 31.2 becomes "31.2".
        if (App.locationPoint.latitude > 0 && App.locationPoint.longitude > 0) {
            map.put("latitude", String.valueOf(App.locationPoint.latitude));
            map.put("longitude", String.valueOf(App.locationPoint.longitude));
        }
        String request = RequestUtil.buildRequestWithMap(251, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        service.submitNoResult(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));

    }

    public void getCoupons(int page, int pageSize, final ResultCallback<CouponList> listener) {
        // The request body holds only code 261 with an empty parameter map.
        String request = RequestUtil.buildRequestWithMap(261, new HashMap<String, Object>());
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        service.getCouponList(requestBody)
                .map(new ResponseMapper<CouponList>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));

    }

    public void getHomeCouponNotify(final ResultCallback<HomeCouponNotify> listener) {
        String request = RequestUtil.buildRequestWithMap(262, new HashMap<String, Object>());
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        service.getHomeCouponNotify(requestBody)
                .map(new ResponseMapper<HomeCouponNotify>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<HomeCouponNotify>(listener));
    }

    public void getCouponsByState(int page, int pageSize, int state, final ResultCallback<CouponList> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // Paging and the state filter go into the map, and the same getCouponList endpoint as
        // getCoupons is used, with code 252.
        map.put("state", state);
        String request = RequestUtil.buildRequestWithMap(252, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        service.getCouponList(requestBody)
                .map(new ResponseMapper<CouponList>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));

    }

    public void confirmCouponNotify(final ResultCallback<BaseBean> listener) {
        String request = RequestUtil.buildRequestWithMap(263, new HashMap<String, Object>());
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        // Posts through the getHomeCouponNotify endpoint with code 263 and no ResponseMapper, so
        // the listener gets the response as BaseBean.
        service.getHomeCouponNotify(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }
}
