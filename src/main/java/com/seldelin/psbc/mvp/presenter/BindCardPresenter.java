/*
 * Handles two card requests against the injected interactor: binding a new card with its number
 * and password, and querying the balance of a card that is already bound. Both register their
 * disposable with the inherited composite so they can be cancelled. Both drop results when no view
 * is attached and do nothing with errors.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.CardBalance;
import com.seldelin.psbc.mvp.contract.BindCardContract;
import com.seldelin.psbc.mvp.interactor.BindCardInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BindCardPresenter extends BasePresenter<BindCardContract.View, Void>
        implements BindCardContract.Presenter {

    private final BindCardInteractor interactor;


    @Inject
    public BindCardPresenter(BindCardInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * 绑定卡片
     */
    @Override
    public void bindCard(String num, String pwd) {
        // num and pwd are forwarded exactly as given; this presenter checks neither of them for
        // null or empty.
        interactor.bindCard(num, pwd, new ResultCallback<CardBalance>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(CardBalance cardBalance) {
                if (getView() == null) return;

               // The balance from a fresh binding goes to showUnbindCardBalance, while
               // queryCardBalance uses showBindCardBalance. The view tells the two results apart
               // only by which method receives them.
               getView().showUnbindCardBalance(cardBalance);
            }

            @Override
            public void onError(String s) {
                if (getView() == null) return;
            }
        });
    }

    /**
     * 已绑定的卡查询
     */
    @Override
    public void queryCardBalance(String cardId) {
        interactor.getCardBalance(cardId, new ResultCallback<CardBalance>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(CardBalance cardBalance) {
                if (getView() == null)return;
                getView().showBindCardBalance(cardBalance);
            }

            @Override
            public void onError(String s) {
                if (getView() == null)return;
            }
        });

    }
}
