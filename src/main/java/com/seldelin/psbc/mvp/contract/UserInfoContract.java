/*
 * The view receives a User, a signal to hide loading, an error message and a BankCardBean through
 * two separate callbacks, showBankCard and showBindBankCard. The presenter adds nothing.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.BankCardBean;
import com.seldelin.psbc.mvp.bean.User;

public interface UserInfoContract {
    interface View extends BaseView {
        void showUserInfo(User user);

        void hideUserInfoLoading();

        void showUserInfoError(String msg);

        void showBankCard(BankCardBean bank);

        void showBindBankCard(BankCardBean bank);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
