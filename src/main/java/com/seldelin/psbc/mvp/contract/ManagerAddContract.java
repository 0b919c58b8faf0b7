package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.ManagerDetailBean;

public interface ManagerAddContract {
    interface View extends IView {
        void onManagerAdded();

        void onManagerUpdated();

        void showManagerDetail(ManagerDetailBean managerDetailBean);
    }

    interface Presenter extends IPresenter<View> {
    }
}
