/*
 * Sends a verification code to a phone and checks the code the user enters, using the injected
 * VerifyApi and a SendVerifyCodeView. The two methods are independent: verifyCode does not need
 * sendVerifyCode to have run on this presenter. The view decides the order in which they are
 * called. Both put their Disposable into mCompositeSubscription, send failures to showError and
 * skip a detached view.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.VerifyPhone;

import javax.inject.Inject;

import contract.SendVerifyCodeView;

import api.VerifyApi;

import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

public class SendVerifyCodePresenter extends BasePresenter<SendVerifyCodeView, Object> {

    private final VerifyApi interactor;

    @Inject
    public SendVerifyCodePresenter(VerifyApi interactor) {
        this.interactor = interactor;
    }

    /**
     * phone and scene pass through unchanged. The VerifyPhone reply goes to showVerifyPhone.
     */
    public void sendVerifyCode(String phone, String scene) {
        interactor.sendVerifyCode(phone, scene, new ResultCallback<VerifyPhone>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
                if (getView() != null) {}
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(VerifyPhone bean) {
                if (getView() == null) {
                    return;
                }
                getView().showVerifyPhone(bean);
            }
        });
    }

    /**
     * Checks a code against a phone. The reply body is ignored, and any success calls
     * onVerifySuccess.
     */
    public void verifyCode(String phone, String code) {
        // Typed as Object because the reply body is never read.
        interactor.verifyCode(phone, code, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(Object bean) {
                if (getView() == null) {
                    return;
                }
                getView().onVerifySuccess();
            }
        });
    }

}
