package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.UserInfoBean;

public interface MerchantUserInfoContract {
    interface View extends IView {
        void showUserInfoDetail(UserInfoBean userInfoBean);
    }

    interface Presenter extends IPresenter<View> {
    }
}
