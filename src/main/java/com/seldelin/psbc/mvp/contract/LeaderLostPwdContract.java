/*
 * sendResetRequest takes no arguments, and the view learns of success through onLostPwdSent.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface LeaderLostPwdContract {
    interface View extends BaseView {
        void onLostPwdSent();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void sendResetRequest();
    }
}
