/*
 * Reads and saves the pay sequence through the injected ApiService; the read maps the reply into a
 * PaySequence, while the save reports the raw BaseBean.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.PaySequence;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

public class PaySequenceApi {
    private final ApiService service;

    @Inject
    public PaySequenceApi(ApiService service) {
        this.service = service;
    }

    public void getPaySequence(final ResultCallback<PaySequence> listener) {
        // Code 162 is sent with an empty parameter map; no user field is added here.
        String request = RequestUtil.buildRequestWithMap(162, new HashMap<String, Object>());
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        service.getPaySequence(requestBody)
                .map(new ResponseMapper<PaySequence>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }

    public void savePaySequence(PaySequence sequence, final ResultCallback<BaseBean> listener) {
        // buildRequest is given the PaySequence object itself instead of a map, under code 163.
        String request = RequestUtil.buildRequest(163, sequence);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        // submitNoResult is used with no ResponseMapper, matching the BaseBean listener.
        service.submitNoResult(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }
}
