/*
 * Requests the VIP decoration model through VipDecorateApi and shows it on DecorationVipView. The
 * callback stores its Disposable in the inherited mCompositeSubscription. Both handlers act only
 * when getView() is non-null: the DecorateVipResult goes to showDecorationVip unchecked, and
 * failures from onError go to showError.
 */
package com.seldelin.psbc.mvp.presenter;

import api.VipDecorateApi;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipResult;

import callback.ResultCallback;

import contract.DecorationVipView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class DecorationVipPresenter extends BasePresenter<DecorationVipView, Void> {
    private final VipDecorateApi interactor;

    @Inject
    public DecorationVipPresenter(VipDecorateApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Takes no argument, unlike the DecorationPresenter method of the same name, which sends a
     * module.
     */
    public void netGetDecorationModel() {
        interactor.getVipDecorate(new ResultCallback<DecorateVipResult>() {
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
            public void onSuccess(DecorateVipResult o) {
                if (getView() != null) {
                    getView().showDecorationVip(o);
                }
            }
        });
    }
}
