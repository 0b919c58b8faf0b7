package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Condition;

public interface PayPasswordContract {
    /**
     * Password flow callbacks. showPasswordError carries no message, so the screen decides what to
     * show.
     */
    interface View extends BaseView {
        void showPasswordInput();

        void onPasswordVerified();

        void onPasswordCleared();

        void dismissPasswordDialog();

        void showPasswordError();

        void showCondition(Condition condition);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
