/*
 * Loads the list of payment statuses through PaymentInteractor and passes it to the attached view.
 * The callback receives the request's Disposable in beforeRequest and the list in onSuccess.
 * onSuccess is the only path that reaches the view.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.PaymentStatus;
import com.seldelin.psbc.mvp.contract.PaymentStatusContract;
import com.seldelin.psbc.mvp.interactor.PaymentInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class PaymentStatusPresenter extends BasePresenter<PaymentStatusContract.View, Void> implements PaymentStatusContract.Presenter{

    private final PaymentInteractor interactor;

    @Inject
    public PaymentStatusPresenter(PaymentInteractor interactor) {
        this.interactor = interactor;
    }

    public void loadPaymentStatus() {
        interactor.getPaymentStatusList(new ResultCallback<List<PaymentStatus>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // Collects the Disposable in the composite inherited from BasePresenter, alongside
                // every other request this presenter starts.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(List<PaymentStatus> paymentStatuses) {
                // The result arrives asynchronously, so the view may have detached in the
                // meantime; if it has, the list is dropped.
                if (getView() == null) return;
                getView().showPaymentStatusList(paymentStatuses);
            }
        });
    }
}
