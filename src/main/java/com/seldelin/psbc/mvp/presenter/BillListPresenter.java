/*
 * Requests one page of bills for an account type and shows the single Bill the interactor returns
 * through showBillDetail. The disposable is added to the inherited composite before the response
 * so the request can be cancelled. Responses that find no attached view are dropped.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.Bill;
import com.seldelin.psbc.mvp.contract.BillListContract;
import com.seldelin.psbc.mvp.interactor.BillListInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BillListPresenter extends BasePresenter<BillListContract.View, Void>
        implements BillListContract.Presenter {

    private final BillListInteractor interactor;

    @Inject
    public BillListPresenter(BillListInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * accountType, page and pageSize go to the interactor unchanged. The presenter keeps no paging
     * state, so the caller tracks which page comes next.
     */
    @Override
    public void loadBills(int accountType, int page, int pageSize) {
        interactor.getBillList(accountType, page, pageSize, new ResultCallback<Bill>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(Bill bill) {
                if (getView() == null) return;
                getView().showBillDetail(bill);
            }

            @Override
            public void onError(String s) {
                if (getView() == null) return;
            }
        });
    }
}
