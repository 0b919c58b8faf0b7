/*
 * Drives the order and payment steps of a confirm-pay screen through the injected PaymentApi. An
 * order is first created either from serial numbers or from a selected item, and both replies are
 * handled by the same kind of callback. The resulting order is then paid with paymentOrder, or
 * exchanged for pay info with paymentOrderWechat. Some server codes are not shown on the view;
 * they are posted as events on the RxBus singleton for subscribers to react to.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.PayPwdError;
import com.seldelin.psbc.mvp.bean.event.NeedVerify;
import com.seldelin.psbc.mvp.bean.event.OrderTimeOut;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewPayInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewQuestCommonPayParam;
import com.seldelin.psbc.mvp.bean.pay.newpay.SelectQuestPayItem;
import com.seldelin.psbc.util.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import contract.ConfirmPayView;

import api.PaymentApi;

import callback.ResultCallback;

public class NewPayPresenter extends BasePresenter<ConfirmPayView, String> {

    private final PaymentApi interactor;

    @Inject
    public NewPayPresenter(PaymentApi interactor) {
        this.interactor = interactor;
    }


    //生成订单
    public void placeAnOrder(List<String> ids, String payWay) {

        interactor.createOrderBySerialNumbers(ids, payWay, orderCallback());
    }

    //获取订单
    public void fetchOrderBySelect(SelectQuestPayItem payItem) {
        interactor.createOrder(payItem, orderCallback());
    }

    /** The order of placeAnOrder and fetchOrderBySelect goes to showOrderInfo, an error to showPayError. */
    private ResultCallback<NewOrderInfo> orderCallback() {
        // A new callback object is made per request, so concurrent order requests do not share one
        // instance.
        return new ResultCallback<NewOrderInfo>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(NewOrderInfo data) {
                if (getView() == null) {
                    return;
                }
                getView().showOrderInfo(data);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showPayError(msg);
            }
        };
    }

    //支付
    public void paymentOrder(NewQuestCommonPayParam param) {
        interactor.submitPayment(param, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(BaseBean data) {

                if (getView() == null) {
                    return;
                }
                // errorCode 0 reports success, and any unlisted code shows the server's text via
                // showPayError.
                switch (data.errorCode) {
                    case 0:
                        getView().onPaymentSuccess();
                        break;
                    // Code 801 posts NeedVerify carrying the server message and tells the view
                    // nothing directly.
                    case 801:
                        RxBus.getInstance().post(new NeedVerify(data.error));
                        break;
                    // Code 60005 is the only case that both posts an event (OrderTimeOut) and
                    // shows the error on the view.
                    case 60005:
                        RxBus.getInstance().post(new OrderTimeOut());
                        getView().showPayError(data.error);
                        break;
                    // Only the PayPwdError event is posted here; the view itself gets no callback.
                    case 80049:
                        //支付密码错误
                        RxBus.getInstance().post(new PayPwdError());
                        break;
                        default:
                        getView().showPayError(data.error);

                }

            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }
                // Transport failures always reach the view as a pay error, never as an event.
                getView().showPayError(msg);
            }
        });
    }

    //微信支付
    public void paymentOrderWechat(NewQuestCommonPayParam param) {
        interactor.getPayInfo(param, new ResultCallback<BaseBean<NewPayInfo>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(BaseBean<NewPayInfo> data) {

                if (getView() == null) {
                    return;
                }

                // This uses the same routing as paymentOrder without the timeout and password
                // cases. Code 0 hands data.data to showPayInfo, 801 posts NeedVerify, and any
                // other code, including 60005 or 80049, falls to showPayError.
                switch (data.errorCode) {
                    case 0:
                        getView().showPayInfo(data.data);
                        break;
                    case 801:
                        RxBus.getInstance().post(new NeedVerify(data.error));
                        break;
                    default:
                        getView().showPayError(data.error);
                }
            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }
                getView().showPayError(msg);
            }
        });


    }


}
