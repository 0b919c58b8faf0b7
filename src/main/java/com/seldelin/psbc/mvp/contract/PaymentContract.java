/*
 * The view receives a LifeCardList, a LifePayAccount through two separate callbacks (plain and
 * detail), a HeXinPayOrder and a success signal. The presenter interface only binds the base
 * Presenter to this view.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.payment.LifeCardList;
import com.seldelin.psbc.mvp.bean.payment.LifePayAccount;

public interface PaymentContract {
    interface View extends BaseView {

        void showCardList(LifeCardList cardList);

        void showPayAccount(LifePayAccount payAccount);

        void onPaymentSuccess();

        void showHeXinPayOrder(HeXinPayOrder order);

        void showPayAccountDetail(LifePayAccount payAccount);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
