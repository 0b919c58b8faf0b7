/*
 * Relays the result of an Adv request to the view of the referenced IndexPicPresenter. The Adv is
 * shown on success, and onAdvComplete is called on error.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.bean.Adv;

import io.reactivex.disposables.Disposable;

class IndexPicPresenter$1 implements ResultCallback<Adv> {
    IndexPicPresenter presenter;

    @Override
    public void onSuccess(Adv advs) {
        // Returns early when the presenter has no view, so a late result is dropped.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().showAdv(advs);
    }

    @Override
    public void beforeRequest(Disposable disposable) {
        presenter.mCompositeSubscription.add(disposable);
    }

    @Override
    public void onError(String message) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().onAdvComplete();
    }
}
