/*
 * Sends avatar and nickname changes through UserProfileApi and reports the outcome to an
 * UpdateUserInfoView as success or failure. Both methods add their Disposable to
 * mCompositeSubscription and ignore replies when getView() is null. They differ in how success is
 * judged: the avatar reply's errorCode is inspected, while any delivered nickname reply counts as
 * success.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;

import javax.inject.Inject;

import contract.UpdateUserInfoView;

import api.UserProfileApi;

import io.reactivex.disposables.Disposable;

import callback.ResultCallback;

public class UpdateUserInfoPresenter extends BasePresenter<UpdateUserInfoView,Void> {

    private final UserProfileApi interactor;
    @Inject
    public UpdateUserInfoPresenter(UserProfileApi interactor){
        this.interactor = interactor;
    }

    /**
     * Sends the image url to uploadAvatar. A transport error shows only showUpdateFailure, without
     * a message.
     */
    public void netUpdateImg(String url) {
        interactor.uploadAvatar(url, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView()==null)return;
                getView().showUpdateFailure();
            }

            @Override
            public void onSuccess(BaseBean data) {
                if (getView()==null)return;
                // A delivered reply can still be a failure. Any errorCode other than 0 shows
                // failure and also passes the reply's error text to showError.
                if (data.errorCode==0){
                    getView().showUpdateSuccess();
                }else {
                    getView().showUpdateFailure();
                    getView().showError(data.error);
                }
            }
        });
    }

    public void netUpdateNiName(String name) {
        // The reply body is typed Object and is not read; reaching onSuccess alone means the
        // update succeeded.
        interactor.updateNickname(name, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView()==null)return;
                getView().showUpdateFailure();
            }

            @Override
            public void onSuccess(Object data) {
                if (getView()==null)return;
                getView().showUpdateSuccess();
            }
        });
    }
}
