package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.ManagerBean;

public interface MerchantManagerContract {
    interface View extends IView {
        void onManagerListRefreshed();

        void showManagerBean(ManagerBean managerBean);
    }

    interface Presenter extends IPresenter<View> {
    }
}
