/*
 * Sends an admin password change through LeaderChangePwInteractor, passing the caller's map of
 * request fields as given. On error it shows a toast with the message; on success it calls
 * onPasswordChanged on the view.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.contract.LeaderChangePwContract;
import com.seldelin.psbc.mvp.interactor.LeaderChangePwInteractor;
import com.seldelin.psbc.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class LeaderChangePwPresenter extends BasePresenter<LeaderChangePwContract.View, Void> implements LeaderChangePwContract.Presenter {

    private final LeaderChangePwInteractor leaderChangePwInteractor;

    @Inject
    public LeaderChangePwPresenter(LeaderChangePwInteractor leaderChangePwInteractor) {
        this.leaderChangePwInteractor = leaderChangePwInteractor;
    }

    @Override
    public void changePassword(Map<String, Object> map) {
        leaderChangePwInteractor.changeAdminPassword(map, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // Tracks the request in the inherited mCompositeSubscription.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                // Both callbacks stop when the view has detached. Here that also suppresses the
                // toast, so a failure that arrives after leaving the screen shows nothing.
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
                getView().onPasswordChanged();
            }
        });
    }
}
