/*
 * Loads the city list through CityApi and hands CityListView a single flat list in which each city
 * carries the index of the group it came from. The callback stores its Disposable in the inherited
 * mCompositeSubscription and ignores replies when getView() is null. Failures reported through
 * onError go to showError.
 */
package com.seldelin.psbc.mvp.presenter;

import api.CityApi;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.CityBean;
import com.seldelin.psbc.mvp.bean.CityListBean;
import com.seldelin.psbc.util.ListUtils;

import callback.ResultCallback;

import contract.CityListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CityListPresenter extends BasePresenter<CityListView, Void> {
    private final CityApi interactor;

    @Inject
    public CityListPresenter(CityApi cityApi) {
        this.interactor = cityApi;
    }

    public void getCityList() {
        interactor.getCityList(new ResultCallback<BaseBean<List<CityListBean>>>() {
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
            public void onSuccess(BaseBean<List<CityListBean>> bean) {
                if (getView() == null) {
                    return;
                }
                // Only errorCode 0 is handled. A nonzero code, like a data list that fails
                // ListUtils.isNotEmpty, leaves the view without any call.
                if (bean.errorCode == 0) {
                    List<CityBean> cityBeanList = new ArrayList<>();
                    if (ListUtils.isNotEmpty(bean.data)) {
                        // Example: groups {index A, list [c1, c2]} and {index B, empty list} yield
                        // [c1, c2], both with index A set. Group B adds nothing because its list
                        // fails isNotEmpty.
                        for (int i = 0; i < bean.data.size(); i++) {
                            CityListBean cityList = bean.data.get(i);
                            if (ListUtils.isNotEmpty(cityList.getList())) {
                                for (int j = 0; j < cityList.getList().size(); j++) {
                                    CityBean cityBean = cityList.getList().get(j);
                                    // setIndex changes the CityBean objects taken from the reply
                                    // itself rather than copies.
                                    cityBean.setIndex(cityList.getIndex());
                                    cityBeanList.add(cityBean);
                                }
                            }
                        }
                        getView().showCityList(cityBeanList);
                    }
                }
            }
        });
    }
}
