/*
 * Fetches the classification list for a given type through ClassifyApi and shows it on
 * ClassifyView. The callback stores its Disposable in the inherited mCompositeSubscription and
 * drops replies when getView() is null. It passes the ClassifyList to showClassifyList without
 * checking it, and failures from onError go to showError.
 */
package com.seldelin.psbc.mvp.presenter;

import api.ClassifyApi;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.ClassifyList;

import callback.ResultCallback;

import contract.ClassifyView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ClassifyPresenter extends BasePresenter<ClassifyView, Void> {
    private final ClassifyApi interactor;

    @Inject
    public ClassifyPresenter(ClassifyApi interactor) {
        this.interactor = interactor;
    }

    /**
     * type is forwarded unchanged; no range is checked here.
     */
    public void getClassifyList(int type) {
        interactor.getClassifyList(type, new ResultCallback<ClassifyList>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e);
            }

            @Override
            public void onSuccess(ClassifyList o) {
                if (getView() == null) {
                    return;
                }
                getView().showClassifyList(o);
            }
        });
    }
}
