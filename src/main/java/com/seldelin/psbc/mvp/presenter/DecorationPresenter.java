/*
 * Requests the decoration model for a named module through DecorateApi and shows it on
 * DecorationView. The callback stores its Disposable in the inherited mCompositeSubscription. Both
 * handlers call the view only when getView() is non-null: the DecorateResult goes to
 * showDecoration unchecked, and failures from onError go to showError.
 */
package com.seldelin.psbc.mvp.presenter;

import api.DecorateApi;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;

import callback.ResultCallback;

import contract.DecorationView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class DecorationPresenter extends BasePresenter<DecorationView, Void> {
    private final DecorateApi interactor;

    @Inject
    public DecorationPresenter(DecorateApi interactor) {
        this.interactor = interactor;
    }

    public void netGetDecorationModel(String module) {
        interactor.getDecorate(module, new ResultCallback<DecorateResult>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() != null) {
                    getView().showError(e);
                }
            }

            @Override
            public void onSuccess(DecorateResult o) {
                if (getView() != null) {
                    getView().showDecoration(o);
                }
            }
        });
    }
}
