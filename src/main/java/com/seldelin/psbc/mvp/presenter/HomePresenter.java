/*
 * Drives the home screen from HomeDataRepository. One call loads the main home data for a city,
 * one loads that city's tab data, and two load pages of goods, either by city name or by zone.
 * Every request adds its Disposable to mCompositeSubscription before it starts. Every result or
 * error reaches HomeView only when getView() returns non-null. All four requests send errors to
 * the same showError, so the view cannot tell which request failed.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.home.HomeDataTabV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;

import api.HomeDataRepository;
import contract.HomeView;
import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter<HomeView, Void> {
    private final HomeDataRepository interactor;

    @Inject
    public HomePresenter(HomeDataRepository interactor) {
        this.interactor = interactor;
    }

    /**
     * cityId goes unchanged to fetchHomeDataById. The reply arrives at showHomeData, separately
     * from the tab reply of netGetHomeTabDataV2, and nothing here sets the order in which the two
     * replies arrive.
     */
    public void netGetHomeDataV2(String cityId) {
        interactor.fetchHomeDataById(cityId, new ResultCallback<HomeDataV2>() {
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
            public void onSuccess(HomeDataV2 list) {
                if (getView() != null)
                    getView().showHomeData(list);
            }
        });
    }

    public void netGetHomeTabDataV2(String cityId) {
        interactor.fetchHomeTabData(cityId, new ResultCallback<HomeDataTabV2>() {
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
            public void onSuccess(HomeDataTabV2 list) {
                if (getView() != null)
                    getView().showHomeTabData(list);
            }
        });
    }

    /**
     * Goods filtered by cityName come from fetchHomeGoods. netGetHomeDownData below does the same
     * by zone. Both answers land in showGoods with nothing to mark which query produced them, so a
     * view that issues both must itself keep track of which one it asked for last.
     */
    public void netGetHomeCakeData(int page, int rows, String path, String cityName, String selectionCode) {
        interactor.fetchHomeGoods(page, rows, path, cityName, selectionCode, new ResultCallback<HomeGoodTemp>() {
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

    /**
     * The arguments page, rows, path, zone and selectionCode pass unchanged to
     * fetchHomeGoodsByZone, and the presenter does no paging arithmetic of its own.
     */
    public void netGetHomeDownData(int page, int rows, String path, String zone, String selectionCode) {
        interactor.fetchHomeGoodsByZone(page, rows, path, zone, selectionCode, new ResultCallback<HomeGoodTemp>() {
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
