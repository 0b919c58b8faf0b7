/*
 * A view that shows one Recharge order, paired with a presenter that adds no methods to the base.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Recharge;

public interface RechargePayContract {
    interface View extends BaseView {

        void showRechargeOrder(Recharge recharge);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
