/*
 * Queries a user's account number through UserAccountApi and passes it to a UserAccountNoView.
 * netAccountNoInfo forwards the query unchanged. Its callback adds the Disposable to
 * mCompositeSubscription and calls showAccountNo only for a successful reply while a view is
 * present.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.QueryUserAccount;
import com.seldelin.psbc.mvp.bean.UserAccountNo;

import javax.inject.Inject;

import contract.UserAccountNoView;

import api.UserAccountApi;

import io.reactivex.disposables.Disposable;

import callback.ResultCallback;

public class UserAccountNoPresenter extends BasePresenter<UserAccountNoView,Void> {

    private final UserAccountApi interactor;
    @Inject
    public UserAccountNoPresenter(UserAccountApi interactor){
        this.interactor = interactor;
    }

    public void netAccountNoInfo(QueryUserAccount query) {
        interactor.getUserAccountNo(query, new ResultCallback<UserAccountNo>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                // A failed query reaches the view in no way; the message is not shown.
                if (getView()==null)return;
            }

            @Override
            public void onSuccess(UserAccountNo data) {
                if (getView()==null)return;
                getView().showAccountNo(data);
            }
        });
    }
}
