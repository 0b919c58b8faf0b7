/*
 * Loads the list of banner ads through the injected interactor and hands it unchanged to the
 * view's showBanners. The disposable goes into the inherited composite so the request can be
 * cancelled along with the presenter. A result arriving after the view detaches is discarded, and
 * errors are ignored.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.contract.BannerContract;
import com.seldelin.psbc.mvp.interactor.AdvInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class BannerPresenter extends BasePresenter<BannerContract.View, Void>
        implements BannerContract.Presenter {
    private final AdvInteractor interactor;

    @Inject
    public BannerPresenter(AdvInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void loadBanners() {
        interactor.getAdvList(new ResultCallback<List<Adv>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(List<Adv> advList) {
                if (getView() == null) return;
                getView().showBanners(advList);
            }

            @Override
            public void onError(String s) {
            }
        });
    }
}
