/*
 * The presenter loads a balance for a card number, and the view receives the outcome as a Bill
 * object.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Bill;

public interface BalanceContract {
    interface View extends BaseView {
        void showBill(Bill bill);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
        void loadBalance(String cardNo);
    }
}
