/*
 * Runs the requests of a payment screen through one injected PaymentInteractor: account lookups,
 * the card list, order creation and a final account call. Each public method starts one request
 * with its own ResultCallback, and every beforeRequest adds that request's Disposable to the base
 * presenter's shared mCompositeSubscription. Each result goes to a matching view method only when
 * getView() is non-null. Most failure paths hide loading and then show the error text. The methods
 * are independent: none reads state from another, so the screen decides the order, for example
 * account lookup before createPayOrder.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.payment.LifeCardList;
import com.seldelin.psbc.mvp.bean.payment.LifePayAccount;
import com.seldelin.psbc.mvp.contract.PaymentContract;
import com.seldelin.psbc.mvp.interactor.PaymentInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PaymentPresenter extends BasePresenter<PaymentContract.View, Void> implements PaymentContract.Presenter {

    private final PaymentInteractor interactor;

    @Inject
    public PaymentPresenter(PaymentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * The type, billKey and companyId values are forwarded unchanged; the result goes to
     * showPayAccountDetail.
     */
    public void loadPayAccount(int type, String billKey, String companyId) {
        // Every argument goes to queryPayAccount in the order received, and nothing is cached on
        // this presenter.
        interactor.queryPayAccount(type, billKey, companyId, new ResultCallback<LifePayAccount>() {
            @Override
            public void onSuccess(LifePayAccount data) {
                if (getView() == null) return;
                getView().showPayAccountDetail(data);
            }

            @Override
            public void onError(String error) {
                if (getView() == null) return;
                // hideLoading runs before showError, so the loading state is cleared before the
                // error message is shown.
                getView().hideLoading();
                getView().showError(error);
            }

            @Override
            public void beforeRequest(Disposable d) {
                // The Disposable is added before the null-view check, so the request is tracked
                // even when no view is attached.
                mCompositeSubscription.add(d);
                if(getView() == null) return;
            }
        });
    }

    /**
     * The cardType is forwarded unchanged to getLifeCardList, and a non-null view receives the
     * LifeCardList through showCardList.
     */
    public void loadCardList(int cardType) {
        interactor.getLifeCardList(cardType, new ResultCallback<LifeCardList>() {
            @Override
            public void onSuccess(LifeCardList data) {
                if (getView() == null) return;
                getView().showCardList(data);
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
                if(getView() == null) return;
            }
        });
    }

    /**
     * Unlike loadPayAccount, this sends only type and billKey, calls the interactor's
     * getBillAccount, and delivers the LifePayAccount to showPayAccount instead of
     * showPayAccountDetail.
     */
    public void loadAccount(int type, String billKey) {
        interactor.getBillAccount(type, billKey, new ResultCallback<LifePayAccount>() {
            @Override
            public void onSuccess(LifePayAccount data) {
                if (getView() == null) return;
                getView().showPayAccount(data);
            }

            @Override
            public void onError(String error) {
                if (getView() == null) return;
                // This uses the same order as the other failure paths: loading is hidden first,
                // then the error text is shown.
                getView().hideLoading();
                getView().showError(error);
            }

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
                if(getView() == null) return;
            }
        });
    }

    /**
     * The money is passed as an int exactly as given; the created order is handed to
     * showHeXinPayOrder.
     */
    public void createPayOrder(int type, String billKey, int money) {
        // The type and billKey passed here are the same kind of values the account lookups use, so
        // one bill is identified the same way across these calls.
        interactor.createPayOrder(type, billKey, money, new ResultCallback<HeXinPayOrder>() {
            @Override
            public void onSuccess(HeXinPayOrder data) {
                if (getView() == null) return;
                getView().showHeXinPayOrder(data);
            }

            @Override
            public void onError(String error) {
                if (getView() == null) return;
                // On failure the view leaves its loading state before the error is shown.
                getView().hideLoading();
                getView().showError(error);
            }

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
                if(getView() == null) return;
            }
        });
    }

    /**
     * Forwards accountId to the interactor's cancelOrder call. The response is typed as Object and
     * not read, and success is reported to the view as onPaymentSuccess.
     */
    public void confirmPayment(int accountId) {
        interactor.cancelOrder(accountId, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (getView() == null) return;
                getView().onPaymentSuccess();
            }

            @Override
            public void onError(String error) {
                // A null view drops the failure entirely; otherwise loading is hidden before the
                // error text is shown.
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(error);
            }

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
                if(getView() == null) return;
            }
        });
    }
}
