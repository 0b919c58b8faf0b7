/*
 * Loads a store's detail, its cards and its rights for a StoreDetailView through the injected
 * StoreApi. The three requests are independent, and nothing here stops them from running at the
 * same time. Each puts its Disposable into mCompositeSubscription. While a view is attached, each
 * sends its reply to showDetail, showCards or showRights and its failure to the shared showError.
 * Because all three share showError, the view cannot tell which load failed.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.shop.ShopDetail;

import java.util.List;

import javax.inject.Inject;

import contract.StoreDetailView;

import api.StoreApi;

import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

public class StoreDetailPresenter extends BasePresenter<StoreDetailView, Void> {

    private final StoreApi interactor;

    @Inject
    public StoreDetailPresenter(StoreApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Passes storeNo and selectionCodes on unchanged and sends the detail to showDetail.
     */
    public void getStoreDetail(String storeNo, String selectionCodes) {
        interactor.loadStoreDetail(storeNo, selectionCodes, new ResultCallback<ShopDetail>() {
            @Override
            public void beforeRequest(Disposable d) {
                // Puts the request into mCompositeSubscription, which all three loads of this
                // presenter share.
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(ShopDetail data) {
                if (getView() == null) {
                    return;
                }
                getView().showDetail(data);
            }
        });
    }

    /**
     * storeNo, companyCode and cardProdIds go to loadStoreCards as given. The cards come back as
     * HomeGood items for showCards.
     */
    public void getStoreDetailCard(String storeNo, String companyCode, List<String> cardProdIds) {
        interactor.loadStoreCards(storeNo, companyCode, cardProdIds, new ResultCallback<List<HomeGood>>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(List<HomeGood> data) {
                if (getView() == null) {
                    return;
                }
                getView().showCards(data);
            }
        });
    }

    /**
     * Works like getStoreDetailCard, but with goodsProdIds and loadStoreRights. Both return
     * HomeGood lists and differ only in the view method they reach, showRights here.
     */
    public void getStoreDetailRights(String storeNo, String companyCode, List<String> goodsProdIds) {
        interactor.loadStoreRights(storeNo, companyCode, goodsProdIds, new ResultCallback<List<HomeGood>>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(List<HomeGood> data) {
                if (getView() == null) {
                    return;
                }
                getView().showRights(data);
            }
        });
    }

}
