/*
 * Fetches splash-screen data for a LauncherView and records a launcher flag, each public method
 * firing one request on the injected LauncherApi. Every request hands its Disposable to the shared
 * mCompositeSubscription before it runs. Every reply first checks getView(), so nothing is
 * delivered once the view is gone. Server refusals (errorCode other than 0) and transport errors
 * both end in showError.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.LauncherList;
import com.seldelin.psbc.mvp.bean.LauncherState;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import contract.LauncherView;

import api.LauncherApi;

import callback.ResultCallback;

public class LauncherPresenter extends BasePresenter<LauncherView, Void> {

    /**
     * Set once by injection; every public method issues exactly one call on it and receives the
     * reply through an anonymous ResultCallback.
     */
    private final LauncherApi interactor;

    @Inject
    public LauncherPresenter(LauncherApi interactor) {
        this.interactor = interactor;
    }

    //添加闪屏
    public void addLauncherFlag(int id) {
        interactor.updateLauncher(id, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // The request's Disposable goes into the presenter-wide container rather than
                // being kept by this callback, which holds no reference of its own.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(BaseBean data) {

                // The reply can arrive after the view has detached; returning here drops it
                // instead of dereferencing a null view.
                if (getView() == null) {
                    return;
                }

                // Only errorCode 0 counts as added; any other value passes the server's error text
                // to showError.
                if (data.errorCode == 0) {
                    getView().onLauncherFlagAdded();
                } else {
                    getView().showError(data.error);
                }

            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }

                getView().showError(msg);

            }
        });

    }

    public void getLauncherList(int imgType) {

        interactor.getLauncherList(imgType, new ResultCallback<LauncherList>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(LauncherList data) {

                if (getView() == null) {
                    return;
                }
                // The list goes to the view as received, with no errorCode check, unlike
                // addLauncherFlag.
                getView().showLauncherList(data);
            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }

                getView().showError(msg);
            }
        });
    }

    //获取闪屏
    public void getLauncherState(int imgType) {
        interactor.getLauncherState(imgType, new ResultCallback<LauncherState>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(LauncherState data) {

                if (getView() == null) {
                    return;
                }

                getView().showLauncherState(data);

            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }
        });

    }


}
