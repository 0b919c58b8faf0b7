/*
 * Runs version and update-protocol checks for an UpdateView. getVersion and getUpdateProtocol go
 * through the injected AppVersionApi, while requestVersion builds its own VersionInteractor from
 * RetrofitManager's api service. Each call adds its request's Disposable to
 * mCompositeSubscription. When a reply arrives it is dropped if no view is attached; otherwise it
 * goes to one of the view's success or error methods.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.UpdateProtocol;
import com.seldelin.psbc.mvp.bean.Version;
import com.seldelin.psbc.mvp.interactor.VersionInteractor;
import com.seldelin.psbc.repository.net.RetrofitManager;

import javax.inject.Inject;

import callback.ResultCallback;

import contract.UpdateView;

import io.reactivex.disposables.Disposable;

import api.AppVersionApi;

public class VersionPresenter extends BasePresenter<UpdateView, Void> {

    private final AppVersionApi interactor;

    @Inject
    public VersionPresenter(AppVersionApi interactor){
        this.interactor = interactor;
    }

    public void getVersion(){
        // The reply wraps the Version in a BaseBean, so a request that succeeds at transport level
        // can still fail by its errorCode.
        interactor.checkVersion(new ResultCallback<BaseBean<Version>>(){

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onSuccess(BaseBean<Version> versionBaseBean) {
                if(getView() == null){
                    return;
                }
                // Only errorCode 0 counts as success. A reply with errorCode 1 therefore reaches
                // onVersionError, just as a network failure does.
                if(versionBaseBean.errorCode == 0){
                    getView().showVersion(versionBaseBean.data);
                }else {
                    getView().onVersionError();
                }
            }

            @Override
            public void onError(String error) {
                if(getView() == null){
                    return;
                }
                getView().onVersionError();
            }
        });
    }

    public void getUpdateProtocol(){
        // The protocol reply is passed to the view unwrapped; a failure only triggers
        // onUpdateProtocolError, and the error text is dropped.
        interactor.getUpdateProtocol(new ResultCallback<UpdateProtocol>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onSuccess(UpdateProtocol updateProtocol) {
                if(getView() == null){
                    return;
                }
                getView().showUpdateProtocol(updateProtocol);
            }

            @Override
            public void onError(String error) {
                if(getView() == null){
                    return;
                }
                getView().onUpdateProtocolError();
            }
        });
    }

    /**
     * The older splash's check: the older stack's cmd 130; its version goes to showVersionInfo,
     * a failed check (or none to give) to onNoNewVersion.
     */
    public void requestVersion() {
        // The interactor is made per call rather than injected, so this path does not use the
        // AppVersionApi held by the presenter.
        new VersionInteractor(RetrofitManager.getInstance().getApiService()).checkVersion(new ResultCallback<Version>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onSuccess(Version version) {
                if (getView() != null) getView().showVersionInfo(version);
            }

            @Override
            public void onError(String error) {
                if (getView() != null) getView().onNoNewVersion();
            }
        });
    }
}
