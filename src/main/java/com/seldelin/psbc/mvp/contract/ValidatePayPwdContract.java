/*
 * The view extends ValidatePayPwdView, so a result arriving through onPayPwdStatus is forwarded to
 * onPayPwdValidated. Implementers only need to supply onPayPwdValidated.
 */
package com.seldelin.psbc.mvp.contract;

import contract.ValidatePayPwdView;

public interface ValidatePayPwdContract {
    interface View extends ValidatePayPwdView {

        void onPayPwdValidated(Object any);

        /** ValidatePayPwdPresenter's answer, under this contract's name. */
        @Override
        default void onPayPwdStatus(Object result) {
            onPayPwdValidated(result);
        }
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
