/*
 * Fetches a tab's detail and the account's unit settings through TabRepository and shows them on a
 * TabItemsView. getTabItems only forwards results to the view. getUnit also persists the reply: it
 * stores the whole AccountUnit as JSON in KvStore and copies selected fields into PrefsHelper
 * before calling showUnit. Both methods add their Disposable to mCompositeSubscription and skip
 * all handling when getView() is null.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.AccountUnit;
import com.seldelin.psbc.mvp.bean.TabDetail;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.GsonUtils;

import javax.inject.Inject;

import contract.TabItemsView;

import api.TabRepository;

import io.reactivex.disposables.Disposable;

import callback.ResultCallback;

import constants.TrackConstants;

public class TabItemsPresenter extends BasePresenter<TabItemsView,Void> {
    private final TabRepository interactor;
    @Inject
    public TabItemsPresenter(TabRepository interactor){
        this.interactor = interactor;
    }
    public void getTabItems(String param) {
        interactor.fetchTabDetail(param, new ResultCallback<TabDetail>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView()==null)return;
                getView().showError(message);
                // On failure the message is shown and the loading indicator is hidden; on success
                // only showTabDetail is called.
                getView().hideLoading();
            }

            @Override
            public void onSuccess(TabDetail data) {
                if (getView()==null)return;
                getView().showTabDetail(data);
            }
        });
    }

    public void getUnit() {
        interactor.fetchAccountUnit(new ResultCallback<AccountUnit>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            // A failed unit request changes nothing: no value is written and the view is not told.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(AccountUnit data) {
                // This check comes before every write, so a reply that arrives with no view
                // present persists nothing.
                if (getView()==null)return;
                // The full object is stored as JSON under user_fund_unit, whichever of its fields
                // are filled.
                KvStore.getInstance().put("user_fund_unit", GsonUtils.toJson(data));
                // The fund unit key is written on every successful reply. A non-blank value is
                // stored as received, without trimming; a null or blank value, such as "  ",
                // stores "" and so clears any earlier unit.
                if (data.getUserFundUnit() != null && StringHelper.isNotBlank(data.getUserFundUnit().trim())){
                    PrefsHelper.getInstance().putString(TrackConstants.FUND_UNIT_KEY,data.getUserFundUnit());
                }else{
                    PrefsHelper.getInstance().putString(TrackConstants.FUND_UNIT_KEY,"");
                }
                // Longitude, latitude and pay text are written only when non-blank. A null or
                // blank value leaves the previously stored value in place.
                if (data.getLongitude() != null && StringHelper.isNotBlank(data.getLongitude().trim())){
                    PrefsHelper.getInstance().putString("default_longitude",data.getLongitude());
                }
                if (data.getLatitude() != null && StringHelper.isNotBlank(data.getLatitude().trim())){
                    PrefsHelper.getInstance().putString("default_latitude",data.getLatitude());
                }
                if (data.getPayText() != null && StringHelper.isNotBlank(data.getPayText().trim())){
                    PrefsHelper.getInstance().putString("pay_text",data.getPayText());
                }
                getView().showUnit(data);
            }
        });
    }
}
