/*
 * Creates a top-up payment order through one of two providers. Each call passes the phone number,
 * the amount as a string and the card number to the interactor, and keeps a loading indicator up
 * for the request's lifetime. beforeRequest shows the indicator, and both onSuccess and onError
 * hide it, so it is cleared however the request ends. Only success passes the created order to the
 * view.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.NewOrderWechatBean;
import com.seldelin.psbc.mvp.contract.ChargeContract;
import com.seldelin.psbc.mvp.interactor.ChargeInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ChargePresenter extends BasePresenter<ChargeContract.View, Void>
        implements ChargeContract.Presenter {
    private final ChargeInteractor interactor;

    @Inject
    public ChargePresenter(ChargeInteractor interactor) {
        this.interactor = interactor;
    }

    public void aliCharge(String telephone, String money, String cardNo) {
        interactor.createAliOrder(telephone, money, cardNo, new ResultCallback<AliOrder>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // The disposable is added before the null-view check, so the request stays
                // cancellable even when no view is attached.
                mCompositeSubscription.add(disposable);
                if (getView() == null) return;
                // The loading indicator is shown with an empty message.
                getView().showLoading("");
            }

            @Override
            public void onSuccess(AliOrder aliOrder) {
                if (getView() == null) return;
                // hideLoading runs before the order is handed over, so the view receives the order
                // with the indicator already gone.
                getView().hideLoading();
                getView().showAliOrder(aliOrder);
            }

            @Override
            public void onError(String s) {
                if (getView() == null) return;
                getView().hideLoading();
            }
        });
    }

    /**
     * Mirrors aliCharge step for step but creates a WeChat order and delivers it through
     * showWechatOrder.
     */
    public void wechatCharge(String telephone, String money, String cardNo) {
        interactor.createWechatOrder(telephone, money, cardNo, new ResultCallback<NewOrderWechatBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
                if (getView() == null) return;
                getView().showLoading("");
            }

            @Override
            public void onSuccess(NewOrderWechatBean newOrderWechatBean) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showWechatOrder(newOrderWechatBean);
            }

            @Override
            public void onError(String s) {
                if (getView() == null) return;
                // Errors only hide the indicator; the message s is not shown to the user.
                getView().hideLoading();
            }
        });
    }
}
