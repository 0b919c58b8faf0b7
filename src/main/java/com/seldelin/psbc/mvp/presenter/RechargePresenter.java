/*
 * Runs the recharge screens' server calls and routes each reply to the attached view. Each public
 * method starts one request, either on the injected RechargeApi or, for the older charge screen,
 * on a RechargeInteractor. Each request's ResultCallback first puts its Disposable into the shared
 * mCompositeSubscription. It then forwards the reply only while a view is attached. The
 * RechargeApi paths talk to a BankSettingView. loadRechargeList instead casts the view to
 * RechargeContract.View, so it needs that kind of view attached. A recharge reply is sorted by its
 * errorCode, and one code is sent out on RxBus rather than to the view.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.RechargeBean;
import com.seldelin.psbc.mvp.bean.event.NeedVerify;
import com.seldelin.psbc.mvp.bean.pay.PayTypeSwitch;
import com.seldelin.psbc.mvp.contract.RechargeContract;
import com.seldelin.psbc.mvp.interactor.RechargeInteractor;
import com.seldelin.psbc.util.RxBus;

import java.util.List;

import javax.inject.Inject;

import contract.BankSettingView;

import api.RechargeApi;

import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

public class RechargePresenter extends BasePresenter<BankSettingView, Void> {

    /**
     * Read by getRechargeSwitch, recharge and setOtherPayMethod. It stays null when the
     * RechargeInteractor constructor built this presenter, so those three methods need the
     * injected constructor.
     */
    private final RechargeApi interactor;
    /**
     * Set only by the second constructor and read only by loadRechargeList. It is null on the
     * injected path, so loadRechargeList needs the second constructor.
     */
    private RechargeInteractor rechargeInteractor;

    @Inject
    public RechargePresenter(RechargeApi interactor) {
        this.interactor = interactor;
    }

    /**
     * The old charge screen's presenter (mvp.ui.activity.charge.RechargeActivity), on the old
     * stack: it attaches as a RechargeContract.View and only loads the recharge options.
     */
    public RechargePresenter(RechargeInteractor rechargeInteractor) {
        // The cast selects the RechargeApi constructor. A bare null would match both constructors
        // and fail to compile as ambiguous.
        this((RechargeApi) null);
        this.rechargeInteractor = rechargeInteractor;
    }

    /**
     * Loads the recharge options (cmd 232) into the old charge screen; a failure shows its
     * message there.
     */
    public void loadRechargeList() {
        rechargeInteractor.getRechargeList(new ResultCallback<List<RechargeBean>>() {
            @Override
            public void beforeRequest(Disposable d) {
                // Puts this request into mCompositeSubscription, the composite shared by every
                // call of this presenter, before the request runs.
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                // The reply can arrive after the view has gone, so the check comes before the
                // cast.
                if (getView() != null) {
                    ((RechargeContract.View) getView()).showError(msg);
                }
            }

            @Override
            public void onSuccess(List<RechargeBean> data) {
                if (getView() != null) {
                    ((RechargeContract.View) getView()).showRechargeList(data);
                }
            }
        });
    }

    /**
     * Fetches the pay-type switch for this account type. On success only the list inside
     * PayTypeSwitch reaches the view. On failure the message is dropped and onLoadFailed is called.
     */
    public void getRechargeSwitch(String accountType) {
        // accountType is passed through unchanged. Like every RechargeApi call in this class, this
        // throws if interactor is null.
        interactor.getPayTypeSwitch(accountType, new ResultCallback<PayTypeSwitch>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onLoadFailed();
                }
            }

            @Override
            public void onSuccess(PayTypeSwitch data) {
                if (getView() != null) {
                    getView().showPayTypes(data.getList());
                }
            }
        });
    }

    /**
     * Places one recharge order with itemId, amount and payType exactly as given. A failed request
     * calls onLoadFailed, and a reply that arrives is sorted by its errorCode.
     */
    public void recharge(final int itemId, int amount, int payType) {
        interactor.recharge(itemId, amount, payType, new ResultCallback<BaseBean<Recharge>>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onLoadFailed();
                }
            }

            @Override
            public void onSuccess(BaseBean<Recharge> data) {
                if (getView() != null) {
                    // Example: errorCode 0 passes data.data to showRechargeResult. errorCode 801
                    // posts a NeedVerify carrying data.error, and the view gets no call. Any other
                    // code, such as 500, passes data.error to showError.
                    switch (data.errorCode) {
                        case 0:
                            getView().showRechargeResult(data.data);
                            break;
                        case 801:
                            // Posted only while a view is attached, because the whole switch sits
                            // inside the null check. RxBus subscribers, not this view, receive the
                            // event.
                            RxBus.getInstance().post(new NeedVerify(data.error));
                            break;
                        default:
                            getView().showError(data.error);
                    }
                }
            }
        });
    }

    /**
     * Sends the chosen payType to the server. A failed request calls onLoadFailed on the attached
     * view.
     */
    public void setOtherPayMethod(int payType) {
        interactor.setPayType(payType, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onLoadFailed();
                }
            }

            @Override
            public void onSuccess(BaseBean data) {
                if (getView() != null) {
                }
            }
        });
    }

}
