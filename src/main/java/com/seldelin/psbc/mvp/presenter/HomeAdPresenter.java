/*
 * Loads a single home-screen ad through the injected interactor and shows it via showHomeAd. The
 * disposable joins the inherited composite so the request can be cancelled with the presenter. A
 * result arriving after the view detaches is dropped, and errors are ignored.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.contract.HomeAdContract;
import com.seldelin.psbc.mvp.interactor.AdvInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class HomeAdPresenter extends BasePresenter<HomeAdContract.View, Void>
        implements HomeAdContract.Presenter {
    private final AdvInteractor interactor;

    @Inject
    public HomeAdPresenter(AdvInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void loadHomeAd() {
        // The interactor is shared with the banner presenter's type, but getAdv returns one Adv
        // rather than a list.
        interactor.getAdv(new ResultCallback<Adv>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(Adv adv) {
                if (getView() == null) return;
                getView().showHomeAd(adv);
            }

            @Override
            public void onError(String s) {
            }
        });
    }
}
