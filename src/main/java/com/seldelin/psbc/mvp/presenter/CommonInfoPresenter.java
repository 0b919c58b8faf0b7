/*
 * Fetches a CommonInfo record for a name and code through the injected interactor and passes it to
 * the view. As in the other presenters, the disposable joins the inherited composite, results with
 * no view attached are dropped, and errors are ignored.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.account.CommonInfo;
import com.seldelin.psbc.mvp.contract.CommonInfoContract;
import com.seldelin.psbc.mvp.interactor.CommonInfoInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CommonInfoPresenter extends BasePresenter<CommonInfoContract.View, Void>
        implements CommonInfoContract.Presenter {
    private final CommonInfoInteractor interactor;

    @Inject
    public CommonInfoPresenter(CommonInfoInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void loadCommonInfo(String name, String code, boolean withAuth) {
        interactor.getCommonInfo(name, code, withAuth, new ResultCallback<CommonInfo>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(CommonInfo commonInfo) {
                if (getView() == null) return;
                // withAuth is captured from the call and echoed back with the result, so the view
                // can tell which kind of request a response belongs to when both are in flight.
                getView().showCommonInfo(withAuth, commonInfo);
            }

            @Override
            public void onError(String s) {
            }
        });
    }
}
