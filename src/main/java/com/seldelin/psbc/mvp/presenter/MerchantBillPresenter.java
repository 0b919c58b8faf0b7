/*
 * Loads a merchant's bill list, the detail of one bill, and the user info through
 * MerchantBillInteractor, and hands each result to its own view method. Every request registers
 * its Disposable with the inherited mCompositeSubscription. Each callback drops its reply if the
 * view has detached. Any failure of the three requests shows the error message as a toast, and
 * nothing else reaches the view. The three loads do not depend on each other and can be issued in
 * any order.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.MerchantBillBean;
import com.seldelin.psbc.mvp.bean.MerchantBillDetailBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.contract.MerchantBillContract;
import com.seldelin.psbc.mvp.interactor.MerchantBillInteractor;
import com.seldelin.psbc.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MerchantBillPresenter extends BasePresenter<MerchantBillContract.View, Void> implements MerchantBillContract.Presenter {

    private final MerchantBillInteractor merchantBillInteractor;

    @Inject
    public MerchantBillPresenter(MerchantBillInteractor merchantBillInteractor) {
        this.merchantBillInteractor = merchantBillInteractor;
    }

    @Override
    public void loadBillDetail(String id, int position) {
        // Only the id goes to the interactor. The callback captures position and hands it back
        // with the detail, so the view receives the same position it passed in. Example: a call
        // with position 3 ends in showMerchantBillDetail(detail, 3).
        merchantBillInteractor.loadTradeDetail(id, new ResultCallback<MerchantBillDetailBean>() {
            @Override
            public void onSuccess(MerchantBillDetailBean merchantBillDetail) {
                if (getView() == null) {
                    return;
                }
                getView().showMerchantBillDetail(merchantBillDetail, position);
            }

            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView() == null) {
                    return;
                }
                ToastUtil.showMessage(message);
            }
        });
    }

    @Override
    public void loadBills(int pageSize, int pageNo, String startDate, String endDate, int status, String search, String merchant, String operator) {
        // All eight filters are forwarded in the order received, and none is defaulted or checked
        // here. So null strings or a zero page size reach the interactor as given.
        merchantBillInteractor.loadTradeList(pageSize, pageNo, startDate, endDate, status, search, merchant, operator, new ResultCallback<MerchantBillBean>() {
            @Override
            public void onSuccess(MerchantBillBean merchantBill) {
                if (getView() == null) {
                    return;
                }
                getView().showMerchantBill(merchantBill);
            }

            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView() == null) {
                    return;
                }
                ToastUtil.showMessage(message);
            }
        });
    }

    @Override
    public void loadUserInfo() {
        // Takes no arguments; a reply goes to showMerchantUserInfo.
        merchantBillInteractor.loadUserInfo(new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                if (getView() == null) {
                    return;
                }
                getView().showMerchantUserInfo(userInfo);
            }

            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView() == null) {
                    return;
                }
                ToastUtil.showMessage(message);
            }
        });
    }
}
