/*
 * Loads bill record pages and single bill details for a BillDetailView through the injected
 * BillApi. It also loads older record lists through a RecordInteractor that is built on each call.
 * Every request puts its Disposable into mCompositeSubscription before it runs. Every reply is
 * dropped when no view is attached. The older list path tests the view with instanceof instead of
 * casting it, so it calls nothing on a view of another type.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BillDetail;
import com.seldelin.psbc.mvp.bean.RecordInfoBean;
import com.seldelin.psbc.mvp.bean.RecordInfoBeanV2;
import com.seldelin.psbc.mvp.contract.RecordContract;
import com.seldelin.psbc.mvp.interactor.RecordInteractor;
import com.seldelin.psbc.repository.net.RetrofitManager;

import java.util.List;

import javax.inject.Inject;

import contract.BillDetailView;

import api.BillApi;

import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

public class RecordPresenter extends BasePresenter<BillDetailView, Void> {

    private final BillApi interactor;

    @Inject
    public RecordPresenter(BillApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Passes page, pageSize, type, year and transType to loadRecords in that same order. A reply
     * goes to showRecords, and a failure message goes to onError.
     */
    public void getMyRecord(int page, int pageSize, int type, int year, int transType) {
        interactor.loadRecords(page, pageSize, type, year, transType, new ResultCallback<RecordInfoBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().onError(msg);
            }

            @Override
            public void onSuccess(RecordInfoBean bean) {
                if (getView() == null) {
                    return;
                }
                getView().showRecords(bean);
            }
        });
    }

    /**
     * Looks up one bill by its id string and sends it to showDetail. A failure reaches the same
     * onError as getMyRecord.
     */
    public void getDetailRecord(String id) {
        interactor.loadBillDetail(id, new ResultCallback<BillDetail>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().onError(msg);
            }

            @Override
            public void onSuccess(BillDetail bean) {
                if (getView() == null) {
                    return;
                }
                getView().showDetail(bean);
            }
        });
    }

    /**
     * The old records of a RecordContract.View (type 1 spending, command 146; type 2 charges, command 147),
     * through RecordInteractor.
     */
    public void getRecordList(int page, int pageSize, int status, int isRealName, int type) {
        // Builds a new RecordInteractor on each call from the API service of RetrofitManager's
        // single instance, so this path never uses the injected BillApi.
        new RecordInteractor(RetrofitManager.getInstance().getApiService()).getRecordList(page, pageSize, status, isRealName, type, new ResultCallback<List<RecordInfoBeanV2>>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onSuccess(List<RecordInfoBeanV2> records) {
                Object view = RecordPresenter.this.getView();
                // instanceof is also false for a null view, so this one test covers both a
                // detached view and a view of another type.
                if (view instanceof RecordContract.View) ((RecordContract.View) view).showRecordList(records);
            }

            @Override
            public void onError(String msg) {
                Object view = RecordPresenter.this.getView();
                if (view instanceof RecordContract.View) ((RecordContract.View) view).onError(msg);
            }
        });
    }
}
