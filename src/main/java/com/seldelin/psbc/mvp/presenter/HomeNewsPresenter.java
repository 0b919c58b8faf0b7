/*
 * Loads the home news summary through NewsInfoInteractor and shows it on the attached view, or
 * signals an empty state on failure. A loading flag lets only one request run at a time.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.HomeNewsInfo;
import com.seldelin.psbc.mvp.contract.HomeNewsContract;
import com.seldelin.psbc.mvp.interactor.NewsInfoInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class HomeNewsPresenter extends BasePresenter<HomeNewsContract.View, Void> implements HomeNewsContract.Presenter {

    private final NewsInfoInteractor newsInfoInteractor;
    /**
     * Set from the start of a request until its onSuccess or onError runs. While it is set,
     * loadNews() returns without starting another request.
     */
    private boolean loading;

    @Inject
    public HomeNewsPresenter(NewsInfoInteractor newsInfoInteractor) {
        this.newsInfoInteractor = newsInfoInteractor;
    }

    @Override
    public void loadNews() {
        // Example: two quick calls send only one request, because the second returns here before
        // the first has called back.
        if (loading) {
            return;
        }
        loading = true;
        newsInfoInteractor.getHomeNews(new ResultCallback<HomeNewsInfo>() {
            @Override
            public void onSuccess(HomeNewsInfo info) {
                if (getView() != null) {
                    getView().showNewsInfo(info);
                }
                // Cleared after the view check, so the flag resets even when no view is attached.
                loading = false;
            }

            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView() != null) {
                    getView().onNewsEmpty();
                }
                loading = false;
            }
        });
    }
}
