/*
 * The view builds on PayPwdView with callbacks to show, verify, clear and dismiss password input,
 * report a password error and show a Condition. The presenter is the plain base type.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.bean.Condition;

import contract.PayPwdView;

public interface PayPasswordContract {
    interface View extends PayPwdView {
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
