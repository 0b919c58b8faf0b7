/*
 * Requests a payment order number for a VIP purchase through VipPayApi and turns the reply into a
 * HeXinPayOrder for a DecorationVipView2. The request's Disposable joins mCompositeSubscription,
 * and both kinds of reply are dropped when no view is attached.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.pay.VipOrderNo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import callback.ResultCallback;

import contract.DecorationVipView2;

import io.reactivex.disposables.Disposable;

import api.VipPayApi;

public class VipSectionPresenter extends BasePresenter<DecorationVipView2, String> {

    private final VipPayApi interactor;

    @Inject
    public VipSectionPresenter(VipPayApi interactor){
        this.interactor = interactor;
    }

    public void getPayOrderNo(int vipId, int companyId) {
        interactor.getVipOrderNo(vipId,companyId,new ResultCallback<VipOrderNo>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onSuccess(VipOrderNo vipOrderNo) {
                if(getView() == null){
                    return;
                }
                // The view takes a HeXinPayOrder, whose serial numbers form a list, so the single
                // serial number from VipOrderNo is wrapped in a one-element list. For example,
                // order "A" with serial "S" becomes order "A" with serials ["S"].
                HeXinPayOrder payOrder = new HeXinPayOrder();
                payOrder.setOrderNumber(vipOrderNo.getOrderNumber());
                List<String> serialNo = new ArrayList<>();
                serialNo.add(vipOrderNo.getSerialNumber());
                payOrder.setSerialNumber(serialNo);
                getView().showPayOrder(payOrder);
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
