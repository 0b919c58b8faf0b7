/*
 * Sends store-search requests to the injected StoreFilterRepository and hands each reply to a
 * FilterView. Each public method passes its arguments to one repository call along with an
 * anonymous ResultCallback. That callback first adds the request's Disposable to
 * mCompositeSubscription, inherited from BasePresenter, and later sends the result to one view
 * method. Every result handler checks getView() first and drops the reply when it is null. The
 * methods share no state except that subscription container, so they can be called in any order
 * and may overlap.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.RequestStoreFitlerParams;
import com.seldelin.psbc.mvp.bean.shop.RequestStoreListParams;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.FilterView;

import api.StoreFilterRepository;

import io.reactivex.disposables.Disposable;

import callback.ResultCallback;

public class StoreListPresenter extends BasePresenter<FilterView,Void> {
    /**
     * Repository that performs every request made by this presenter; the presenter itself builds
     * no network calls.
     */
    private final StoreFilterRepository interactor;
    @Inject
    public StoreListPresenter(StoreFilterRepository interactor){
        this.interactor = interactor;
    }

    /**
     * Asks for brands matching a region, merchant type, keyword and label ids. The list goes to
     * showBrands, and a failure message goes to showError.
     */
    public void getRecommendStores(final String regionCode, final String merType, final String keyword,
                                   List<String> merchantLabelIds) {
        interactor.fetchBrands(regionCode, merType, keyword, merchantLabelIds, new ResultCallback<List<ShopBrand>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // Adding the Disposable to the shared container lets whatever disposes that
                // container also cancel this request.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView()==null)return;
                getView().showError(message);
            }

            @Override
            public void onSuccess(List<ShopBrand> data) {
                if (getView()==null)return;
                getView().showBrands(data);
            }
        });
    }

    /**
     * Loads filter options from four separate arguments. The result reaches showFilter, the same
     * view method getStoreFilterListV2 uses.
     */
    public void getStoreFilterList(final String cityCode, final String channelId, final String keyword, List<String> merchantIds) {
        interactor.fetchFilter(cityCode, channelId, keyword, merchantIds, new ResultCallback<FilterEntity>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView()==null)return;
                getView().showError(message);
            }

            @Override
            public void onSuccess(FilterEntity data) {
                if (getView()==null)return;
                getView().showFilter(data);
            }
        });
    }

    /**
     * Same flow as getStoreFilterList, but all criteria arrive bundled in one params object, which
     * is passed to loadStoreFilter unchanged.
     */
    public void getStoreFilterListV2(RequestStoreFitlerParams params) {
        interactor.loadStoreFilter(params, new ResultCallback<FilterEntity>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
                if (getView() == null)

                    return;
            }

            @Override
            public void onError(String message) {
                if (getView()==null)return;
                getView().showError(message);
            }

            @Override
            public void onSuccess(FilterEntity data) {
                if (getView()==null)return;
                getView().showFilter(data);
            }
        });
    }

    /**
     * Searches stores with the given params and always ends in showStoreList while a view is
     * present, whether the search succeeds or fails.
     */
    public void getStoreList(RequestStoreListParams params) {
        interactor.searchStores(params, new ResultCallback<ShopVoList>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView()==null)return;
                //给空数据
                ShopVoList data = new ShopVoList();
                // On failure the view gets an empty ShopVoList with count 0 and an empty merchant
                // list instead of the error text. The screen then renders zero stores rather than
                // keeping whatever list it showed before.
                data.setCount(0);
                data.setMerchantData(new ArrayList<>());
                getView().showStoreList(data);
            }

            @Override
            public void onSuccess(ShopVoList data) {
                if (getView()==null)return;
                getView().showStoreList(data);
            }
        });
    }
}
