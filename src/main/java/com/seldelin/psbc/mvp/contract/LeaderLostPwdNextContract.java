/*
 * resetPassword takes an untyped map of fields. Success reaches the view through onLostPwdReset,
 * and no failure callback is declared here.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;

import java.util.Map;

public interface LeaderLostPwdNextContract {
    interface View extends BaseView {
        void onLostPwdReset();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void resetPassword(Map<String, Object> map);
    }
}
