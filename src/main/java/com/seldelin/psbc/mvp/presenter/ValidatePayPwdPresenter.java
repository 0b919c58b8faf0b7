/*
 * Sends a password through the injected PayPasswordApi and reports the reply to the attached
 * ValidatePayPwdView. The request's Disposable is added to the base presenter's
 * mCompositeSubscription before the call goes out.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;

import javax.inject.Inject;

import callback.ResultCallback;

import contract.ValidatePayPwdView;

import io.reactivex.disposables.Disposable;

import api.PayPasswordApi;

public class ValidatePayPwdPresenter extends BasePresenter<ValidatePayPwdView, Void> {
    private final PayPasswordApi interactor;

    @Inject
    public ValidatePayPwdPresenter(PayPasswordApi interactor) {
        this.interactor = interactor;
    }

    public void getPayPwdStatus(String password) {
        // The password goes to setPayPassword unchanged, and the raw reply object is forwarded as
        // is to onPayPwdStatus.
        interactor.setPayPassword(password, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onSuccess(Object o) {
                // The view may be detached by the time a reply arrives, so both callbacks return
                // silently when getView() is null.
                if (getView() == null) {
                    return;
                }
                getView().onPayPwdStatus(o);
            }

            @Override
            public void onError(String error) {
                if (getView() == null) {
                    return;
                }
                getView().showError(error);
            }
        });
    }
}
