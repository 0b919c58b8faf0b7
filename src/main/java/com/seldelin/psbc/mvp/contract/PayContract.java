/*
 * Names the callbacks a payment presenter drives: completion, an error message, OrderInfo details,
 * an AliOrder to show and an AliOrder to launch. The presenter adds nothing to its base.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.OrderInfo;

public interface PayContract {
    interface View extends BaseView {
        void onPayComplete();

        void showPayError(String msg);

        void showOrderInfo(OrderInfo orderInfo);

        void showAliOrder(AliOrder aliOrder);

        void launchAliPay(AliOrder aliOrder);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {

    }
}
