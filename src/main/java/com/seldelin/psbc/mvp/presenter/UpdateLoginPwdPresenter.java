/*
 * Sends three password-related requests through UpdateLoginPwdInteractor. The first changes the
 * password using the old one, the second resets it with a mobile number and verify code, and the
 * third logs in with a verify code and stores the returned User. Every callback adds its
 * Disposable to the inherited composite, and every handler returns early when no view is attached.
 * The third flow is the only one with an effect beyond the view, and that effect happens even when
 * the view is gone.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.contract.UpdateLoginPwdContract;
import com.seldelin.psbc.mvp.interactor.UpdateLoginPwdInteractor;
import com.seldelin.psbc.util.AppUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Presenter for changing or resetting the login password. All three flows end in the same
 * onLoginPwdUpdated call on the view, or, when the request fails, in hideLoading and showError.
 */
public class UpdateLoginPwdPresenter extends BasePresenter<UpdateLoginPwdContract.View, Void> implements UpdateLoginPwdContract.Presenter {
    private final UpdateLoginPwdInteractor interactor;

    @Inject
    public UpdateLoginPwdPresenter(UpdateLoginPwdInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Requires the current password; both strings are passed to the interactor as given, with no
     * local validation.
     */
    public void updateLoginPwd(String oldPassword, String newPassword) {
        interactor.updateLoginPassword(oldPassword, newPassword, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
                // The loading indicator is hidden before the error text appears. On success
                // hideLoading is not called here, so onLoginPwdUpdated is the only signal the view
                // gets.
                getView().hideLoading();
                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(Object o) {
                if (getView() == null) return;
                getView().onLoginPwdUpdated();
            }
        });
    }

    /**
     * Takes the mobile number and verify code in place of the old password; errors follow the same
     * hide-then-show order as updateLoginPwd.
     */
    public void resetLoginPwd(String mobile, String newPassword, String verifyCode) {
        interactor.resetPassword(mobile, newPassword, verifyCode, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // Each of the three flows tracks its own request in the shared composite, so
                // several can be outstanding at once.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(Object o) {
                if (getView() == null) return;
                getView().onLoginPwdUpdated();
            }
        });
    }

    public void updateLoginPwdSaveUser(String mobile, String newPassword, String verifyCode) {
        // Calls loginWithVerifyCode rather than resetPassword, passing the new password along with
        // the mobile and verify code. The reply is therefore a User instead of an untyped Object.
        interactor.loginWithVerifyCode(mobile, newPassword, verifyCode, new ResultCallback<User>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null)
                    return;
                // Same error handling as the other two flows: hide loading, then show the message,
                // but only while a view is attached.
                getView().hideLoading();
                getView().showError(errorMsg);
            }

            @Override
            public void onSuccess(User user) {
                //成功后重置用户信息
                AppUtils.saveUser(user);
                // The user was stored just above, before this check, so the saved user changes
                // even if the view detached during the request.
                if (getView() == null) return;
                getView().onLoginPwdUpdated();
            }
        });
    }
}
