/*
 * Fetches a Str via AdvInteractor.getAdvText and shows it on the view defined by TravelContract.
 * The Disposable is added to the inherited composite. The result is shown only while a view is
 * attached.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.Str;
import com.seldelin.psbc.mvp.contract.TravelContract;
import com.seldelin.psbc.mvp.interactor.AdvInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TravelUrlPresenter extends BasePresenter<TravelContract.View,Void> implements TravelContract.Presenter {
    private final AdvInteractor interactor;

    @Inject
    public TravelUrlPresenter(AdvInteractor interactor){
        // The interactor is the only dependency and is supplied by Dagger through
        // TravelUrlPresenter_Factory.
        this.interactor = interactor;
    }

    public void loadTravelUrl() {
        interactor.getAdvText(new ResultCallback<Str>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                // Groups this request with the presenter's other Disposables in the base-class
                // composite.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String errorMsg) {
                if (getView() == null) return;
            }

            @Override
            public void onSuccess(Str s) {
                // Guards against a view that detached before the asynchronous reply arrived; in
                // that case the Str is discarded.
                if (getView() == null) return;
                getView().showTravelInfo(s);
            }
        });
    }
}
