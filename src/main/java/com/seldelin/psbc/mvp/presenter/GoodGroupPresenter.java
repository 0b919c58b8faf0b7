/*
 * Fetches three independent pieces of configuration through ConfigApi: the goods group, an order
 * URL and a SaaS URL. Each result goes to its own GoodGroupView method, and the presenter keeps no
 * state between the three calls. Unlike the other presenters alongside it, none of these requests
 * adds its Disposable to mCompositeSubscription. None of them reports failure either: every
 * onError is empty, so a failed request leaves the view as it was. A result is shown only when
 * getView() returns non-null.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.GoodGroupTemp;
import com.seldelin.psbc.mvp.bean.OrderUrl;
import com.seldelin.psbc.mvp.bean.SaasUrl;

import api.ConfigApi;
import contract.GoodGroupView;
import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class GoodGroupPresenter extends BasePresenter<GoodGroupView, Void> {
    private final ConfigApi interactor;

    @Inject
    public GoodGroupPresenter(ConfigApi interactor) {
        this.interactor = interactor;
    }

    public void getList() {
        interactor.loadGoodGroup(new ResultCallback<GoodGroupTemp>() {
            @Override
            public void beforeRequest(Disposable s) {

            }

            @Override
            public void onError(String ex) {

            }

            @Override
            public void onSuccess(GoodGroupTemp list) {
                if (getView() != null)
                    getView().showGoodGroup(list);
            }
        });
    }

    public void getOrderUrl() {
        interactor.loadOrderUrl(new ResultCallback<OrderUrl>() {
            @Override
            public void beforeRequest(Disposable s) {

            }

            @Override
            public void onError(String ex) {

            }

            @Override
            public void onSuccess(OrderUrl list) {
                if (getView() != null)
                    getView().showOrderUrl(list);
            }
        });
    }

    public void getSaasUrl() {
        interactor.loadSaasUrl(new ResultCallback<SaasUrl>() {
            @Override
            public void beforeRequest(Disposable s) {

            }

            @Override
            public void onError(String ex) {

            }

            @Override
            public void onSuccess(SaasUrl list) {
                if (getView() != null)
                    getView().showSaasUrl(list);
            }
        });
    }
}
