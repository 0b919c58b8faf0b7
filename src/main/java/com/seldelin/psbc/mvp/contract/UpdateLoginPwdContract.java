package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;

public interface UpdateLoginPwdContract {
    interface View extends IView{
        /**
         * Success callback only. This contract declares no error callback.
         */
        void onLoginPwdUpdated();
    }

    interface Presenter extends IPresenter<View>{

    }
}
