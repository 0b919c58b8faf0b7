/*
 * Requests open access for an appKey and a targetUrl and reports the resulting string to an
 * OpenAccessView. getOpenAccess puts both values in a map and builds a JSON body with
 * RequestUtil.buildRequest. It sends the body through the ApiService from the ApiClient singleton
 * on the shared schedulers, then splits the BaseBean answer by its errorCode.
 */
package com.seldelin.psbc.mvp.presenter;

import app.di.ApiClient;
import app.di.RequestUtil;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.bean.BaseBean;

import contract.OpenAccessView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.CallbackObserver;
import rx.RxSchedulers;

public class OpenAccessPresenter extends com.seldelin.psbc.mvp.base.BasePresenter<OpenAccessView, Void> {

    @Inject
    public OpenAccessPresenter() {

    }

    public void getOpenAccess(String appKey, String targetUrl){
        Map<String, String> map = new HashMap<>();
        map.put("appKey", appKey);
        map.put("targetUrl", targetUrl);
        String param = RequestUtil.buildRequest(805, map);
        // param is already a String, so toString returns it unchanged, and the body is sent as
        // application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        // No ResponseMapper is applied here, so the callback receives the whole BaseBean and has
        // to check errorCode itself.
        ApiClient.getInstance()
                .getApiService()
                .getOpenAccess(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(new ResultCallback<BaseBean<String>>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (getView() == null) return;
                        getView().showError(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseBean<String> result) {
                        if (getView() == null) return;
                        // A delivered answer can still be a refusal. For example, errorCode 0
                        // calls showOpenAccess(data), and errorCode 3 calls showError with the
                        // bean's error text.
                        if (result.errorCode == 0) {
                            getView().showOpenAccess(result.data);
                        } else {
                            getView().showError(result.error);
                        }
                    }
                }));

    }

}
