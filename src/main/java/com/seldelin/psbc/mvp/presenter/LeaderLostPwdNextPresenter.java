/*
 * Submits an admin password reset built from the caller's map through LeaderLostPwdNextInteractor.
 * Success calls onLostPwdReset on the view, and failure shows the message as a toast.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.contract.LeaderLostPwdNextContract;
import com.seldelin.psbc.mvp.interactor.LeaderLostPwdNextInteractor;
import com.seldelin.psbc.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class LeaderLostPwdNextPresenter extends BasePresenter<LeaderLostPwdNextContract.View, Void> implements LeaderLostPwdNextContract.Presenter {

    private final LeaderLostPwdNextInteractor leaderLostPwdNextInteractor;

    @Inject
    public LeaderLostPwdNextPresenter(LeaderLostPwdNextInteractor leaderLostPwdNextInteractor) {
        this.leaderLostPwdNextInteractor = leaderLostPwdNextInteractor;
    }

    @Override
    public void resetPassword(Map<String, Object> map) {
        leaderLostPwdNextInteractor.resetAdminPassword(map, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // Keeps the request's Disposable in the inherited mCompositeSubscription.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                // Checked first, so a reply that arrives after the view detached is ignored,
                // including its toast.
                if (getView() == null) {
                    return;
                }
                ToastUtil.showMessage(message);
            }

            @Override
            public void onSuccess(Object o) {
                // Same guard on success: onLostPwdReset runs only while a view is attached.
                if (getView() == null) {
                    return;
                }
                getView().onLostPwdReset();
            }
        });
    }
}
