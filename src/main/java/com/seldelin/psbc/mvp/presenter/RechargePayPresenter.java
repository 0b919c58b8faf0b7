/*
 * Creates a recharge order for an amount and a channel through RechargePayInteractor and hands the
 * resulting Recharge to the view. A failure goes only to the Android error log under the tag
 * errorMsg, and the view is not told about it.
 */
package com.seldelin.psbc.mvp.presenter;

import android.util.Log;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.contract.RechargePayContract;
import com.seldelin.psbc.mvp.interactor.RechargePayInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class RechargePayPresenter extends BasePresenter<RechargePayContract.View, Void> implements RechargePayContract.Presenter {
    private final RechargePayInteractor interactor;

    @Inject
    public RechargePayPresenter(RechargePayInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * money and channel are forwarded unchanged; their units and accepted values are decided by
     * the interactor.
     */
    public void requestRecharge(int money, int channel) {
        interactor.createRecharge(money, channel, new ResultCallback<Recharge>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // Registers the request with the inherited composite, like every other presenter
                // in this package.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("errorMsg", errorMsg);
            }

            @Override
            public void onSuccess(Recharge recharge) {
                // If the view detached while the order was being created, the Recharge is dropped
                // here.
                if (getView() == null) return;
                getView().showRechargeOrder(recharge);
            }
        });
    }
}
