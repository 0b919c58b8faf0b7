/*
 * Fetches the current user's info through an injected MerchantBillInteractor and passes the
 * UserInfoBean to the view's showUserInfoDetail. Failures become a toast carrying the error text.
 * Each callback checks getView() before acting, and beforeRequest adds the request's Disposable to
 * the base presenter's mCompositeSubscription.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.contract.MerchantUserInfoContract;
import com.seldelin.psbc.mvp.interactor.MerchantBillInteractor;
import com.seldelin.psbc.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MerchantUserInfoPresenter extends BasePresenter<MerchantUserInfoContract.View, Void> implements MerchantUserInfoContract.Presenter {

    private final MerchantBillInteractor interactor;

    @Inject
    public MerchantUserInfoPresenter(MerchantBillInteractor interactor){
        this.interactor = interactor;
    }

    /**
     * No arguments are sent; the interactor's loadUserInfo decides which user is loaded.
     */
    public void loadUserInfo() {
        interactor.loadUserInfo(new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if(getView() == null) return;
                getView().showUserInfoDetail(data);
            }

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String error) {
                if(getView() == null) return;
                // The view check above means the toast shows only while a view exists, although
                // ToastUtil is not given the view.
                ToastUtil.showMessage(error);
            }
        });
    }
}
