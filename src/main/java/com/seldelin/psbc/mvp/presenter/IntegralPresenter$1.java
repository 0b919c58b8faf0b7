/*
 * Relays the result of a Balance request to the view of the referenced IntegralPresenter, showing
 * the integral balance on success.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.bean.Balance;

import io.reactivex.disposables.Disposable;

class IntegralPresenter$1 implements ResultCallback<Balance> {
    IntegralPresenter presenter;

    @Override
    public void onSuccess(Balance balance) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showIntegralBalance(balance);
    }

    @Override
    public void beforeRequest(Disposable disposable) {
        // Adds the request to the presenter's mCompositeSubscription, reached through the
        // presenter field rather than an enclosing instance.
        presenter.mCompositeSubscription.add(disposable);
    }

    @Override
    public void onError(String message) {
        if (presenter.getView() == null) {
            return;
        }
    }
}
