/*
 * Loads red bag info and pages of red bag records for a RedBagView through the injected RedBagApi.
 * Both requests put their Disposable into mCompositeSubscription before they run. Both send a
 * failure message to showError and skip the view when none is attached.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.redbag.RedBagInfo;
import com.seldelin.psbc.mvp.bean.redbag.RedBagRecord;

import javax.inject.Inject;

import contract.RedBagView;

import api.RedBagApi;

import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

public class RedBagPresenter extends BasePresenter<RedBagView, Void> {

    private final RedBagApi interactor;

    @Inject
    public RedBagPresenter(RedBagApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Takes no arguments. The reply goes to showRedBagInfo.
     */
    public void getRedBagInfo() {
        interactor.loadRedBagInfo(new ResultCallback<RedBagInfo>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(RedBagInfo data) {
                if (getView() == null) {
                    return;
                }
                getView().showRedBagInfo(data);
            }
        });
    }

    /**
     * pageNumber and pageSize pass through unchanged, so RedBagApi sets their starting value and
     * limits. Each page reaches showRedBagRecord.
     */
    public void getRedBagRecord(int pageNumber, int pageSize) {
        interactor.loadRedBagRecords(pageNumber, pageSize, new ResultCallback<RedBagRecord>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(msg);
            }

            @Override
            public void onSuccess(RedBagRecord data) {
                if (getView() == null) {
                    return;
                }
                getView().showRedBagRecord(data);
            }
        });
    }
}
