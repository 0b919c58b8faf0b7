/*
 * Loads the advertisements for a tab through TabAdvRepository and shows them on a TabAdvView.
 * getAd forwards its four arguments unchanged. Its callback adds the request's Disposable to
 * mCompositeSubscription, then calls showAds with the list or showAdsError, and does neither when
 * getView() is null.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.TabAdv;

import java.util.List;

import javax.inject.Inject;

import contract.TabAdvView;

import api.TabAdvRepository;

import io.reactivex.disposables.Disposable;

import callback.ResultCallback;

public class TabAdvPresenter extends BasePresenter<TabAdvView,Void> {
    private final TabAdvRepository interactor;
    @Inject
    public TabAdvPresenter(TabAdvRepository interactor){
        this.interactor = interactor;
    }

    /**
     * categoryId, userType and type are passed through as given; no range check happens in this
     * method.
     */
    public void getAd(int categoryId, String regionCode, int userType, int type) {
        interactor.fetchTabAdvs(categoryId, regionCode, userType, type, new ResultCallback<List<TabAdv>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView()==null)return;
                // The failure message is dropped; the view only learns that loading failed, not
                // why.
                getView().showAdsError();
            }

            @Override
            public void onSuccess(List<TabAdv> data) {
                if (getView()==null)return;
                getView().showAds(data);
            }
        });
    }
}
