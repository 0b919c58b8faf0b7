/*
 * Sends a merchant password change with the old and new passwords through
 * MerchantChangePwInteractor. Success calls onMerchantPasswordChanged on the view, and failure
 * shows the error message as a toast.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.contract.MerchantChangPwContract;
import com.seldelin.psbc.mvp.interactor.MerchantChangePwInteractor;
import com.seldelin.psbc.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MerchantChangePwPresenter extends BasePresenter<MerchantChangPwContract.View, Void> implements MerchantChangPwContract.Presenter {

    private final MerchantChangePwInteractor merchantChangePwInteractor;

    @Inject
    public MerchantChangePwPresenter(MerchantChangePwInteractor merchantChangePwInteractor) {
        this.merchantChangePwInteractor = merchantChangePwInteractor;
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        // Both strings are forwarded as given, with no comparison or emptiness check here.
        merchantChangePwInteractor.changePassword(oldPassword, newPassword, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // Keeps the request in the inherited mCompositeSubscription.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                // A detached view ends either callback early, so neither the toast nor the success
                // call happens after the screen is gone.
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
                getView().onMerchantPasswordChanged();
            }
        });
    }
}
