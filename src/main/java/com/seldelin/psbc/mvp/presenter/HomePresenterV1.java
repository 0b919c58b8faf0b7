/*
 * Deprecated home-screen presenter. Through HomeApi it loads HomeDataV3 for a city and pages of
 * goods by zone code, and it reports to HomeView2. Both requests register their Disposable in
 * mCompositeSubscription before they run. Results and errors reach the view only when getView()
 * returns non-null, and errors from both requests share showError.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.datav3.HomeDataV3;

import api.HomeApi;
import contract.HomeView2;
import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@Deprecated
public class HomePresenterV1 extends BasePresenter<HomeView2, Void> {
    private final HomeApi interactor;

    @Inject
    public HomePresenterV1(HomeApi interactor) {
        this.interactor = interactor;
    }

    public void netGetHomeDataV3(String cityId) {
        interactor.getHomeData(cityId, new ResultCallback<HomeDataV3>() {
            @Override
            public void beforeRequest(Disposable s) {
                mCompositeSubscription.add(s);
            }

            @Override
            public void onError(String ex) {
                if (getView() != null)
                    getView().showError(ex);
            }

            @Override
            public void onSuccess(HomeDataV3 list) {
                if (getView() != null)
                    getView().showHomeDataV3(list);
            }
        });
    }

    /**
     * All five query arguments go unchanged to getHomeGoods. The reply uses the same HomeGoodTemp
     * type and the same showGoods method as the goods calls in HomePresenter.
     */
    public void netGetHomeDownData(int page, int rows, String path, String zoneCode, String selectionCode) {
        interactor.getHomeGoods(page, rows, path, zoneCode, selectionCode, new ResultCallback<HomeGoodTemp>() {
            @Override
            public void beforeRequest(Disposable s) {
                mCompositeSubscription.add(s);
            }

            @Override
            public void onError(String ex) {
                if (getView() != null)
                    getView().showError(ex);
            }

            @Override
            public void onSuccess(HomeGoodTemp list) {
                if (getView() != null)
                    getView().showGoods(list);
            }
        });
    }
}
