package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.BankCardBean;
import com.seldelin.psbc.mvp.bean.User;

public interface UserInfoContract {
    interface View extends IView {
        void showUserInfo(User user);

        void hideUserInfoLoading();

        void showUserInfoError(String msg);

        /**
         * showBankCard and showBindBankCard take the same BankCardBean type. The presenter decides
         * which one is called.
         */
        void showBankCard(BankCardBean bank);

        void showBindBankCard(BankCardBean bank);
    }

    interface Presenter extends IPresenter<View> {

    }
}
