package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.MerchantUser;
import com.seldelin.psbc.mvp.bean.User;

import java.util.List;

public interface LoginContract {
    interface View extends IView {
        void onLoginStart();

        void onLoginSuccess();

        void onLoginFailed();

        void onLogout();

        void showLoginError(String msg);

        void showCompanyList(List<User.CompanyListBean> list);

        void showMerchantUser(MerchantUser merchantUser);
    }

    interface Presenter extends IPresenter<View> {

    }
}
