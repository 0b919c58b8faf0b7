/*
 * A view told whether a user update succeeded or failed, where the failure callback carries no
 * message.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface UpdateUserContract {
    interface View extends BaseView {
        void onUserUpdated();
        void onUserUpdateError();
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
