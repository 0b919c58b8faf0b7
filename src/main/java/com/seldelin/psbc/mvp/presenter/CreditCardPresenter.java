/*
 * Runs three credit-card requests against the injected interactor: adding an application,
 * submitting it for a check, and loading paged application records. Each registers its disposable
 * with the inherited composite so it can be cancelled, and each returns early when no view is
 * attached. Successes pass the result to a matching view method. Failures call showError, and the
 * first two also call hideLoading, while no success path hides the indicator.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.CreditCommitInfo;
import com.seldelin.psbc.mvp.bean.CreditInfo;
import com.seldelin.psbc.mvp.bean.CreditRecord;
import com.seldelin.psbc.mvp.contract.CreditCardContract;
import com.seldelin.psbc.mvp.interactor.CreditCardInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class CreditCardPresenter extends BasePresenter<CreditCardContract.View, Void>
        implements CreditCardContract.Presenter {

    private final CreditCardInteractor interactor;

    @Inject
    public CreditCardPresenter(CreditCardInteractor interactor) {
        this.interactor = interactor;
    }


    @Override
    public void applyCredit(CreditCommitInfo creditCommitInfo) {
        // The whole CreditCommitInfo is forwarded unchanged; the returned CreditInfo describes the
        // created application.
        interactor.addCreditCard(creditCommitInfo, new ResultCallback<CreditInfo>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(CreditInfo creditInfo) {
                if (getView() == null) return;
                getView().showCreditInfo(creditInfo);
            }

            @Override
            public void onError(String s) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(s);
            }
        });
    }

    @Override
    public void submitCreditCheck(CreditCommitInfo creditCommitInfo) {
        interactor.submitCreditCard(creditCommitInfo, new ResultCallback<String>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(String s) {
                if (getView() == null) return;
                // The string returned by a successful check is passed to the view's
                // showCreditError.
                getView().showCreditError(s);
            }

            @Override
            public void onError(String s) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(s);
            }
        });
    }

    /**
     * page and pageSize go to the interactor unchanged; the presenter keeps no paging state.
     */
    @Override
    public void loadCreditRecords(int page, int pageSize) {
        interactor.getCreditRecords(page, pageSize, new ResultCallback<List<CreditRecord>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(List<CreditRecord> orderDetailList) {
                if (getView() == null) return;
                getView().showCreditRecords(orderDetailList);
            }

            @Override
            public void onError(String s) {
                if (getView() == null) return;
                // On failure showCreditRecords is called with null before the error is shown, so
                // the view's implementation must accept a null list.
                getView().showCreditRecords(null);
                getView().showError(s);
            }
        });
    }
}
