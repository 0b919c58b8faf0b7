/*
 * The presenter binds a card by number and password, or queries one card's balance by id. The view
 * receives a CardBalance through separate bound and unbound callbacks.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.CardBalance;

public interface BindCardContract {
    interface View extends BaseView {

        void showBindCardBalance(CardBalance cardBalance);
        void showUnbindCardBalance(CardBalance cardBalance);

    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void bindCard(String num, String pwd);
        void queryCardBalance(String cardId);
    }
}
