/*
 * Fetches one page of news items of a given type through the injected NewsInfoInteractor and
 * passes the outcome to the attached view. On success the view gets the list; on any error it gets
 * the empty-state call.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.HomeNewsItem;
import com.seldelin.psbc.mvp.bean.HomeNewsType;
import com.seldelin.psbc.mvp.contract.HomeItemNewsContract;
import com.seldelin.psbc.mvp.interactor.NewsInfoInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class HomeNewsItemPresenter extends BasePresenter<HomeItemNewsContract.View, Void> implements HomeItemNewsContract.Presenter {

    private final NewsInfoInteractor newsInfoInteractor;

    @Inject
    public HomeNewsItemPresenter(NewsInfoInteractor newsInfoInteractor) {
        this.newsInfoInteractor = newsInfoInteractor;
    }

    @Override
    public void loadItems(HomeNewsType type, int page, int pageSize) {
        // The callback runs later than this call, so each branch reads getView() again and skips
        // the view if it has detached, rather than calling through null.
        newsInfoInteractor.getNewsItems(type, page, pageSize, new ResultCallback<List<HomeNewsItem>>() {
            @Override
            public void onSuccess(List<HomeNewsItem> items) {
                if (getView() != null) {
                    getView().showNewsItems(items);
                }
            }

            @Override
            public void beforeRequest(Disposable disposable) {
                // Keeps the request's Disposable in the inherited mCompositeSubscription,
                // alongside this presenter's other requests.
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                // The error message is dropped, and every failure ends in onNewsEmpty.
                if (getView() != null) {
                    getView().onNewsEmpty();
                }
            }
        });
    }
}
