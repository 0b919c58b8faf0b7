/*
 * The view shows an integral Balance in a single callback. The presenter declares no methods of
 * its own.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Balance;

public interface IntegralContract {
    interface View extends BaseView {
        void showIntegralBalance(Balance balance);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
