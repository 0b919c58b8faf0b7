/*
 * Triggers LeaderLostPwdInteractor.sendVerifyCode with no input from the view. Success calls
 * onLostPwdSent, and failure shows the error message as a toast.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.contract.LeaderLostPwdContract;
import com.seldelin.psbc.mvp.interactor.LeaderLostPwdInteractor;
import com.seldelin.psbc.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class LeaderLostPwdPresenter extends BasePresenter<LeaderLostPwdContract.View, Void> implements LeaderLostPwdContract.Presenter {

    private final LeaderLostPwdInteractor leaderLostPwdInteractor;

    @Inject
    public LeaderLostPwdPresenter(LeaderLostPwdInteractor leaderLostPwdInteractor) {
        this.leaderLostPwdInteractor = leaderLostPwdInteractor;
    }

    @Override
    public void sendResetRequest() {
        leaderLostPwdInteractor.sendVerifyCode(new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // Holds the request in the inherited mCompositeSubscription with the presenter's
                // other requests.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                // A detached view ends both callbacks early, so neither the toast nor
                // onLostPwdSent fires after the screen is gone.
                if (getView() == null) {
                    return;
                }
                ToastUtil.showMessage(message);
            }

            @Override
            public void onSuccess(Object o) {
                if (getView() == null) {
                    return;
                }
                getView().onLostPwdSent();
            }
        });
    }
}
