/*
 * Requests the bill for a card number through the injected interactor and passes the result to the
 * attached view. Adding the request's disposable to the inherited composite lets the base
 * presenter cancel it. A response that arrives after the view is gone is dropped by the null-view
 * check, and failures are ignored.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.Bill;
import com.seldelin.psbc.mvp.contract.BalanceContract;
import com.seldelin.psbc.mvp.interactor.BalanceInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BalancePresenter extends BasePresenter<BalanceContract.View, Void>
        implements BalanceContract.Presenter {

    private final BalanceInteractor interactor;

    @Inject
    public BalancePresenter(BalanceInteractor interactor) {
        this.interactor = interactor;
    }


    @Override
    public void loadBalance(String cardNo) {
        interactor.getBalanceBill(cardNo, new ResultCallback<Bill>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(Bill bill) {
                if (getView() == null) return;
                getView().showBill(bill);
            }

            @Override
            public void onError(String s) {
            }
        });
    }
}
