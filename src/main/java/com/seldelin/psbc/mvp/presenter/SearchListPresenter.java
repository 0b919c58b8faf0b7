/*
 * Runs the search screen's requests through the injected SearchApi: hot words, suggestions, tabs
 * and two kinds of result list. Each method passes its arguments straight to one SearchApi call
 * and adds a ResultCallback as the last argument. The callback puts its Disposable into
 * mCompositeSubscription before the request. It then sends the reply to the matching
 * SearchListView method, or the message to showError, while a view is attached. Nothing here
 * cancels an earlier request when a new one starts, so replies reach the view in the order they
 * arrive.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.search.HotWord;
import com.seldelin.psbc.mvp.bean.search.SearchList;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.bean.search.Suggestion;

import java.util.List;

import javax.inject.Inject;

import contract.SearchListView;

import api.SearchApi;

import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

public class SearchListPresenter extends BasePresenter<SearchListView, Void> {

    /**
     * Shared by all five request methods and set once by the injected constructor.
     */
    private final SearchApi interactor;

    @Inject
    public SearchListPresenter(SearchApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Loads the hot words for one trending word id and passes the list to showHotWords as returned.
     */
    public void getHotWords(String trendingWordId) {
        interactor.loadHotWordDetails(trendingWordId, new ResultCallback<List<HotWord>>() {
            @Override
            public void beforeRequest(Disposable d) {
                // Puts the request into mCompositeSubscription, which every request of this
                // presenter shares.
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    // Every method here sends its failure to this same showError, so the view
                    // cannot tell which request failed.
                    getView().showError(msg);
                }
            }

            @Override
            public void onSuccess(List<HotWord> data) {
                if (getView() != null) {
                    getView().showHotWords(data);
                }
            }
        });
    }

    /**
     * Full search. The arguments go to SearchApi in the same order, with the callback added last.
     * Swapping same-typed neighbours such as whiteIds and blackIds, or latitude and longitude, still
     * compiles, so the order has to be checked by hand.
     */
    public void getSearchList(String selectionCodes, String whiteIds, String blackIds, int decorationId,
                              String tabCode, String city, double latitude, double longitude, String keyword,
                              int pageNumber, int pageSize) {
        interactor.loadSearchPage(selectionCodes, whiteIds, blackIds, decorationId, tabCode, city, latitude, longitude,
                keyword, pageNumber, pageSize, new ResultCallback<SearchList>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String msg) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(SearchList data) {
                        if (getView() != null) {
                            getView().showSearchList(data);
                        }
                    }
                });
    }

    /**
     * Recommendation search. decorationId comes second here and in the interactor call. The result
     * goes to the same showSearchList as getSearchList, so the view cannot tell the two lists
     * apart by callback.
     */
    public void getSearchRecommendProduct(String selectionCodes, int decorationId, String recommendType, String payNo,
                                          int pageNumber, int pageSize) {
        // recommendType and payNo pass through as given. pageNumber and pageSize come last, as in
        // getSearchList.
        interactor.loadSearchRecommend(selectionCodes, decorationId, recommendType, payNo, pageNumber, pageSize,
                new ResultCallback<SearchList>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String msg) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(SearchList data) {
                        if (getView() != null) {
                            getView().showSearchList(data);
                        }
                    }
                });
    }

    /**
     * Makes one request for each call, passing query on unchanged with no trimming or debouncing.
     * Replies go to showSuggestions.
     */
    public void getSearchSuggestion(String query) {
        interactor.loadSuggestions(query, new ResultCallback<List<Suggestion>>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().showError(msg);
                }
            }

            @Override
            public void onSuccess(List<Suggestion> data) {
                if (getView() != null) {
                    getView().showSuggestions(data);
                }
            }
        });
    }

    /**
     * Loads tabs with the same filters as getSearchList, but without tabCode or paging.
     */
    public void getSearchTabs(String selectionCodes, String whiteIds, String blackIds, int decorationId,
                              String keyword, String city, double latitude, double longitude) {
        // keyword comes fifth here, before city. getSearchList takes keyword after longitude
        // instead. Arguments copied between the two calls must therefore be reordered, or Strings
        // will land in the wrong places without any compile error.
        interactor.loadSearchTabs(selectionCodes, whiteIds, blackIds, decorationId, keyword, city, latitude, longitude,
                new ResultCallback<List<SearchItem>>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().showError(msg);
                }
            }

            @Override
            public void onSuccess(List<SearchItem> data) {
                if (getView() != null) {
                    getView().showSearchTabs(data);
                }
            }
        });
    }
}
