/*
 * Loads and saves a PaySequence for a PaySequenceView through the injected PaySequenceApi.
 * getPaySequence passes the fetched object straight to the view. setPaySequence checks the
 * BaseBean answer and reports a save only when errorCode is 0. Both methods store their Disposable
 * in mCompositeSubscription and drop answers when no view is attached.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.PaySequence;

import contract.PaySequenceView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import api.PaySequenceApi;

public class PaySequencePresenter extends com.seldelin.psbc.mvp.base.BasePresenter<PaySequenceView, Void> {

    private final PaySequenceApi interactor;

    @Inject
    public PaySequencePresenter(PaySequenceApi interactor) {
        this.interactor = interactor;
    }

    public void getPaySequence() {
        interactor.getPaySequence(new ResultCallback<PaySequence>() {
            @Override
            public void beforeRequest(Disposable d) {
                // Keeps this request in the presenter's shared mCompositeSubscription group along
                // with every other request.
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;

                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(PaySequence result) {
                if (getView() == null) return;

                getView().showPaySequence(result);
            }
        });
    }

    public void setPaySequence(PaySequence paySequence) {
        interactor.savePaySequence(paySequence, new ResultCallback<BaseBean>() {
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
            public void onSuccess(BaseBean result) {
                if (getView() == null) return;
                // A delivered answer can still be a refusal: a non-zero errorCode shows
                // result.error instead of calling onPaySequenceSaved.
                if(result.errorCode == 0){
                    getView().onPaySequenceSaved();
                }else {
                    getView().showError(result.error);
                }
            }
        });
    }
}
