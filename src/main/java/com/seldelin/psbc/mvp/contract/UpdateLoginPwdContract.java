/*
 * A view told when the login password has been updated, and its presenter.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface UpdateLoginPwdContract {
    interface View extends BaseView{
        void onLoginPwdUpdated();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View>{

    }
}
