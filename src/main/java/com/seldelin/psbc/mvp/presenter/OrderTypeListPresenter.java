/*
 * Loads the available order types through the injected interactor's getOrderTypes and passes the
 * List of OrderList items to the view's showOrderList. The ResultCallback's beforeRequest adds the
 * request's Disposable to the base presenter's mCompositeSubscription. The success path first
 * checks that getView() is non-null.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.OrderList;
import com.seldelin.psbc.mvp.contract.OrderTypeListContract;
import com.seldelin.psbc.mvp.interactor.OrderTypeInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class OrderTypeListPresenter extends BasePresenter<OrderTypeListContract.View, Void> implements OrderTypeListContract.Presenter {

    private final OrderTypeInteractor interactor;

    @Inject
    public OrderTypeListPresenter(OrderTypeInteractor interactor) {
        this.interactor = interactor;
    }

    public void loadOrderTypes() {
        interactor.getOrderTypes(new ResultCallback<List<OrderList>>() {
            @Override
            public void onSuccess(List<OrderList> data) {
                // A null view means the list has nowhere to be shown, so it is dropped rather than
                // throwing a NullPointerException.
                if(getView() == null) return;
                getView().showOrderList(data);
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void beforeRequest(Disposable d) {
                // The Disposable joins the presenter's shared container like every other request
                // made here.
                mCompositeSubscription.add(d);
            }
        });
    }
}
