/*
 * Runs the payment steps for a PayView. placeAnOrder fetches order info, paymentOrder submits a
 * common payment, and the other two methods fetch an AliOrder for the view. All four go through
 * the injected PayApi, store their Disposable in mCompositeSubscription and skip the view when
 * none is attached. Answers carrying an errorCode are split into success, error text, or events
 * posted on RxBus for other subscribers.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.PayPwdError;
import com.seldelin.psbc.mvp.bean.event.NeedVerify;
import com.seldelin.psbc.mvp.bean.event.OrderTimeOut;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.OrderInfoTemp;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewQuestCommonPayParam;
import com.seldelin.psbc.mvp.bean.pay.QuestThirdPayParam;
import com.seldelin.psbc.util.RxBus;

import contract.PayView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import api.PayApi;

public class PayPresenter extends com.seldelin.psbc.mvp.base.BasePresenter<PayView, String> {

    private final PayApi interactor;

    @Inject
    public PayPresenter(PayApi interactor) {
        this.interactor = interactor;
    }

    public void placeAnOrder(int payType, List<String> payOrderList) {
        // payType and the order list go straight to getOrderInfo, and the OrderInfoTemp is passed
        // on to onOrderPlaced unchanged.
        interactor.getOrderInfo(payType, payOrderList, new ResultCallback<OrderInfoTemp>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if(getView() == null)return;
                getView().onPayError(errorMsg);
            }

            @Override
            public void onSuccess(OrderInfoTemp result) {
                if(getView() == null)return;
                getView().onOrderPlaced(result);
            }
        });
    }

    public void paymentOrder(int payType, NewQuestCommonPayParam questCommonPayParam) {
        interactor.submitCommonPay(payType, questCommonPayParam, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
                getView().onPayError(errorMsg);
            }

            @Override
            public void onSuccess(BaseBean result) {
                if (getView() == null) return;
                // Codes are checked in order: 0 reports success, and 801 posts a NeedVerify
                // carrying the error text without telling the view. 60005 posts OrderTimeOut and
                // still calls onPayError, 80049 posts PayPwdError only, and any other code calls
                // onPayError. For example, errorCode 60005 with error text e gives an OrderTimeOut
                // event followed by onPayError(e).
                if (result.errorCode == 0) {
                    getView().onPaySuccess();
                } else if (result.errorCode ==  801){
                    RxBus.getInstance().post(new NeedVerify(result.error));
                } else {
                    if (result.errorCode == 60005) {
                        RxBus.getInstance().post(new OrderTimeOut());
                    }else if (result.errorCode == 80049){
                        RxBus.getInstance().post(new PayPwdError());
                        // Without this return, onPayError would also run for 80049, and then the
                        // bus subscribers would not be the only ones handling it.
                        return;
                    }
                    getView().onPayError(result.error);

                }
            }
        });
    }

    //支付宝订单
    public void paymentOrderAlipay(int payType,
                                   String orderId,
                                   String otherOrderId,
                                   int userPaysCoupon,
                                   String advent) {
        // The five arguments go to getAliOrder in the given order, and the AliOrder answer reaches
        // onAliOrder without an errorCode check.
        interactor.getAliOrder(payType,
                orderId,
                otherOrderId,
                userPaysCoupon, advent, new ResultCallback<AliOrder>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
                getView().onPayError(errorMsg);

            }

            @Override
            public void onSuccess(AliOrder result) {
                if (getView() == null) return;
                getView().onAliOrder(result);
            }
        });

    }

    //微信订单
    public void paymentOrderWechat(int payType, QuestThirdPayParam questThirdPayParam) {
        interactor.getThirdPayOrder(payType, questThirdPayParam, new ResultCallback<BaseBean<AliOrder>>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
                getView().onPayError(errorMsg);
            }

            @Override
            public void onSuccess(BaseBean<AliOrder> result) {
                if (getView() == null) return;
                // On errorCode 0 the caller's payType is written into the returned order before
                // the view sees it. 801 posts NeedVerify as paymentOrder does, but 60005 and 80049
                // have no special case here and fall to onPayError.
                if (result.errorCode == 0){
                    result.data.setPayType(payType);
                    getView().onThirdPayOrder(result.data);
                }else if (result.errorCode ==  801){
                    RxBus.getInstance().post(new NeedVerify(result.error));
                }else {
                    getView().onPayError(result.error);
                }

            }
        });
    }

}
