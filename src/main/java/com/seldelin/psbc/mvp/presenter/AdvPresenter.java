/*
 * Loads ads through AdApi for an AdView and passes the outcome to the view. Before each request
 * runs, its callback adds the request's Disposable to mCompositeSubscription. Every result first
 * checks getView(), so a view that has gone away receives nothing. getAd shows a single rights ad,
 * and getAdBanner shows a list of ads only when the wrapper's errorCode is 0.
 */
package com.seldelin.psbc.mvp.presenter;

import api.AdApi;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.BaseBean;

import contract.AdView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class AdvPresenter extends BasePresenter<AdView, Void> {
    private final AdApi interactor;

    @Inject
    public AdvPresenter(AdApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Passes the ad id and rights package id to getRightsAdv as given. On failure the view gets
     * showError with no message text.
     */
    public void getAd(int adId, String rightsPackageId) {
        ResultCallback<Adv> callback = new ResultCallback<Adv>() {
            @Override
            public void beforeRequest(Disposable d) {
                // This keeps the request together with the presenter's other requests in
                // mCompositeSubscription.
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError();
            }

            @Override
            public void onSuccess(Adv result) {
                if (getView() == null) {
                    return;
                }
                getView().showAd(result);
            }
        };
        interactor.getRightsAdv(adId, rightsPackageId, callback);
    }

    /**
     * 加载banner广告
     */
    public void getAdBanner(List<Integer> adIds, int isRand, int randNumToShow) {
        // The list and both numbers are forwarded unchanged to getRandomAds. No filtering or
        // defaulting happens here.
        interactor.getRandomAds(adIds, isRand, randNumToShow, new ResultCallback<BaseBean<List<Adv>>>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError();
            }

            @Override
            public void onSuccess(BaseBean<List<Adv>> result) {
                if (getView() == null) {
                    return;
                }
                // A reply with a non-zero errorCode still arrives through onSuccess, so the code
                // is checked here. For example, errorCode 1 ends in showError instead of
                // showAdBanner, and data is never read.
                if (result.errorCode == 0) {
                    getView().showAdBanner(result.data);
                } else {
                    getView().showError();
                }
            }
        });
    }
}
