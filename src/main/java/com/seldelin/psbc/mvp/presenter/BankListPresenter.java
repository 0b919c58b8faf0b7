/*
 * Fetches bank lists for a BankListView through one of two back ends, chosen by the constructor
 * used. The injected constructor keeps a BankListApi for getBankList. The other constructor keeps
 * a BankListInteractor for loadBanks and sets interactor to null, so getBankList needs an instance
 * from the injected constructor and loadBanks needs one from the other. Both methods add their
 * request's Disposable to mCompositeSubscription and skip the view once it is gone.
 */
package com.seldelin.psbc.mvp.presenter;

import api.BankListApi;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.mvp.bean.BankList;
import com.seldelin.psbc.mvp.contract.BankListContract;
import com.seldelin.psbc.mvp.interactor.BankListInteractor;

import contract.BankListView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * 银行列表
 **/

public class BankListPresenter extends BasePresenter<BankListView, Void> {

    /**
     * This is null when the presenter is built with the BankListInteractor constructor.
     */
    private final BankListApi interactor;

    /**
     * The older screens' bank list (cmd 321), which the repayment's bank picker loads with loadBanks.
     */
    private BankListInteractor bankListInteractor;

    @Inject
    public BankListPresenter(BankListApi interactor) {
        this.interactor = interactor;
    }

    /** As the older component (di.component) builds it for PaySelectBankActivity. */
    public BankListPresenter(BankListInteractor bankListInteractor) {
        this.interactor = null;
        this.bankListInteractor = bankListInteractor;
    }

    /** The older screens' banks (cmd 321), to a view that is a BankListContract.View. */
    public void loadBanks() {
        bankListInteractor.getBankList(new ResultCallback<List<Bank>>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            // Failures here call no view method, so the list is simply not shown.
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(List<Bank> result) {
                // The view is cast to BankListContract.View, so the attached view must implement
                // that interface as well as BankListView.
                if (getView() == null) {
                    return;
                }
                ((BankListContract.View) getView()).showBankList(result);
            }
        });
    }

    public void getBankList() {
        ResultCallback<BankList> callback = new ResultCallback<BankList>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            // After the view check this does nothing else, so a failed request leaves the screen
            // as it was.
            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
            }


            @Override
            public void onSuccess(BankList result) {
                if (getView() == null) {
                    return;
                }
                getView().showBankList(result);
            }
        };
        // This relies on the BankListApi from the injected constructor. The factory in this
        // package always builds the presenter that way.
        interactor.getBankList(callback);
    }
}
