/*
 * Submits a transfer through TransferApi and reports the outcome to ElectricAmountView. The
 * callback stores its Disposable in the inherited mCompositeSubscription and returns early when
 * getView() is null. A reply with errorCode 0 calls onElectricTransferSuccess. Any other code
 * sends the bean's error to showError, as do failures reported through onError.
 */
package com.seldelin.psbc.mvp.presenter;

import api.TransferApi;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;

import callback.ResultCallback;

import contract.ElectricAmountView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ElectricAmountPresenter extends BasePresenter<ElectricAmountView, Void> {
    private final TransferApi interactor;

    @Inject
    public ElectricAmountPresenter(TransferApi interactor) {
        this.interactor = interactor;
    }

    /**
     * cardCode, amount and itemId go to submitTransfer in this order. amount and itemId are both
     * ints, so a swap still compiles, and neither is range-checked here.
     */
    public void electricTransfer(String cardCode, int amount, int itemId) {
        interactor.submitTransfer(cardCode, amount, itemId, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e);
            }

            @Override
            public void onSuccess(BaseBean o) {
                if (getView() == null) {
                    return;
                }
                if (o.errorCode == 0) {
                    getView().onElectricTransferSuccess();
                } else {
                    getView().showError(o.error);
                }
            }
        });
    }
}
