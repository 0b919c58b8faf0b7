/*
 * Sends the birthday dialog's requests through PushMessageApi for a BirthdayDialogView.
 * getBrithdayDialogInfo asks notifyUser for the dialog data, and clickBrithdayDialog reports a tap
 * through pushMessage. Each callback adds its Disposable to mCompositeSubscription and sends
 * request failures with their message to showError. Neither method checks errorCode, so the view
 * receives the whole reply.
 */
package com.seldelin.psbc.mvp.presenter;

import api.PushMessageApi;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;

import contract.BirthdayDialogView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BirthdayDialogPresenter extends BasePresenter<BirthdayDialogView, Void> {

    /**
     * Only the constructor assigns this field, and both requests use it.
     */
    private PushMessageApi interactor;

    @Inject
    public BirthdayDialogPresenter(PushMessageApi interactor) {
        this.interactor = interactor;
    }

    /**
     * phoneno and userId are forwarded to notifyUser. The result goes to onBirthdayInfoResult
     * whether or not errorCode is zero.
     */
    public void getBrithdayDialogInfo(String phoneno, int userId) {
        ResultCallback<BaseBean> callback = new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(BaseBean result) {
                if (getView() == null) {
                    return;
                }

                getView().onBirthdayInfoResult(result);
            }
        };
        interactor.notifyUser(phoneno, userId, callback);
    }

    /**
     * All four arguments go to pushMessage as given. The whole BaseBean reply, whatever its
     * errorCode, reaches onBirthdayClickResult, so the view decides what a non-zero code means.
     */
    public void clickBrithdayDialog(String phoneno, int userId, int pushAdvId, String message) {
        ResultCallback<BaseBean> callback = new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(BaseBean result) {
                if (getView() == null) {
                    return;
                }

                getView().onBirthdayClickResult(result);
            }
        };
        interactor.pushMessage(phoneno, userId, pushAdvId, message, callback);
    }
}
