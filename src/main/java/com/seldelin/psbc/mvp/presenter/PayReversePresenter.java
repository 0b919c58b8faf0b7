/*
 * Sends a payment reversal request through the injected interactor and reports the outcome to the
 * view. Success calls onReverseSuccess with no data, and failure hands the error string to
 * onReverseError. Both outcomes first check getView(). beforeRequest adds the request's Disposable
 * to the base presenter's mCompositeSubscription.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.contract.PayReverseContract;
import com.seldelin.psbc.mvp.interactor.PayReverseInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PayReversePresenter extends BasePresenter<PayReverseContract.View, Void> implements PayReverseContract.Presenter {

    private final PayReverseInteractor interactor;

    @Inject
    public PayReversePresenter(PayReverseInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * All five values go to the interactor in this order, unchanged.
     */
    public void reversePayment(String serial,String originalSerial,String qrcode,String password, String remark) {
        // The response is typed as Object and never read, so success is signalled only by which
        // callback runs.
        interactor.reversePayment(serial,originalSerial,qrcode,password, remark, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Without a view the success signal is dropped, so a reversal that finishes with
                // no screen present reaches no UI.
                if(getView() == null) return;
                getView().onReverseSuccess();
            }

            @Override
            public void onError(String error) {
                // Errors use the same null check, so a failure with no view present is silently
                // dropped.
                if(getView() == null) return;
                getView().onReverseError(error);
            }

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }
        });
    }

}
