/*
 * Callback for a GivePoints request bound to a HomeAdPresenter. It registers the disposable with
 * that presenter's composite, shows the result only while a view is attached, and ignores errors.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.bean.GivePoints;

import io.reactivex.disposables.Disposable;

class HomeAdPresenter$2 implements ResultCallback<GivePoints> {
    /**
     * This field must be set before beforeRequest or onSuccess runs, since both dereference it.
     */
    HomeAdPresenter presenter;

    @Override
    public void beforeRequest(Disposable disposable) {
        presenter.mCompositeSubscription.add(disposable);
    }

    @Override
    public void onSuccess(GivePoints givePoints) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showGivePoints(givePoints);
    }

    @Override
    public void onError(String s) {
    }
}
