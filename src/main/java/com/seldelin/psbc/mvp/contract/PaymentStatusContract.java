/*
 * A view that shows a list of PaymentStatus records, paired with a presenter that adds no methods
 * to the base.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.PaymentStatus;

import java.util.List;

public interface PaymentStatusContract {
    interface View extends BaseView {

        void showPaymentStatusList(List<PaymentStatus> list);

    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
