/*
 * Drives add, detail and update requests for a manager record through one ManagerAddInteractor.
 * Each public method starts one request with its own callback. That callback registers the
 * Disposable with the inherited mCompositeSubscription, forwards a successful result to the
 * matching view method, and shows the error message as a toast. Every callback first checks
 * getView(), so replies that arrive after the view detaches are dropped, toasts included. Calls
 * are independent and share only the interactor and the subscription holder.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.ManagerDetailBean;
import com.seldelin.psbc.mvp.contract.ManagerAddContract;
import com.seldelin.psbc.mvp.contract.ManagerAddInteractor;
import com.seldelin.psbc.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class ManagerAddPresenter extends BasePresenter<ManagerAddContract.View, Void> implements ManagerAddContract.Presenter {

    private final ManagerAddInteractor managerAddInteractor;

    @Inject
    public ManagerAddPresenter(ManagerAddInteractor managerAddInteractor) {
        this.managerAddInteractor = managerAddInteractor;
    }

    @Override
    public void addManager(Map<String, Object> map) {
        // The caller's field map goes to addUser as given; this presenter checks none of its
        // fields.
        managerAddInteractor.addUser(map, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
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
                getView().onManagerAdded();
            }
        });
    }

    @Override
    public void loadManagerDetail(String id) {
        // The id is passed on as given, and a successful reply goes to showManagerDetail.
        managerAddInteractor.getUserDetail(id, new ResultCallback<ManagerDetailBean>() {
            @Override
            public void onSuccess(ManagerDetailBean user) {
                if (getView() == null) {
                    return;
                }
                getView().showManagerDetail(user);
            }

            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView() == null) {
                    return;
                }
                ToastUtil.showMessage(message);
            }
        });
    }

    @Override
    public void updateManager(Map<String, Object> map) {
        // Works like addManager but calls updateUser and reports onManagerUpdated. Nothing here
        // stops the two from running at once.
        managerAddInteractor.updateUser(map, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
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
                getView().onManagerUpdated();
            }
        });
    }
}
