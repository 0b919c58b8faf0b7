/*
 * Presenter for the advertisement view contract, built with an AdvInteractor through its injected
 * constructor. Its getView() and mCompositeSubscription come from BasePresenter.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.contract.AdvContract;
import com.seldelin.psbc.mvp.interactor.AdvInteractor;

import javax.inject.Inject;

public class IndexPicPresenter extends BasePresenter<AdvContract.View, Void> implements AdvContract.Presenter {

    private final AdvInteractor advInteractor;

    @Inject
    public IndexPicPresenter(AdvInteractor advInteractor) {
        this.advInteractor = advInteractor;
    }
}
