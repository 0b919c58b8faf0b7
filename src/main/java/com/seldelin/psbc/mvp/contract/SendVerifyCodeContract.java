package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.VerifyPhone;

public interface SendVerifyCodeContract {
    interface View extends IView {
        /**
         * showVerifyCode receives a VerifyPhone. onCodeSendSuccess carries no data.
         */
        void showVerifyCode(VerifyPhone verifyCode);

        void onCodeSendSuccess();
    }

    interface Presenter extends IPresenter<View> {

    }
}
