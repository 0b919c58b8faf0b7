/*
 * Fetches a list of limit amounts and hands it to a NonPayPwdLimitsView. The constructor takes its
 * ApiService from the ApiClient singleton instead of receiving it by injection. getLimitAmountList
 * builds a JSON body, sends it, passes the response through ResponseMapper, applies the shared
 * schedulers and reports through a ResultCallback wrapped in CallbackObserver.
 */
package com.seldelin.psbc.mvp.presenter;

import app.di.ApiClient;
import app.di.ApiService;
import app.di.RequestUtil;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.bean.LimitAmount;

import contract.NonPayPwdLimitsView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

public class NonPayPwdLimitsPresenter extends com.seldelin.psbc.mvp.base.BasePresenter<NonPayPwdLimitsView, Void> {


    ApiService apiService;

    @Inject
    public NonPayPwdLimitsPresenter(){

        apiService = ApiClient.getInstance().getApiService();
    }

    public void getLimitAmountList() {
        HashMap<String, Object> map = new HashMap<>();
        // The map is left empty, so the body holds only what buildRequestWithMap produces from 120
        // and no request fields.
        String param = RequestUtil.buildRequestWithMap(120, map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);

        apiService.getLimitAmount(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(new ResultCallback<LimitAmount>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        // Keeps the request's Disposable in the inherited mCompositeSubscription,
                        // the shared group that every presenter here adds to.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A response can arrive when no view is attached, and this early return
                        // drops it.
                        if (getView() == null) return;

                        getView().showError(errorMsg);
                    }

                    @Override
                    public void onSuccess(LimitAmount result) {
                        if (getView() == null) return;

                        // Only the amount list taken from the LimitAmount result reaches the view.
                        getView().showLimitAmounts(result.getAmountList());
                    }
                }));
    }

}
