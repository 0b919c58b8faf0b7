/*
 * Presenter for the integral contract's view, created through its injected constructor with an
 * IntegralInteractor. Its getView() and mCompositeSubscription come from BasePresenter.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.contract.IntegralContract;
import com.seldelin.psbc.mvp.interactor.IntegralInteractor;

import javax.inject.Inject;

public class IntegralPresenter extends BasePresenter<IntegralContract.View, Void> implements IntegralContract.Presenter {

    private final IntegralInteractor integralInteractor;

    @Inject
    public IntegralPresenter(IntegralInteractor integralInteractor) {
        this.integralInteractor = integralInteractor;
    }
}
