/*
 * Loads the user's profile, recharge flag and bound bank card, and reports them to a UserInfoView.
 * netUserInfo starts two independent requests on the injected AccountInfoApi. loadBankCardInfo
 * starts two on a separate UserInfoInteractor that is built on first use from RetrofitManager's
 * ApiService. Every request adds its Disposable to mCompositeSubscription. Some results are saved
 * through UserDataUtils as well as, or instead of, being shown.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BankCardBean;
import com.seldelin.psbc.mvp.bean.ShowRecharge;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.interactor.UserInfoInteractor;
import com.seldelin.psbc.repository.net.RetrofitManager;

import javax.inject.Inject;

import contract.UserInfoView;

import api.AccountInfoApi;

import io.reactivex.disposables.Disposable;

import callback.ResultCallback;

import com.seldelin.psbc.util.UserDataUtils;

public class UserInfoPresenter extends BasePresenter<UserInfoView,Void> {
    private final AccountInfoApi interactor;

    /** The bank card requests of the older screens (commands 102, 103) go through the old-stack interactor, made on first use. */
    private UserInfoInteractor bankCardInteractor;
    @Inject
    public UserInfoPresenter(AccountInfoApi interactor){
        this.interactor = interactor;
    }

    public void netUserInfo() {
        interactor.getUserInfo(new ResultCallback<User>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView()==null)return;
                getView().showError(message);
                getView().hideLoading();
            }

            @Override
            public void onSuccess(User data) {
                // The user is saved before the view check, so the stored copy is updated even when
                // there is no view to display it.
                UserDataUtils.saveUser(data);
                if (getView()==null)return;
                getView().showUser(data);
            }
        });
        // This request starts right after the user request without waiting for it, so the two
        // replies may arrive in either order.
        interactor.getShowRecharge(new ResultCallback<ShowRecharge>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            // A failed recharge query leaves the saved state untouched and tells the view nothing.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(ShowRecharge data) {
                // Only the recharge state is kept. It is saved whether or not a view exists, and
                // this request never calls the view.
                UserDataUtils.saveShowRecharge(data.getRechargeState());
            }
        });
    }

    /**
     * Loads the bound card: its number (command 102) goes to showBankCard, its detail with the
     * face-check state (command 103) to showBindBankCard. The two replies may arrive in either order.
     */
    public void loadBankCardInfo() {
        // Built once per presenter and reused by later calls. Its ApiService comes from the
        // RetrofitManager singleton, not from injection.
        if (bankCardInteractor == null) {
            bankCardInteractor = new UserInfoInteractor(RetrofitManager.getInstance().getApiService());
        }
        bankCardInteractor.getBankCardInfo(new ResultCallback<BankCardBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView() == null) return;
                // Both card requests report failures to showError, so if both fail the view
                // receives two messages.
                getView().showError(message);
            }

            @Override
            public void onSuccess(BankCardBean data) {
                if (getView() == null) return;
                getView().showBankCard(data);
            }
        });
        bankCardInteractor.getBankCardDetail(new ResultCallback<BankCardBean>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onError(String message) {
                if (getView() == null) return;
                getView().showError(message);
            }

            @Override
            public void onSuccess(BankCardBean data) {
                if (getView() == null) return;
                getView().showBindBankCard(data);
            }
        });
    }
}
