/*
 * Loads one merchant's detail page through the injected interactor and hands the MerchantDetail
 * result to the view. The anonymous ResultCallback links the two sides: beforeRequest adds the
 * request's Disposable to the base presenter's mCompositeSubscription, and onSuccess reaches the
 * view only when getView() is non-null.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.MerchantDetail;
import com.seldelin.psbc.mvp.contract.MerchantDetailContract;
import com.seldelin.psbc.mvp.interactor.MerchantDetailInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MerchantDetailPresenter extends BasePresenter<MerchantDetailContract.View, Void> implements MerchantDetailContract.Presenter {

    private final MerchantDetailInteractor interactor;

    @Inject
    public MerchantDetailPresenter(MerchantDetailInteractor interactor){
        this.interactor = interactor;
    }

    /**
     * The id, page and pageSize values go to the interactor unchanged; no range check happens
     * here.
     */
    public void loadDetail(String id, int page, int pageSize) {
        interactor.loadMerchantDetail(id, page, pageSize, new ResultCallback<MerchantDetail>() {
            @Override
            public void onSuccess(MerchantDetail data) {
                // When getView() returns null there is no screen to update, so the result is
                // dropped instead of throwing a NullPointerException on showMerchantDetailInfo.
                if(getView() == null) return;
                getView().showMerchantDetailInfo(data);
            }

            @Override
            public void beforeRequest(Disposable d) {
                // The Disposable is added before the result arrives, so this request sits in the
                // same container as every other request this presenter starts.
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String error) {
                if(getView() == null) return;
            }
        });
    }
}
