package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface ValidatePayPwdContract {
    interface View extends BaseView {

        /**
         * The result is typed Object, so the screen has to cast it or ignore it.
         */
        void onPayPwdValidated(Object any);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
