/*
 * Loads brand data for a BrandListView through BrandApi. getBrandList fetches brands for the given
 * selection codes, coordinates and style. getBrandCategoryList fetches categories with the same
 * filters, minus the marketing tag and the first category id. Both methods add their Disposable to
 * mCompositeSubscription and send failures with the message to showError. On success they pass the
 * list to the view unchanged, unless no view is attached.
 */
package com.seldelin.psbc.mvp.presenter;

import api.BrandApi;

import callback.ResultCallback;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BrandCategoryList;
import com.seldelin.psbc.mvp.bean.BrandList;

import contract.BrandListView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class BrandListInfoPresenter extends BasePresenter<BrandListView, Void> {
    /**
     * Both requests use this back end, and only the injected constructor sets it.
     */
    private final BrandApi interactor;

    @Inject
    public BrandListInfoPresenter(BrandApi interactor) {
        this.interactor = interactor;
    }

    /**
     * 获取品牌列表
     */
    public void getBrandList(List<String> selectionCodes, double defaultLatitude, double defaultLongitude,
                             double realTimeLatitude, double realTimeLongitude, String styleType, String styleRule,
                             boolean showMarketingTag, int firstCateId) {
        // Every argument is forwarded without validation. showMarketingTag and firstCateId exist
        // only for the brand list; the category request carries neither.
        ResultCallback<List<BrandList>> callback = new ResultCallback<List<BrandList>>() {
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
            public void onSuccess(List<BrandList> result) {
                if (getView() == null) {
                    return;
                }
                // The list is passed on as returned, so an empty list still reaches showBrands.
                getView().showBrands(result);
            }
        };
        interactor.listBrands(selectionCodes, defaultLatitude, defaultLongitude, realTimeLatitude, realTimeLongitude, styleType,
                styleRule, showMarketingTag, firstCateId, callback);
    }

    /**
     * 获得分类列表
     */
    public void getBrandCategoryList(List<String> selectionCodes, double defaultLatitude, double defaultLongitude,
                                     double realTimeLatitude, double realTimeLongitude, String styleType, String styleRule) {
        ResultCallback<List<BrandCategoryList>> callback = new ResultCallback<List<BrandCategoryList>>() {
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
            public void onSuccess(List<BrandCategoryList> result) {
                if (getView() == null) {
                    return;
                }
                // As with the brand list, an empty result is passed through, not treated as an
                // error.
                getView().showBrandCategories(result);
            }
        };
        // The arguments follow the same order as in listBrands, ending at styleRule. The four
        // doubles share one type, so swapping a default coordinate with a real-time one would
        // still compile.
        interactor.listBrandCategories(selectionCodes, defaultLatitude, defaultLongitude, realTimeLatitude, realTimeLongitude,
                styleType, styleRule, callback);
    }
}
