/*
 * Covers the view side of the login lifecycle: start, success, failure, logout and an error
 * message. The view also shows a company list and a merchant user. The presenter declares nothing
 * beyond its base.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.MerchantUser;
import com.seldelin.psbc.mvp.bean.User;

import java.util.List;

public interface LoginContract {
    interface View extends BaseView {
        void onLoginStart();

        void onLoginSuccess();

        void onLoginFailed();

        void onLogout();

        void showLoginError(String msg);

        void showCompanyList(List<User.CompanyListBean> list);

        void showMerchantUser(MerchantUser merchantUser);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
