package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.PaymentStatus;

import java.util.List;

public interface PaymentStatusContract {
    interface View extends IView {

        /**
         * Receives the payment statuses together in a single list.
         */
        void showPaymentStatusList(List<PaymentStatus> list);

    }

    interface Presenter extends IPresenter<View> {

    }
}
