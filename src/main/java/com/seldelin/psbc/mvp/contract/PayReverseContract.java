/*
 * A view told whether a reversal succeeded or failed with a message, and a presenter typed to it.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface PayReverseContract {
    interface View extends BaseView {
        void onReverseSuccess();

        void onReverseError(String msg);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
