/*
 * Serves the phone top-up screen with two independent lookups through PaymentInteractor: the
 * PhoneAddr for a phone number, and a page of LifeHistory entries. Each request registers its
 * Disposable with the composite inherited from BasePresenter. Each success is forwarded to the
 * view only if one is still attached. The two calls share no state here and can be made in any
 * order.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.payment.LifeHistory;
import com.seldelin.psbc.mvp.bean.payment.PhoneAddr;
import com.seldelin.psbc.mvp.contract.PhoneChargeContract;
import com.seldelin.psbc.mvp.interactor.PaymentInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class PhoneChargePresenter extends BasePresenter<PhoneChargeContract.View, Void> implements PhoneChargeContract.Presenter {
    private final PaymentInteractor interactor;

    @Inject
    public PhoneChargePresenter(PaymentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * The phone string goes to the interactor unchanged; no format or length check happens in this
     * presenter.
     */
    public void loadPhoneAddr(String phone) {
        interactor.getPhoneAddr(phone, new ResultCallback<PhoneAddr>() {
            @Override
            public void onSuccess(PhoneAddr phoneAddr) {
                if (getView() == null) return;
                getView().showPhoneAddr(phoneAddr);
            }

            @Override
            public void beforeRequest(Disposable disposable) {
                // Tracking the Disposable keeps this lookup grouped with the presenter's other
                // requests.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });

    }

    /**
     * type, page and pageSize are forwarded as given, so checks such as the page base or a zero
     * page size are left to the interactor.
     */
    public void loadLifeHistory(int type, int page, int pageSize) {
        interactor.getLifeHistory(type,page, pageSize, new ResultCallback<List<LifeHistory>>() {
            @Override
            public void onSuccess(List<LifeHistory> lifeHistoryList) {
                if (getView() == null) return;
                // Each call delivers one page and the presenter keeps no list, so appending
                // successive pages is the view's job.
                getView().showChargeHistory(lifeHistoryList);
            }

            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
            }
        });
    }
}
