/*
 * Loads one page of VIP orders for a VipOrderRecordView through the injected VipOrderApi. It keeps
 * the request's Disposable in mCompositeSubscription and passes either the list or the error text
 * to the view, if one is still attached.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.VipOrderList;

import javax.inject.Inject;

import callback.ResultCallback;

import contract.VipOrderRecordView;

import io.reactivex.disposables.Disposable;

import api.VipOrderApi;

public class VipOrderListPresenter extends BasePresenter<VipOrderRecordView, Void> {

    private final VipOrderApi interactor;

    @Inject
    public VipOrderListPresenter(VipOrderApi interactor){
        this.interactor = interactor;
    }

    /**
     * pageNum and pageSize go to getVipOrders unchanged; each call fetches one page, which the
     * view receives as a VipOrderList.
     */
    public void getList(int pageNum,int pageSize){
        interactor.getVipOrders(pageNum, pageSize, new ResultCallback<VipOrderList>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onSuccess(VipOrderList vipOrderList) {
                if(getView() == null){
                    return;
                }
                getView().showVipOrderList(vipOrderList);
            }

            @Override
            public void onError(String error) {
                if(getView() == null){
                    return;
                }
                getView().showError(error);
            }
        });
    }
}
