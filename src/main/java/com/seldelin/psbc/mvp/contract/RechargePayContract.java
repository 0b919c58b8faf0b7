package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.Recharge;

public interface RechargePayContract {
    interface View extends IView {

        /**
         * Receives the recharge order as a single Recharge object.
         */
        void showRechargeOrder(Recharge recharge);
    }

    interface Presenter extends IPresenter<View> {

    }
}
