package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;

public interface ValidatePayPwdContract {
    interface View extends IView {

        /**
         * The result is typed Object, so the screen has to cast it or ignore it.
         */
        void onPayPwdValidated(Object any);
    }

    interface Presenter extends IPresenter<View> {

    }
}
