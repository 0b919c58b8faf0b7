/*
 * Fetches the list of manager notes by calling the injected interactor's loadRoleSpecs and passes
 * the list to the view's showManagerNotes. A failure turns the error text into a toast. Both
 * outcomes first check getView(), and beforeRequest adds the request's Disposable to the base
 * presenter's mCompositeSubscription.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.ManagerNoteBean;
import com.seldelin.psbc.mvp.contract.MerchantManagerNoteContract;
import com.seldelin.psbc.mvp.interactor.MerchantManagerNoteInteractor;
import com.seldelin.psbc.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class MerchantManagerNotePresenter extends BasePresenter<MerchantManagerNoteContract.View, Void> implements MerchantManagerNoteContract.Presenter {

    private final MerchantManagerNoteInteractor interactor;

    @Inject
    public MerchantManagerNotePresenter(MerchantManagerNoteInteractor interactor){
        this.interactor = interactor;
    }

    public void loadNotes() {
        interactor.loadRoleSpecs(new ResultCallback<List<ManagerNoteBean>>() {
            @Override
            public void onSuccess(List<ManagerNoteBean> data) {
                // A null view means the list has nowhere to go, so it is discarded rather than
                // causing a NullPointerException.
                if(getView() == null) return;
                getView().showManagerNotes(data);
            }

            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String error) {
                // Because of the view check above, the toast appears only while a view is present,
                // even though ToastUtil.showMessage itself is given no view.
                if(getView() == null) return;
                ToastUtil.showMessage(error);
            }
        });
    }
}
