/*
 * Loads one page of the equity list through EquityApi and passes either the list or the error text
 * to the attached EquityListView. The request's Disposable is added to mCompositeSubscription,
 * inherited from BasePresenter, before the request runs. Both outcomes are dropped when getView()
 * returns null.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.EquityList;

import api.EquityApi;
import contract.EquityListView;
import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class EquityListPresenter extends BasePresenter<EquityListView, Void> {
    private final EquityApi interactor;

    @Inject
    public EquityListPresenter(EquityApi interactor) {
        this.interactor = interactor;
    }

    /**
     * The presenter passes page, pageSize, status and packageType unchanged to loadEquityList and
     * does no paging or validation of its own.
     */
    public void getEquityList(int page, int pageSize, int status, String packageType) {
        interactor.loadEquityList(page, pageSize, status, packageType, new ResultCallback<EquityList>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String ex) {
                if (getView() == null)
                    return;
                getView().showError(ex);
            }

            @Override
            public void onSuccess(EquityList list) {
                if (getView() == null)
                    return;
                getView().showEquityList(list);
            }
        });
    }
}
