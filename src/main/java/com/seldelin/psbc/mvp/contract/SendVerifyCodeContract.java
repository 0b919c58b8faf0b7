/*
 * The view gets a VerifyPhone result and a separate send-success signal. The presenter adds
 * nothing to the base Presenter.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.VerifyPhone;

public interface SendVerifyCodeContract {
    interface View extends BaseView {
        void showVerifyCode(VerifyPhone verifyCode);

        void onCodeSendSuccess();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
