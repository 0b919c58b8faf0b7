package com.seldelin.psbc.mvp.presenter;

import api.BankListApi;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BankList;

import contract.BankListView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 银行列表
 **/

public class BankListPresenter extends BasePresenter<BankListView, Void> {

    /**
     * Presenter for loading the bank list.
     */
    private final BankListApi interactor;

    @Inject
    public BankListPresenter(BankListApi interactor) {
        this.interactor = interactor;
    }

    public void getBankList() {
        ResultCallback<BankList> callback = new ResultCallback<BankList>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                // onError does nothing in either branch. A failed request leaves the view
                // unchanged and the message unused.
                if (getView() == null) {
                    return;
                }
            }


            @Override
            public void onSuccess(BankList result) {
                if (getView() == null) {
                    return;
                }
                // The BankList is passed as received, with no errorCode check in this presenter.
                getView().showBankList(result);
            }
        };
        interactor.getBankList(callback);
    }
}
