/*
 * Runs two independent requests for a manager list screen through one interactor. removeManager
 * deletes a user by id and, on success, tells the view its list should be refreshed. loadManager
 * searches users by a query string and shows the returned ManagerBean. Both methods report
 * failures as toasts and add their Disposable to the base presenter's mCompositeSubscription, so
 * several requests can be tracked at once.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.ManagerBean;
import com.seldelin.psbc.mvp.contract.MerchantManagerContract;
import com.seldelin.psbc.mvp.interactor.MerchantManagerInteractor;
import com.seldelin.psbc.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MerchantManagerPresenter extends BasePresenter<MerchantManagerContract.View, Void> implements MerchantManagerContract.Presenter {

    private final MerchantManagerInteractor interactor;

    @Inject
    public MerchantManagerPresenter(MerchantManagerInteractor interactor){
        this.interactor = interactor;
    }

    /**
     * The delete response is typed as Object and never read. Only success matters: it triggers the
     * view's onManagerListRefreshed, and the presenter keeps no list of its own to edit.
     */
    public void removeManager(String userId) {
        interactor.deleteUser(userId, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String error) {
                // With no view attached, the error toast is skipped as well.
                if(getView() == null) return;
                ToastUtil.showMessage(error);
            }

            @Override
            public void onSuccess(Object data) {
                if(getView() == null) return;
                getView().onManagerListRefreshed();
            }
        });
    }

    /**
     * The query goes to searchUsers unchanged, with no trimming or empty check here, so an empty
     * or null query is sent exactly as given.
     */
    public void loadManager(String query) {
        interactor.searchUsers(query, new ResultCallback<ManagerBean>() {
            @Override
            public void onSuccess(ManagerBean data) {
                if(getView() == null) return;
                getView().showManagerBean(data);
            }

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String error) {
                if(getView() == null) return;
                ToastUtil.showMessage(error);
            }
        });
    }
}
